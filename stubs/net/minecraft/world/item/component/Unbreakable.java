// Stand-in for Minecraft's net.minecraft.world.item.component.Unbreakable: marks a stack as never damaged.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {}
