// Stand-in for Minecraft's net.minecraft.world.item.UseAnim: the arm pose while using an item.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW }
