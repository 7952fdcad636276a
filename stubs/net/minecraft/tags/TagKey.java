// Stand-in for Minecraft's net.minecraft.tags.TagKey: a named tag in one registry.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
  /**
   * Makes a new key on each call, unlike Minecraft, which interns keys; record equals still
   * matches either way.
   */
  public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
  public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return ResourceLocation.CODEC.xmap(id -> create(registry, id), TagKey::location); }
}
