// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BannerPatternLayers: a banner's coloured pattern layers.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public record BannerPatternLayers(List<Layer> layers) {
  public static final BannerPatternLayers EMPTY = new BannerPatternLayers(List.of());
  public BannerPatternLayers {
    layers = List.copyOf(layers);
  }
  public BannerPatternLayers removeLast() { return new BannerPatternLayers(layers.isEmpty() ? layers : layers.subList(0, layers.size() - 1)); }
  public record Layer(Holder<BannerPattern> pattern, DyeColor color) {
  }
}
