// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeHolder: a recipe with its id.
package net.minecraft.world.item.crafting;

public record RecipeHolder<T extends Recipe<?>>(net.minecraft.resources.ResourceLocation id, T value) {}
