// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem: armour for one slot.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
  public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) { super(properties); }

  public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY }
}
