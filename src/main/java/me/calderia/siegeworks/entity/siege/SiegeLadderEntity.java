package me.calderia.siegeworks.entity.siege;

import java.util.List;

import me.calderia.axiomata.collision.CollidableStructure;
import me.calderia.axiomata.collision.CollisionGroup;
import me.calderia.axiomata.collision.CollisionPart;
import me.calderia.axiomata.collision.CollisionTransform;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.gameplay.ladder.LadderPush;
import me.calderia.siegeworks.gameplay.movement.ladder.LadderBody;
import me.calderia.siegeworks.gameplay.movement.ladder.LadderTraversal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A siege ladder of one to four sections. Its position is the foot; it leans from vertical towards
 * its yaw's forward by a signed angle that its {@link LadderBody} works out each tick. It is a
 * collision structure, carried by riding its carrier, braced and pushed off through its
 * {@link LadderPush}, and climbed through {@link LadderTraversal}.
 */
public class SiegeLadderEntity extends AbstractSiegeEntity implements CollidableStructure {
    public static final double SECTION_LENGTH = 3.0D;
    public static final double HALF_WIDTH = 0.45D;
    public static final double HALF_THICKNESS = 1.5D / 16.0D;
    public static final int MAX_SECTIONS = 4;
    /** Speed given to the top, away from the wall, when the ladder is pushed off. */
    private static final double PUSH_OFF_SPEED = 0.5D;

    private static final EntityDataAccessor<Integer> SECTIONS = SynchedEntityData.defineId(SiegeLadderEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> LEAN = SynchedEntityData.defineId(SiegeLadderEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> BRACER = SynchedEntityData.defineId(SiegeLadderEntity.class, EntityDataSerializers.INT);

    private final LadderPush push = new LadderPush();
    private final LadderBody body = new LadderBody(HALF_WIDTH, HALF_THICKNESS);
    /** The lean the current brace began from. */
    private float braceStart;
    /** Pushed off the wall and not yet at rest, so not to be braced. */
    private boolean pushedOff;

    public SiegeLadderEntity(EntityType<? extends SiegeLadderEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SECTIONS, 1);
        // A deployed ladder lies on the ground until it is set against a wall.
        builder.define(LEAN, 90.0F);
        builder.define(BRACER, -1);
    }

    public int getSections() {
        return entityData.get(SECTIONS);
    }

    public void setSections(int sections) {
        entityData.set(SECTIONS, Mth.clamp(sections, 1, MAX_SECTIONS));
    }

    public double length() {
        return getSections() * SECTION_LENGTH;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            LadderPush.seen(this);
            return;
        }
        if (isCarried()) return;
        int bracer = push.activeBracer(level().getGameTime());
        if (bracer >= 0 && bracerId() < 0) braceStart = getLeanAngleDegrees();
        entityData.set(BRACER, bracer);
        double held = bracer < 0 ? Double.NaN : Math.toRadians(LadderPush.heldLean(braceStart, length(), push.progress()));
        Vec3 forward = forward();
        LadderBody.Pose pose = body.tick(level(), this, position(), Math.toRadians(getLeanAngleDegrees()), length(),
                forward, new Vec3(-forward.z, 0.0D, forward.x), held, (int) level().getGameTime());
        if (pose != null) {
            setPos(pose.foot().x, pose.foot().y, pose.foot().z);
            entityData.set(LEAN, (float) Math.toDegrees(pose.leanRadians()));
        }
        if (body.settled()) pushedOff = false;
        LadderTraversal.tick(this);
    }

    /** The ladder moves only by its body, or with its carrier. */
    @Override
    public void travel(Vec3 input) {
    }

    @Override
    public void rideTick() {
        super.rideTick();
        Entity carrier = getVehicle();
        if (carrier == null) return;
        Vec3 grip = LadderCarry.gripCenter(carrier, 1.0F);
        setPos(grip.x, grip.y, grip.z);
        setYRot(carrier.getYRot());
    }

    /** Using the ladder picks it up; its carrier using it again sets it down. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (getVehicle() == player) {
            if (!level().isClientSide) LadderCarry.setDown(player, this);
        } else if (!isCarried() && climberCount() == 0 && !LadderCarry.isCarrying(player)) {
            if (!level().isClientSide) {
                startRiding(player, true);
                entityData.set(LEAN, 90.0F);
            }
        } else {
            return InteractionResult.PASS;
        }
        return InteractionResult.sidedSuccess(level().isClientSide);
    }

    /** Stands the ladder with its foot at {@code foot}, leaning {@code lean} degrees towards {@code yaw}. */
    public void place(Vec3 foot, float yaw, float lean) {
        stopRiding();
        entityData.set(LEAN, lean);
        moveTo(foot.x, foot.y, foot.z, yaw, 0.0F);
        body.stop();
    }

    /** Braces the ladder on the server, unless it is falling from a push; true when that pushed it off the wall. */
    public boolean braceWith(Player player, InteractionHand hand) {
        return !level().isClientSide && !pushedOff && push.brace(this, player, hand, level().getGameTime());
    }

    public boolean isCarried() {
        return getVehicle() != null;
    }

    /** A ladder is deployed whole; nothing builds it in place. */
    public boolean isFullyBuilt() {
        return true;
    }

    public float getLeanAngleDegrees() {
        return entityData.get(LEAN);
    }

    public Vec3 topPoint() {
        double lean = Math.toRadians(getLeanAngleDegrees());
        return position().add(forward().scale(length() * Math.sin(lean))).add(0.0D, length() * Math.cos(lean), 0.0D);
    }

    public Vec3 uphillVector() {
        return getLeanAngleDegrees() < 0.0F ? forward().scale(-1.0D) : forward();
    }

    private Vec3 forward() {
        return Vec3.directionFromRotation(0.0F, getYRot());
    }

    public int climberCount() {
        return LadderTraversal.climbers(this);
    }

    /** Sends the top away from the wall and lets the climbers go. */
    public void pushOffWall() {
        LadderTraversal.releaseAll(this);
        entityData.set(BRACER, -1);
        pushedOff = true;
        body.pushTop(Math.toRadians(getLeanAngleDegrees()), -Math.signum(getLeanAngleDegrees()) * PUSH_OFF_SPEED);
    }

    public int bracerId() {
        return entityData.get(BRACER);
    }

    @Override
    public CollisionTransform collisionTransform() {
        return CollisionTransform.of(position(), getYRot(), getLeanAngleDegrees());
    }

    /** One slab from the foot along the ladder, between the rails' outer faces. */
    @Override
    public List<CollisionGroup> collisionGroups() {
        return isCarried() ? List.of() : List.of(new CollisionGroup(CollisionTransform.of(Vec3.ZERO, 0.0F, 0.0F), true,
                List.of(new CollisionPart(new AABB(-HALF_WIDTH, 0.0D, -HALF_THICKNESS, HALF_WIDTH, length(), HALF_THICKNESS)))));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Sections", getSections());
        tag.putFloat("Lean", getLeanAngleDegrees());
        tag.putBoolean("Settled", body.settled());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setSections(tag.getInt("Sections"));
        if (tag.contains("Lean")) entityData.set(LEAN, tag.getFloat("Lean"));
        body.restore(tag.getBoolean("Settled"));
    }
}
