// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, riding, data and saving of a plain entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.world.scores.*;

public abstract class Entity implements SyncedDataHolder {
  private static int counter;
  private final EntityType<?> type;
  private Level level;
  private final int id = ++counter;
  protected UUID uuid;
  protected final RandomSource random = RandomSource.create();
  protected final SynchedEntityData entityData;
  private EntityDimensions dimensions;
  private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
  private AABB bb;
  private float yRot, xRot;
  public float yRotO, xRotO;
  public double xo, yo, zo;
  public int tickCount, invulnerableTime;
  public float fallDistance;
  public boolean hasImpulse;
  protected boolean onGround;
  private boolean shiftKeyDown;
  private Pose pose = Pose.STANDING;
  private List<Entity> passengers = List.of();
  private Entity vehicle;
  private RemovalReason removalReason;
  private CompoundTag persistentData;

  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    uuid = new UUID(random.nextLong(), random.nextLong());
    dimensions = type.getDimensions();
    SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
    defineSynchedData(builder);
    entityData = builder.build();
    setPos(0, 0, 0);
  }

  protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
  protected abstract void readAdditionalSaveData(CompoundTag tag);
  protected abstract void addAdditionalSaveData(CompoundTag tag);
  public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}

  public EntityType<?> getType() { return type; }
  public int getId() { return id; }
  public SynchedEntityData getEntityData() { return entityData; }
  public UUID getUUID() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public String getScoreboardName() { return uuid.toString(); }
  public Level level() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return level.damageSources(); }
  public CompoundTag getPersistentData() {
    if (persistentData == null) persistentData = new CompoundTag();
    return persistentData;
  }
  /**
   * No custom name here; vanilla's getName returns the custom name when one is set.
   */
  public Component getName() { return type.getDescription(); }
  public Component getDisplayName() { return getName(); }

  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
  public double getEyeY() { return getY() + dimensions.eyeHeight(); }
  public final Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
  public final Vec3 getEyePosition(float partial) { return getPosition(partial).add(0, dimensions.eyeHeight(), 0); }
  public final Vec3 getPosition(float partial) { return new Vec3(xo, yo, zo).lerp(position, partial); }
  public void setPos(double x, double y, double z) {
    position = new Vec3(x, y, z);
    bb = dimensions.makeBoundingBox(position);
  }
  public final AABB getBoundingBox() { return bb; }
  public void moveTo(double x, double y, double z, float yRot, float xRot) {
    setPos(x, y, z);
    setRot(yRot, xRot);
    setOldPosAndRot();
  }
  public void setOldPosAndRot() {
    xo = getX();
    yo = getY();
    zo = getZ();
    yRotO = yRot;
    xRotO = xRot;
  }
  public float getBbWidth() { return dimensions.width(); }
  public float getBbHeight() { return dimensions.height(); }
  public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

  public float getYRot() { return yRot; }
  public void setYRot(float yRot) { this.yRot = yRot; }
  public float getXRot() { return xRot; }
  public void setXRot(float xRot) { this.xRot = xRot; }
  protected void setRot(float yRot, float xRot) {
    this.yRot = yRot % 360;
    this.xRot = xRot % 360;
  }
  public void setYHeadRot(float rot) {}
  public void setYBodyRot(float rot) {}
  public float getViewYRot(float partial) { return yRotO + partial * (yRot - yRotO); }
  public float getViewXRot(float partial) { return xRotO + partial * (xRot - xRotO); }
  public final Vec3 getViewVector(float partial) { return Vec3.directionFromRotation(getViewXRot(partial), getViewYRot(partial)); }
  public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }

  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
  public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
  public boolean onGround() { return onGround; }
  protected double getDefaultGravity() { return 0; }
  public final double getGravity() { return getDefaultGravity(); }
  protected void applyGravity() { setDeltaMovement(deltaMovement.add(0, -getGravity(), 0)); }

  public void move(MoverType mover, Vec3 m) {
    // No stepping up ledges and no block callbacks here, unlike vanilla's move.
    Vec3 a = collideBoundingBox(this, m, bb, level, level.getEntityCollisions(this, bb.expandTowards(m)));
    setPos(getX() + a.x, getY() + a.y, getZ() + a.z);
    onGround = m.y < 0 && m.y != a.y;
    if (onGround) {
      if (fallDistance > 0) causeFallDamage(fallDistance, 1, damageSources().fall());
      fallDistance = 0;
    } else if (a.y < 0) fallDistance -= (float) a.y;
    setDeltaMovement(m.x != a.x ? 0 : deltaMovement.x, m.y != a.y ? 0 : deltaMovement.y, m.z != a.z ? 0 : deltaMovement.z);
  }
  public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
  public static Vec3 collideBoundingBox(Entity entity, Vec3 m, AABB box, Level level, List<VoxelShape> entityShapes) {
    List<AABB> boxes = new ArrayList<>();
    for (VoxelShape s : entityShapes) boxes.addAll(s.toAabbs());
    for (VoxelShape s : level.getBlockCollisions(entity, box.expandTowards(m))) boxes.addAll(s.toAabbs());
    double[] d = {m.x, m.y, m.z};
    for (int a : Math.abs(m.x) < Math.abs(m.z) ? new int[] {1, 2, 0} : new int[] {1, 0, 2}) {
      for (AABB o : boxes) d[a] = clip(a, box, o, d[a]);
      box = box.move(a == 0 ? d[0] : 0, a == 1 ? d[1] : 0, a == 2 ? d[2] : 0);
    }
    return new Vec3(d[0], d[1], d[2]);
  }
  private static double clip(int a, AABB b, AABB o, double d) {
    double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ}, olo = {o.minX, o.minY, o.minZ}, ohi = {o.maxX, o.maxY, o.maxZ};
    for (int i = 0; i < 3; i++) if (i != a && (hi[i] - 1e-7 <= olo[i] || lo[i] + 1e-7 >= ohi[i])) return d;
    if (d > 0 && olo[a] >= hi[a] - 1e-7) return Math.min(d, olo[a] - hi[a]);
    return d < 0 && ohi[a] <= lo[a] + 1e-7 ? Math.max(d, ohi[a] - lo[a]) : d;
  }

  public void tick() { baseTick(); }
  public void baseTick() {
    if (invulnerableTime > 0) invulnerableTime--;
    // The limit is fixed at -128; vanilla uses 64 below the level's minimum build height.
    if (getY() < -128) onBelowWorld();
  }
  protected void onBelowWorld() { discard(); }
  public void rideTick() {
    setDeltaMovement(Vec3.ZERO);
    tick();
    if (vehicle != null) vehicle.positionRider(this);
  }
  public boolean isAlive() { return !isRemoved(); }
  public boolean isRemoved() { return removalReason != null; }
  public void remove(RemovalReason reason) {
    if (removalReason == null) removalReason = reason;
    stopRiding();
    passengers.forEach(Entity::stopRiding);
  }
  public final void discard() { remove(RemovalReason.DISCARDED); }
  public void onAddedToLevel() {}
  public void onRemovedFromLevel() {}

  public boolean hurt(DamageSource source, float amount) { return false; }
  /**
   * Only removal counts here; vanilla also honours the invulnerable flag, and fire immunity for
   * fire damage.
   */
  public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }
  public boolean isPickable() { return false; }
  public boolean isPushable() { return false; }
  public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
  public boolean canBeCollidedWith() { return false; }
  public boolean canCollideWith(Entity other) { return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other); }

  public boolean isShiftKeyDown() { return shiftKeyDown; }
  public void setShiftKeyDown(boolean value) { shiftKeyDown = value; }
  public boolean isCrouching() { return pose == Pose.CROUCHING; }
  /**
   * Swimming and invisibility are always false here; vanilla reads them from synced entity flags.
   */
  public boolean isSwimming() { return false; }
  public boolean isInvisible() { return false; }
  public Pose getPose() { return pose; }
  public void setPose(Pose pose) {
    this.pose = pose;
    dimensions = getDimensions(pose);
    setPos(getX(), getY(), getZ());
  }
  /**
   * Only a water block at eye height counts here; vanilla tracks the water fluid, so waterlogged
   * blocks count too.
   */
  public boolean isUnderWater() { return level().getBlockState(BlockPos.containing(getEyePosition())).is(net.minecraft.world.level.block.Blocks.WATER); }
  public boolean isSpectator() { return false; }
  public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
  public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch); }

  public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
  public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }
  public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
  public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }

  public void stopRiding() {
    if (vehicle == null) return;
    List<Entity> list = new ArrayList<>(vehicle.passengers);
    list.remove(this);
    vehicle.passengers = List.copyOf(list);
    vehicle = null;
  }
  public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }
  public boolean startRiding(Entity vehicle, boolean force) {
    // Vanilla also refuses a vehicle that already rides this entity, directly or higher up its
    // chain; no such check is made here.
    if (vehicle == this || this.vehicle == vehicle || !force && !vehicle.canAddPassenger(this)) return false;
    stopRiding();
    this.vehicle = vehicle;
    List<Entity> list = new ArrayList<>(vehicle.passengers);
    list.add(this);
    vehicle.passengers = List.copyOf(list);
    vehicle.positionRider(this);
    return true;
  }
  protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
  public boolean isVehicle() { return !passengers.isEmpty(); }
  public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
  public List<Entity> getPassengers() { return passengers; }
  public boolean isPassenger() { return vehicle != null; }
  public boolean shouldRiderSit() { return true; }
  public Entity getVehicle() { return vehicle; }
  public Entity getRootVehicle() { return vehicle == null ? this : vehicle.getRootVehicle(); }
  public boolean isPassengerOfSameVehicle(Entity other) { return getRootVehicle() == other.getRootVehicle(); }
  public LivingEntity getControllingPassenger() { return null; }
  public boolean isControlledByLocalInstance() { return getControllingPassenger() instanceof Player p ? p.isLocalPlayer() : !level.isClientSide; }
  public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }
  protected void positionRider(Entity passenger, MoveFunction move) {
    Vec3 at = getPassengerRidingPosition(passenger);
    // Vanilla subtracts the passenger's own vehicle attachment point from this position; this stub
    // does not.
    move.accept(passenger, at.x, at.y, at.z);
  }
  public Vec3 getPassengerRidingPosition(Entity passenger) { return position.add(0, getBbHeight(), 0); }

  public PlayerTeam getTeam() { return level.getScoreboard().getPlayersTeam(getScoreboardName()); }
  public boolean isAlliedTo(Entity other) { return getTeam() != null && getTeam().isAlliedTo(other.getTeam()); }

  public CompoundTag saveWithoutId(CompoundTag tag) {
    // Pos, Motion and Rotation are compounds of x, y and z here, while vanilla writes lists of
    // numbers, so these saves don't match vanilla's.
    tag.put("Pos", vec(position));
    tag.put("Motion", vec(deltaMovement));
    tag.put("Rotation", vec(new Vec3(yRot, xRot, 0)));
    tag.putDouble("FallDistance", fallDistance);
    tag.putBoolean("OnGround", onGround);
    tag.putUUID("UUID", uuid);
    if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
    addAdditionalSaveData(tag);
    return tag;
  }
  public void load(CompoundTag tag) {
    Vec3 pos = vec(tag.getCompound("Pos")), rot = vec(tag.getCompound("Rotation"));
    setDeltaMovement(vec(tag.getCompound("Motion")));
    setYHeadRot((float) rot.x);
    setYBodyRot((float) rot.x);
    setPos(pos.x, pos.y, pos.z);
    setRot((float) rot.x, (float) rot.y);
    setOldPosAndRot();
    fallDistance = (float) tag.getDouble("FallDistance");
    onGround = tag.getBoolean("OnGround");
    if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
    if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
    readAdditionalSaveData(tag);
  }
  private static CompoundTag vec(Vec3 v) {
    CompoundTag t = new CompoundTag();
    t.putDouble("x", v.x);
    t.putDouble("y", v.y);
    t.putDouble("z", v.z);
    return t;
  }
  private static Vec3 vec(CompoundTag t) { return new Vec3(t.getDouble("x"), t.getDouble("y"), t.getDouble("z")); }

  public interface MoveFunction {
    void accept(Entity entity, double x, double y, double z);
  }

  public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
