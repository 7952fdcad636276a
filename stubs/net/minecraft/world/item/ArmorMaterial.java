// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterial: defence per armour slot.
package net.minecraft.world.item;

public record ArmorMaterial(java.util.Map<ArmorItem.Type, Integer> defense) {}
