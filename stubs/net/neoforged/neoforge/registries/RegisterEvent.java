// Stand-in for NeoForge's net.neoforged.neoforge.registries.RegisterEvent: registration.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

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
  public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
    if (key.equals(registryKey)) consumer.accept((id, value) -> Registry.register((Registry<T>) registry, id, value));
  }

  public interface RegisterHelper<T> {
    void register(ResourceLocation id, T value);
  }
}
