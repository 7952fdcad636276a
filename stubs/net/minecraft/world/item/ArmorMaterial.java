// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterial: defence values of an armour set.
package net.minecraft.world.item;

import java.util.Map;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, float toughness, float knockbackResistance) {}
