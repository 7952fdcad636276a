// Stand-in for Architectury's dev.architectury.registry.registries.RegistrySupplier: registry entry.
package dev.architectury.registry.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public final class RegistrySupplier<T> implements Supplier<T> {
  private final ResourceLocation id;
  T value;

  RegistrySupplier(ResourceLocation id) { this.id = id; }

  public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
  public ResourceLocation getId() { return id; }
}
