// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BannerPattern: a banner pattern's asset and name.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.*;

public record BannerPattern(ResourceLocation assetId, String translationKey) {
}
