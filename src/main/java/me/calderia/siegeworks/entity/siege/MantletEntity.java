package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A wheeled wooden screen. Projectile and explosion damage aimed at those behind it is lowered,
 * and the mantlet takes wear instead.
 */
public class MantletEntity extends AbstractSiegeEntity implements GeoEntity {
    /** Cover reaches this far beyond the screen's half-width on each side. */
    private static final double COVER_MARGIN = 0.5;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MantletEntity(EntityType<? extends MantletEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Seen from above, true when the mantlet stands on the source's side of the target and close
     * enough to the line toward the source. The source of a projectile is where it struck, next
     * to the target, so only the direction counts, not the distance.
     */
    public boolean protectsLine(Vec3 sourcePosition, LivingEntity target) {
        double dx = sourcePosition.x - target.getX(), dz = sourcePosition.z - target.getZ();
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4) return false;
        double mx = getX() - target.getX(), mz = getZ() - target.getZ();
        double along = (mx * dx + mz * dz) / length;
        double across = Math.abs(mx * dz - mz * dx) / length;
        return along > 0 && across <= getBbWidth() / 2 + COVER_MARGIN;
    }

    /** Siege shot batters the screen hardest; arrows and bolts only chip it. */
    public float getProtectionWear(float amount, boolean siegeImpact, boolean explosion) {
        return siegeImpact ? amount * 1.5F : explosion ? amount : amount * 0.5F;
    }

    /** The share of the damage that still gets through. */
    public float getProtectionReduction(boolean siegeImpact, boolean explosion) {
        return siegeImpact ? 0.6F : explosion ? 0.5F : 0.25F;
    }

    public void playProtectionFeedback(ServerLevel level) {
        level.playSound(null, getX(), getY() + getBbHeight() / 2, getZ(), SoundEvents.WOOD_HIT, SoundSource.BLOCKS, 1.0F, 0.8F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
