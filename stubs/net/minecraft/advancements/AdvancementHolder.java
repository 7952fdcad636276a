// Stand-in for Minecraft's net.minecraft.advancements.AdvancementHolder: an advancement with its id.
package net.minecraft.advancements;

public record AdvancementHolder(net.minecraft.resources.ResourceLocation id, Advancement value) {}
