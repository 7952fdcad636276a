package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MantletEntity extends AbstractSiegeEntity {

    public MantletEntity(EntityType<? extends MantletEntity> type, Level level) {
        super(type, level);
    }

    public boolean protectsLine(Vec3 sourcePosition, LivingEntity target) {
        throw new UnsupportedOperationException("[tower]");
    }

    public float getProtectionWear(float amount, boolean siegeImpact, boolean explosion) {
        throw new UnsupportedOperationException("[tower]");
    }

    public float getProtectionReduction(boolean siegeImpact, boolean explosion) {
        throw new UnsupportedOperationException("[tower]");
    }

    public void playProtectionFeedback(ServerLevel level) {
        throw new UnsupportedOperationException("[tower]");
    }
}
