package me.calderia.siegeworks.integration.recruits;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import me.calderia.siegeworks.api.SiegePlayerAttributionRegistry;
import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.gameplay.movement.ladder.LadderTraversal;
import me.calderia.siegeworks.gameplay.movement.ladder.LadderTraversalControl;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class RecruitsCompat {
    /** Recruits' follow state for a recruit following its owner. */
    private static final int FOLLOWING = 1;
    /** How near its owner a ladder is taken to be the one they climb or have just climbed. */
    private static final double OWNER_LADDER_REACH = 3.0D;

    private RecruitsCompat() {
    }

    /** A recruit is attributed to the player who owns it. */
    public static void register() {
        SiegePlayerAttributionRegistry.register(entity ->
                entity instanceof AbstractRecruitEntity recruit ? recruit.getOwnerUUID() : null);
    }

    public static void loadComplete() {
        // Nothing to do once loading completes.
    }

    public static void clientSetup() {
        // No client-side set-up is needed.
    }

    /**
     * On the server, a recruit following its owner is sent up the leaning siege ladder the owner
     * climbs or has just climbed, for as long as the owner is above the recruit and by the ladder.
     */
    public static void livingTick(Entity entity) {
        if (!(entity instanceof AbstractRecruitEntity recruit) || recruit.level().isClientSide
                || recruit.getFollowState() != FOLLOWING || recruit.getOwnerUUID() == null) return;
        Player owner = recruit.level().getPlayerByUUID(recruit.getOwnerUUID());
        if (owner == null || owner.getY() <= recruit.getY()) return;
        SiegeLadderEntity nearest = null;
        double nearestDistance = OWNER_LADDER_REACH;
        for (SiegeLadderEntity ladder : recruit.level().getEntitiesOfClass(SiegeLadderEntity.class,
                owner.getBoundingBox().inflate(SiegeLadderEntity.SECTION_LENGTH * SiegeLadderEntity.MAX_SECTIONS), LadderTraversal::climbable)) {
            // The owner's distance from the ladder, foot to top.
            Vec3 span = ladder.topPoint().subtract(ladder.position());
            double along = Mth.clamp(owner.position().subtract(ladder.position()).dot(span) / span.lengthSqr(), 0.0D, 1.0D);
            double distance = owner.position().distanceTo(ladder.position().add(span.scale(along)));
            if (distance <= nearestDistance) {
                nearest = ladder;
                nearestDistance = distance;
            }
        }
        if (nearest != null) LadderTraversalControl.approach(recruit, nearest);
    }

    public static void serverStarting() {
        // Nothing to prepare when the server starts.
    }
}
