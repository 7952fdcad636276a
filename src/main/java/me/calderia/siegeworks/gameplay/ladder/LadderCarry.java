package me.calderia.siegeworks.gameplay.ladder;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A carried ladder rides its carrier as a passenger, held by its rails in front of the chest. */
public final class LadderCarry {
    /** How far ahead of the carrier a wall is looked for. */
    private static final double WALL_SEARCH = 3.0D;
    private static final float LEAN_DEGREES = 25.0F;

    private LadderCarry() {
    }

    public static boolean isCarrying(LivingEntity entity) {
        return carried(entity) != null;
    }

    private static @Nullable SiegeLadderEntity carried(Entity entity) {
        for (Entity passenger : entity.getPassengers()) {
            if (passenger instanceof SiegeLadderEntity ladder) return ladder;
        }
        return null;
    }

    /** Where the carried ladder is gripped: its position while carried, interpolated. */
    public static Vec3 renderedGripCenter(Player player, float partialTicks) {
        SiegeLadderEntity ladder = carried(player);
        return ladder != null ? ladder.getPosition(partialTicks) : gripCenter(player, partialTicks);
    }

    /** Chest height, a little in front of the body. */
    public static Vec3 gripCenter(Entity carrier, float partialTicks) {
        float yaw = carrier instanceof LivingEntity living ? living.yBodyRot : carrier.getYRot();
        return carrier.getPosition(partialTicks).add(Vec3.directionFromRotation(0.0F, yaw).scale(0.35D))
                .add(0.0D, carrier.getBbHeight() * 0.6D, 0.0D);
    }

    /**
     * Sets the carried ladder down square to the wall in front, leaning on its edge, or on its face
     * when the ladder is too short to reach the edge. With no wall in front it is stood up ahead of
     * the carrier and falls.
     */
    public static void setDown(Player player, SiegeLadderEntity ladder) {
        Level level = player.level();
        Vec3 from = player.position().add(0.0D, 0.5D, 0.0D);
        Vec3 look = Vec3.directionFromRotation(0.0F, player.getYRot());
        BlockHitResult hit = level.clip(new ClipContext(from, from.add(look.scale(WALL_SEARCH)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (hit.getType() == HitResult.Type.MISS) {
            ladder.place(player.position().add(look.scale(0.8D)), player.getYRot(), LEAN_DEGREES);
            return;
        }
        Direction into = hit.getDirection().getOpposite();
        float yaw = (float) Math.toDegrees(Math.atan2(-into.getStepX(), into.getStepZ()));
        Vec3 forward = Vec3.directionFromRotation(0.0F, yaw);
        BlockPos top = hit.getBlockPos();
        while (!level.getBlockState(top.above()).getCollisionShape(level, top.above()).toAabbs().isEmpty()) top = top.above();
        double lean = Math.toRadians(LEAN_DEGREES);
        double rest = Math.min(top.getY() + 1.0D - player.getY(), ladder.length() * Math.cos(lean));
        double back = rest * Math.tan(lean) + SiegeLadderEntity.HALF_THICKNESS / Math.cos(lean) + 0.01D;
        ladder.place(new Vec3(hit.getLocation().x, player.getY(), hit.getLocation().z).subtract(forward.scale(back)), yaw, LEAN_DEGREES);
    }
}
