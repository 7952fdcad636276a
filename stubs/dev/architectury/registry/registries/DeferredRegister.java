// Stand-in for Architectury's dev.architectury.registry.registries.DeferredRegister: deferred entries.
package dev.architectury.registry.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.registries.*;

public final class DeferredRegister<T> {
  private final String modId;
  private final ResourceKey<Registry<T>> key;
  private final List<Consumer<RegisterEvent.RegisterHelper<T>>> entries = new ArrayList<>();

  private DeferredRegister(String modId, ResourceKey<Registry<T>> key) { this.modId = modId; this.key = key; }

  public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modId, key); }

  public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
    RegistrySupplier<R> holder = new RegistrySupplier<>(ResourceLocation.fromNamespaceAndPath(modId, id));
    entries.add(helper -> helper.register(holder.getId(), holder.value = supplier.get()));
    return holder;
  }

  /**
   * A second call adds another listener here and entries added later are never registered;
   * Architectury instead throws on a second call.
   */
  public void register() {
    ModList.get().getModContainerById(modId).get().getEventBus().addListener(RegisterEvent.class, e -> e.register(key, helper -> entries.forEach(entry -> entry.accept(helper))));
  }
}
