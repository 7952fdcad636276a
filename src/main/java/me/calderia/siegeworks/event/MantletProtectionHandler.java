/*
 * Reduces projectile or explosion damage to a living entity when a mantlet near the target covers
 * the line from the damage source, and wears that mantlet down in return. Whenever no screen
 * applies, reduce returns the amount unchanged, so callers can apply its result to every damage
 * event.
 */
package me.calderia.siegeworks.event;

import java.util.Comparator;
import java.util.Optional;

import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.entity.siege.MantletEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MantletProtectionHandler {

  private static final double SEARCH_RANGE = 8.0;

  private MantletProtectionHandler() {
  }

  public static float reduce(LivingEntity target, DamageSource source, float amount) {
    // The amount is returned unchanged on the client, for mantlets themselves, for damage that is
    // neither projectile nor explosion, and for sources that have no position.
    if (!(target.level() instanceof ServerLevel level)) return amount;
    if (target instanceof MantletEntity) return amount;

    boolean explosion = source.is(DamageTypeTags.IS_EXPLOSION);
    Entity direct = source.getDirectEntity();
    boolean projectile = source.is(DamageTypeTags.IS_PROJECTILE);
    if (!projectile && !explosion) return amount;

    Vec3 sourcePosition = source.getSourcePosition();
    if (sourcePosition == null) return amount;

    // The search box is the target's bounds grown by 8 blocks on every side. Only mantlets whose
    // protectsLine accepts the line from the source to the target are kept.
    AABB searchBox = target.getBoundingBox().inflate(SEARCH_RANGE);
    var screens = level.getEntitiesOfClass(
            MantletEntity.class,
            searchBox,
            mantlet -> mantlet.protectsLine(sourcePosition, target)
    );

    // When several screens are in line, the one nearest the target absorbs the hit.
    Optional<MantletEntity> blocker = screens.stream()
            .min(Comparator.comparingDouble(mantlet -> mantlet.distanceToSqr(target)));
    if (blocker.isEmpty()) return amount;

    MantletEntity mantlet = blocker.get();
    boolean siegeImpact = direct instanceof SiegeProjectile;
    // The chosen mantlet takes generic damage sized by getProtectionWear before the reduced amount
    // is returned. Math.max keeps the returned amount from going negative.
    mantlet.hurt(level.damageSources().generic(), mantlet.getProtectionWear(amount, siegeImpact, explosion));
    mantlet.playProtectionFeedback(level);
    return Math.max(0f, amount * mantlet.getProtectionReduction(siegeImpact, explosion));
  }
}
