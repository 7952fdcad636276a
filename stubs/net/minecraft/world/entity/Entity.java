// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, riding, data and saving of a plain entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.*;

import org.jetbrains.annotations.Nullable;

public abstract class Entity implements SyncedDataHolder {
  private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
  protected static final int FLAG_ONFIRE = 0;
  protected static final int FLAG_SHIFT_KEY_DOWN = 1;
  protected static final int FLAG_SPRINTING = 3;
  protected static final int FLAG_SWIMMING = 4;
  protected static final int FLAG_INVISIBLE = 5;
  protected static final int FLAG_GLOWING = 6;
  protected static final int FLAG_FALL_FLYING = 7;
  protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
  private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BOOLEAN);
  protected static final EntityDataAccessor<Pose> DATA_POSE = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.POSE);

  private final EntityType<?> type;
  private Level level;
  private int id = ENTITY_COUNTER.incrementAndGet();
  protected UUID uuid;
  protected final RandomSource random = RandomSource.create();
  protected final SynchedEntityData entityData;
  private EntityDimensions dimensions;
  private float eyeHeight;
  private Vec3 position = Vec3.ZERO;
  private BlockPos blockPosition = BlockPos.ZERO;
  private Vec3 deltaMovement = Vec3.ZERO;
  private AABB bb;
  private float yRot;
  private float xRot;
  public float yRotO;
  public float xRotO;
  public double xo, yo, zo;
  public double xOld, yOld, zOld;
  public int tickCount;
  public float fallDistance;
  public boolean horizontalCollision;
  public boolean verticalCollision;
  public boolean noPhysics;
  public boolean hurtMarked;
  public int invulnerableTime;
  protected boolean onGround;
  protected boolean firstTick = true;
  protected boolean wasTouchingWater;
  private int remainingFireTicks;
  private boolean invulnerable;
  private boolean silent;
  @Nullable
  private Component customName;
  private ImmutableList<Entity> passengers = ImmutableList.of();
  @Nullable
  private Entity vehicle;
  @Nullable
  private RemovalReason removalReason;
  private final Set<String> tags = new HashSet<>();
  private CompoundTag persistentData;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    this.uuid = new UUID(random.nextLong(), random.nextLong());
    this.dimensions = type.getDimensions();
    this.eyeHeight = dimensions.eyeHeight();
    this.bb = dimensions.makeBoundingBox(0, 0, 0);
    SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
    builder.define(DATA_SHARED_FLAGS_ID, (byte) 0);
    builder.define(DATA_NO_GRAVITY, false);
    builder.define(DATA_POSE, Pose.STANDING);
    defineSynchedData(builder);
    this.entityData = builder.build();
    setPos(0, 0, 0);
  }

  protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
  protected abstract void readAdditionalSaveData(CompoundTag tag);
  protected abstract void addAdditionalSaveData(CompoundTag tag);

  @Override
  public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    if (DATA_POSE.equals(accessor)) refreshDimensions();
  }

  public EntityType<?> getType() { return type; }
  public int getId() { return id; }
  public UUID getUUID() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public String getStringUUID() { return uuid.toString(); }
  public String getScoreboardName() { return getStringUUID(); }
  public Level level() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return level.damageSources(); }
  public CompoundTag getPersistentData() {
    if (persistentData == null) persistentData = new CompoundTag();
    return persistentData;
  }

  public Component getName() { return customName != null ? customName : getTypeName(); }
  protected Component getTypeName() { return type.getDescription(); }
  public Component getDisplayName() { return getName(); }

  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public BlockPos blockPosition() { return blockPosition; }
  public double getEyeY() { return position.y + eyeHeight; }
  public final Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
  public final Vec3 getEyePosition(float partial) {
    return new Vec3(lerp(partial, xo, getX()), lerp(partial, yo, getY()) + eyeHeight, lerp(partial, zo, getZ()));
  }
  public final Vec3 getPosition(float partial) {
    return new Vec3(lerp(partial, xo, getX()), lerp(partial, yo, getY()), lerp(partial, zo, getZ()));
  }
  private static double lerp(double t, double a, double b) { return a + t * (b - a); }

  public void setPos(double x, double y, double z) {
    setPosRaw(x, y, z);
    setBoundingBox(makeBoundingBox());
  }
  public final void setPosRaw(double x, double y, double z) {
    if (position.x != x || position.y != y || position.z != z) {
      position = new Vec3(x, y, z);
      blockPosition = BlockPos.containing(x, y, z);
    }
  }
  protected AABB makeBoundingBox() { return dimensions.makeBoundingBox(position); }
  public final AABB getBoundingBox() { return bb; }
  public final void setBoundingBox(AABB bb) { this.bb = bb; }
  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    setPosRaw(x, y, z);
    setYRot(yRot);
    setXRot(xRot);
    setOldPosAndRot();
    setBoundingBox(makeBoundingBox());
  }
  public void setOldPosAndRot() {
    xo = xOld = getX();
    yo = yOld = getY();
    zo = zOld = getZ();
    yRotO = getYRot();
    xRotO = getXRot();
  }

  public float getBbWidth() { return dimensions.width(); }
  public float getBbHeight() { return dimensions.height(); }
  public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
  public void refreshDimensions() {
    dimensions = getDimensions(getPose());
    eyeHeight = dimensions.eyeHeight();
    setBoundingBox(makeBoundingBox());
  }

  public float getYRot() { return yRot; }
  public void setYRot(float yRot) {
    if (Float.isFinite(yRot)) this.yRot = yRot;
  }
  public float getXRot() { return xRot; }
  public void setXRot(float xRot) {
    if (Float.isFinite(xRot)) this.xRot = xRot;
  }
  protected void setRot(float yRot, float xRot) {
    setYRot(yRot % 360.0f);
    setXRot(xRot % 360.0f);
  }
  public net.minecraft.core.Direction getDirection() { return net.minecraft.core.Direction.fromYRot(getYRot()); }
  public void setYHeadRot(float rot) {}
  public void setYBodyRot(float rot) {}
  public float getViewYRot(float partial) { return partial == 1.0f ? getYRot() : (float) lerp(partial, yRotO, getYRot()); }
  public float getViewXRot(float partial) { return partial == 1.0f ? getXRot() : (float) lerp(partial, xRotO, getXRot()); }
  public final Vec3 getViewVector(float partial) { return calculateViewVector(getViewXRot(partial), getViewYRot(partial)); }
  public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
  protected final Vec3 calculateViewVector(float xRot, float yRot) {
    float x = xRot * ((float) Math.PI / 180f), y = -yRot * ((float) Math.PI / 180f);
    float cy = (float) Math.cos(y), sy = (float) Math.sin(y), cx = (float) Math.cos(x), sx = (float) Math.sin(x);
    return new Vec3(sy * cx, -sx, cy * cx);
  }

  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
  public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
  public boolean hasImpulse;
  public boolean onGround() { return onGround; }
  public boolean isNoGravity() { return entityData.get(DATA_NO_GRAVITY); }
  public void setNoGravity(boolean value) { entityData.set(DATA_NO_GRAVITY, value); }
  protected double getDefaultGravity() { return 0.0; }
  public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }
  protected void applyGravity() {
    double g = getGravity();
    if (g != 0.0) setDeltaMovement(deltaMovement.add(0.0, -g, 0.0));
  }

  public void move(MoverType mover, Vec3 movement) {
    if (noPhysics) {
      setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
      return;
    }
    Vec3 allowed = collide(movement);
    if (allowed.lengthSqr() > 1.0E-7) setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
    boolean blockedX = Math.abs(movement.x - allowed.x) > 1.0E-5, blockedZ = Math.abs(movement.z - allowed.z) > 1.0E-5;
    horizontalCollision = blockedX || blockedZ;
    verticalCollision = movement.y != allowed.y;
    onGround = verticalCollision && movement.y < 0.0;
    checkFallDamage(allowed.y, onGround);
    if (horizontalCollision) setDeltaMovement(blockedX ? 0.0 : deltaMovement.x, deltaMovement.y, blockedZ ? 0.0 : deltaMovement.z);
    if (verticalCollision) setDeltaMovement(deltaMovement.x, 0.0, deltaMovement.z);
  }
  protected void checkFallDamage(double dy, boolean onGround) {
    if (onGround) {
      if (fallDistance > 0.0f) causeFallDamage(fallDistance, 1.0f, damageSources().fall());
      resetFallDistance();
    } else if (dy < 0.0) {
      fallDistance -= (float) dy;
    }
  }
  public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
  public void resetFallDistance() { fallDistance = 0.0f; }
  private Vec3 collide(Vec3 movement) {
    AABB box = getBoundingBox();
    List<VoxelShape> shapes = level.getEntityCollisions(this, box.expandTowards(movement));
    return movement.lengthSqr() == 0.0 ? movement : collideBoundingBox(this, movement, box, level, shapes);
  }
  public static Vec3 collideBoundingBox(@Nullable Entity entity, Vec3 movement, AABB box, Level level, List<VoxelShape> entityShapes) {
    List<AABB> boxes = new ArrayList<>();
    for (VoxelShape s : entityShapes) boxes.addAll(s.toAabbs());
    for (VoxelShape s : level.getBlockCollisions(entity, box.expandTowards(movement))) boxes.addAll(s.toAabbs());
    double dy = clipAxis(1, box, movement.y, boxes);
    box = box.move(0, dy, 0);
    boolean xFirst = Math.abs(movement.x) >= Math.abs(movement.z);
    double dx = 0, dz = 0;
    if (xFirst) { dx = clipAxis(0, box, movement.x, boxes); box = box.move(dx, 0, 0); }
    dz = clipAxis(2, box, movement.z, boxes);
    box = box.move(0, 0, dz);
    if (!xFirst) dx = clipAxis(0, box, movement.x, boxes);
    return new Vec3(dx, dy, dz);
  }
  private static double clipAxis(int axis, AABB box, double d, List<AABB> obstacles) {
    if (Math.abs(d) < 1.0E-7) return 0.0;
    for (AABB o : obstacles) {
      boolean overlapX = box.maxX - 1.0E-7 > o.minX && box.minX + 1.0E-7 < o.maxX;
      boolean overlapY = box.maxY - 1.0E-7 > o.minY && box.minY + 1.0E-7 < o.maxY;
      boolean overlapZ = box.maxZ - 1.0E-7 > o.minZ && box.minZ + 1.0E-7 < o.maxZ;
      double lo, hi, olo, ohi;
      if (axis == 0) {
        if (!overlapY || !overlapZ) continue;
        lo = box.minX; hi = box.maxX; olo = o.minX; ohi = o.maxX;
      } else if (axis == 1) {
        if (!overlapX || !overlapZ) continue;
        lo = box.minY; hi = box.maxY; olo = o.minY; ohi = o.maxY;
      } else {
        if (!overlapX || !overlapY) continue;
        lo = box.minZ; hi = box.maxZ; olo = o.minZ; ohi = o.maxZ;
      }
      if (d > 0 && ohi - 1.0E-7 > hi && olo >= hi - 1.0E-7) d = Math.min(d, olo - hi);
      else if (d < 0 && olo + 1.0E-7 < lo && ohi <= lo + 1.0E-7) d = Math.max(d, ohi - lo);
    }
    return d;
  }

  public void tick() { baseTick(); }
  public void baseTick() {
    if (remainingFireTicks > 0) remainingFireTicks--;
    if (invulnerableTime > 0) invulnerableTime--;
    if (getY() < -128.0) onBelowWorld();
    firstTick = false;
  }
  protected void onBelowWorld() { discard(); }
  public void rideTick() {
    setDeltaMovement(Vec3.ZERO);
    tick();
    if (isPassenger()) getVehicle().positionRider(this);
  }
  public boolean isAlive() { return !isRemoved(); }
  public boolean isRemoved() { return removalReason != null; }
  @Nullable
  public RemovalReason getRemovalReason() { return removalReason; }
  public void remove(RemovalReason reason) { setRemoved(reason); }
  public final void discard() { remove(RemovalReason.DISCARDED); }
  protected void setRemoved(RemovalReason reason) {
    if (removalReason == null) removalReason = reason;
    if (reason.shouldDestroy()) stopRiding();
    getPassengers().forEach(Entity::stopRiding);
  }
  public void onAddedToLevel() {}
  public void onRemovedFromLevel() {}

  public boolean hurt(DamageSource source, float amount) {
    if (isInvulnerableTo(source)) return false;
    markHurt();
    return false;
  }
  protected void markHurt() { hurtMarked = true; }
  public boolean isInvulnerableTo(DamageSource source) {
    return isRemoved() || invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY);
  }
  public boolean isPickable() { return false; }
  public boolean isPushable() { return false; }
  public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
  public boolean canBeCollidedWith() { return false; }
  public boolean canCollideWith(Entity other) { return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other); }

  protected boolean getSharedFlag(int flag) { return (entityData.get(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0; }
  protected void setSharedFlag(int flag, boolean set) {
    byte b = entityData.get(DATA_SHARED_FLAGS_ID);
    entityData.set(DATA_SHARED_FLAGS_ID, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
  }
  public boolean isShiftKeyDown() { return getSharedFlag(FLAG_SHIFT_KEY_DOWN); }
  public void setShiftKeyDown(boolean value) { setSharedFlag(FLAG_SHIFT_KEY_DOWN, value); }
  public boolean isDescending() { return isShiftKeyDown(); }
  public boolean isCrouching() { return hasPose(Pose.CROUCHING); }
  public boolean isSwimming() { return getSharedFlag(FLAG_SWIMMING); }
  public boolean isInvisible() { return getSharedFlag(FLAG_INVISIBLE); }
  public Pose getPose() { return entityData.get(DATA_POSE); }
  public void setPose(Pose pose) { entityData.set(DATA_POSE, pose); }
  public boolean hasPose(Pose pose) { return getPose() == pose; }
  public boolean fireImmune() { return type.fireImmune(); }
  public boolean isInWater() { return wasTouchingWater; }
  public boolean isUnderWater() { return false; }
  public boolean isSpectator() { return false; }
  public boolean isSilent() { return silent; }
  public void setSilent(boolean value) { silent = value; }

  public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
  public void playSound(SoundEvent sound, float volume, float pitch) {
    if (!isSilent()) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
  }

  public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
  public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }
  public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
  public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

  public void stopRiding() { removeVehicle(); }
  public void removeVehicle() {
    if (vehicle != null) {
      Entity old = vehicle;
      vehicle = null;
      old.removePassenger(this);
    }
  }
  protected void removePassenger(Entity passenger) {
    if (passenger.getVehicle() == this) throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
    List<Entity> list = new ArrayList<>(passengers);
    list.remove(passenger);
    passengers = ImmutableList.copyOf(list);
    passenger.boardingCooldown = 60;
  }
  public int boardingCooldown;
  public List<Entity> getPassengers() { return passengers; }
  @Nullable
  public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
  public boolean isPassenger() { return vehicle != null; }
  @Nullable
  public Entity getVehicle() { return vehicle; }
  public Entity getRootVehicle() {
    Entity e = this;
    while (e.isPassenger()) e = e.getVehicle();
    return e;
  }
  public boolean isPassengerOfSameVehicle(Entity other) { return getRootVehicle() == other.getRootVehicle(); }
  @Nullable
  public LivingEntity getControllingPassenger() { return null; }
  public boolean isControlledByLocalInstance() {
    LivingEntity c = getControllingPassenger();
    return c instanceof Player p ? p.isLocalPlayer() : !level.isClientSide;
  }
  public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }
  protected void positionRider(Entity passenger, MoveFunction move) {
    Vec3 at = getPassengerRidingPosition(passenger);
    move.accept(passenger, at.x, at.y, at.z);
  }
  public Vec3 getPassengerRidingPosition(Entity passenger) {
    return position().add(getPassengerAttachmentPoint(passenger, dimensions, 1.0f));
  }
  protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dims, float scale) {
    return new Vec3(0.0, dims.height(), 0.0);
  }

  @Nullable
  public PlayerTeam getTeam() { return level.getScoreboard().getPlayersTeam(getScoreboardName()); }
  public boolean isAlliedTo(Entity other) { return isAlliedTo(other.getTeam()); }
  public boolean isAlliedTo(@Nullable Team team) { return getTeam() != null && getTeam().isAlliedTo(team); }

  public boolean save(CompoundTag tag) {
    if (isRemoved() && !getRemovalReason().shouldSave() || isPassenger() || !type.canSerialize()) return false;
    net.minecraft.resources.ResourceLocation key = EntityType.getKey(type);
    if (key != null) tag.putString("id", key.toString());
    saveWithoutId(tag);
    return true;
  }
  public CompoundTag saveWithoutId(CompoundTag tag) {
    tag.put("Pos", vec(getX(), getY(), getZ()));
    tag.put("Motion", vec(deltaMovement.x, deltaMovement.y, deltaMovement.z));
    tag.put("Rotation", vec(getYRot(), getXRot(), 0));
    tag.putDouble("FallDistance", fallDistance);
    tag.putInt("Fire", remainingFireTicks);
    tag.putBoolean("OnGround", onGround);
    tag.putBoolean("Invulnerable", invulnerable);
    tag.putUUID("UUID", uuid);
    if (customName != null) tag.putString("CustomName", customName.getString());
    if (isSilent()) tag.putBoolean("Silent", true);
    if (isNoGravity()) tag.putBoolean("NoGravity", true);
    if (!tags.isEmpty()) {
      CompoundTag t = new CompoundTag();
      for (String s : tags) t.putBoolean(s, true);
      tag.put("Tags", t);
    }
    if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
    addAdditionalSaveData(tag);
    return tag;
  }
  public void load(CompoundTag tag) {
    CompoundTag pos = tag.getCompound("Pos"), motion = tag.getCompound("Motion"), rot = tag.getCompound("Rotation");
    setDeltaMovement(motion.getDouble("x"), motion.getDouble("y"), motion.getDouble("z"));
    setPosRaw(pos.getDouble("x"), pos.getDouble("y"), pos.getDouble("z"));
    setYRot((float) rot.getDouble("x"));
    setXRot((float) rot.getDouble("y"));
    setOldPosAndRot();
    setYHeadRot(getYRot());
    setYBodyRot(getYRot());
    fallDistance = (float) tag.getDouble("FallDistance");
    remainingFireTicks = tag.getInt("Fire");
    onGround = tag.getBoolean("OnGround");
    invulnerable = tag.getBoolean("Invulnerable");
    if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
    customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
    setSilent(tag.getBoolean("Silent"));
    setNoGravity(tag.getBoolean("NoGravity"));
    tags.clear();
    if (tag.contains("Tags")) tags.addAll(tag.getCompound("Tags").getAllKeys());
    if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
    setBoundingBox(makeBoundingBox());
    readAdditionalSaveData(tag);
  }
  private static CompoundTag vec(double x, double y, double z) {
    CompoundTag t = new CompoundTag();
    t.putDouble("x", x);
    t.putDouble("y", y);
    t.putDouble("z", z);
    return t;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]";
  }

  @FunctionalInterface
  public interface MoveFunction {
    void accept(Entity entity, double x, double y, double z);
  }

  public enum RemovalReason {
    KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

    private final boolean destroy;
    private final boolean save;

    RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }

    public boolean shouldDestroy() { return destroy; }
    public boolean shouldSave() { return save; }
  }
}
