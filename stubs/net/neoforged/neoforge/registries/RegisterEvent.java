// Stand-in for NeoForge's net.neoforged.neoforge.registries.RegisterEvent: one registry is open for mod entries.
package net.neoforged.neoforge.registries;

import java.util.function.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
  private final ResourceKey<? extends Registry<?>> registryKey;
  private final Registry<?> registry;

  public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
    this.registryKey = registryKey;
    this.registry = registry;
  }

  public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
  public Registry<?> getRegistry() { return registry; }

  @SuppressWarnings("unchecked")
  public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) { return key.equals(registryKey) ? (Registry<T>) registry : null; }

  public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> value) {
    Registry<T> target = getRegistry(key);
    if (target != null) Registry.register(target, id, value.get());
  }

  public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
    if (key.equals(registryKey)) consumer.accept((id, value) -> register(key, id, () -> value));
  }

  @FunctionalInterface
  public interface RegisterHelper<T> {
    void register(ResourceLocation id, T value);
  }
}
