// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
  TooltipFlag NORMAL = new Default(false, false);

  boolean isAdvanced();
  boolean isCreative();

  record Default(boolean isAdvanced, boolean isCreative) implements TooltipFlag {}
}
