// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: the vanilla item component types.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class DataComponents {
  public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size"), MAX_DAMAGE = register("max_damage"), DAMAGE = register("damage");
  public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable");
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
  public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = register("banner_patterns");

  /**
   * Types carry no codec in this stub, unlike Minecraft's builder-made types with persistent and
   * network codecs.
   */
  private static <T> DataComponentType<T> register(String id) { return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, new DataComponentType<>()); }
}
