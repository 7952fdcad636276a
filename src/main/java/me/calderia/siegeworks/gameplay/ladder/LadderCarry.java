package me.calderia.siegeworks.gameplay.ladder;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class LadderCarry {

    private LadderCarry() {
    }

    public static boolean isCarrying(LivingEntity entity) {
        throw new UnsupportedOperationException("[ladders]");
    }

    public static Vec3 renderedGripCenter(Player player, float partialTicks) {
        throw new UnsupportedOperationException("[ladders]");
    }
}
