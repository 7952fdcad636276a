// Stand-in for Architectury's dev.architectury.registry.registries.RegistrySupplier: a registry entry filled at registration.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistrySupplier<T> implements Supplier<T> {
  private final ResourceLocation id;
  private T value;

  RegistrySupplier(ResourceLocation id) {
    this.id = id;
  }

  void fill(T value) { this.value = value; }

  public T get() {
    if (value == null) throw new NullPointerException("Registry Object not present: " + id);
    return value;
  }

  public ResourceLocation getId() { return id; }
  public boolean isPresent() { return value != null; }
}
