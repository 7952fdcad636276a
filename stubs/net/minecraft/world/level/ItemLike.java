// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: anything that stands for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
  Item asItem();
}
