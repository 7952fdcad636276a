// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: the vanilla item component types.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class DataComponents {
  public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", null);
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
  public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
  public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
  public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable", null);
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", null);
  public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = register("banner_patterns", null);

  private DataComponents() {}

  private static <T> DataComponentType<T> register(String id, Codec<T> codec) {
    return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, DataComponentType.<T>builder().persistent(codec).build());
  }
}
