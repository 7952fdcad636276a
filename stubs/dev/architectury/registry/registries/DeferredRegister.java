// Stand-in for Architectury's dev.architectury.registry.registries.DeferredRegister: entries put in on RegisterEvent.
package dev.architectury.registry.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class DeferredRegister<T> {
  private record Entry<T>(RegistrySupplier<T> holder, Supplier<? extends T> factory) {
  }

  private final String modId;
  private final ResourceKey<Registry<T>> key;
  private final List<Entry<T>> entries = new ArrayList<>();
  private boolean registered;

  private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
    this.modId = modId;
    this.key = key;
  }

  public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modId, key); }

  public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
    return register(ResourceLocation.fromNamespaceAndPath(modId, id), supplier);
  }

  @SuppressWarnings("unchecked")
  public <R extends T> RegistrySupplier<R> register(ResourceLocation id, Supplier<? extends R> supplier) {
    RegistrySupplier<R> holder = new RegistrySupplier<>(id);
    entries.add(new Entry<>((RegistrySupplier<T>) holder, supplier));
    return holder;
  }

  public void register() {
    if (registered) throw new IllegalStateException("Cannot register a deferred register twice");
    registered = true;
    ModContainer mod = ModList.get().getModContainerById(modId)
        .orElseThrow(() -> new IllegalStateException("No mod bus for " + modId + ": the mod is not being constructed"));
    mod.getEventBus().addListener(RegisterEvent.class, event -> event.register(key, helper -> {
      for (Entry<T> entry : entries) {
        T value = entry.factory().get();
        helper.register(entry.holder().getId(), value);
        entry.holder().fill(value);
      }
    }));
  }
}
