package me.calderia.siegeworks.integration.epicfight;

import me.calderia.axiomata.collision.system.StructureClimbingSystem;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.entity.player.Player;

/** Decides when players riding siege entities or climbing structures bypass Epic Fight's player model. */
final class EpicSiegePlayerModel {
    private EpicSiegePlayerModel() {
    }

    /**
     * True for any siege vehicle. Climbing counts only when not riding and the climb pose has
     * weight.
     */
    static boolean shouldUseVanillaRenderer(Player player, float partialTicks) {
        return player.getVehicle() instanceof AbstractSiegeEntity
                || (player.getVehicle() == null
                && StructureClimbingSystem.getClimbPoseState(player, partialTicks).weight() > 0.0F);
    }
}
