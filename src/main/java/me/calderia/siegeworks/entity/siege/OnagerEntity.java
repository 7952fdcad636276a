/*
 * Runs the onager's firing cycle as a state machine kept in synced entity data. Loading a stone,
 * grapeshot or a fire pot moves it from IDLE to WINDING. The server tick counts the winding down
 * to READY. The rider's fire request throws a SiegeProjectile and enters FIRING, and a short
 * release countdown returns it to IDLE. Only the server changes these values; clients see them
 * through the synced fields, which drive the winch animation. Finishing and repair go through an
 * EngineFinishController that reaches the finish byte through the Host methods. Ammo, winding and
 * state are saved with the entity.
 */
package me.calderia.siegeworks.entity.siege;

import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import me.calderia.siegeworks.api.SiegeOperationState;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.gameplay.upgrade.EngineFinishController;
import me.calderia.siegeworks.item.SiegeAmmo;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A towed torsion engine: loaded with a stone, grapeshot or a fire pot, wound up, then released by its rider.
 */
public class OnagerEntity extends AbstractSiegeEntity implements GeoEntity, EngineFinishController.Host {

    private static final EntityDataAccessor<String> DATA_AMMO = SynchedEntityData.defineId(OnagerEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> DATA_WINDING = SynchedEntityData.defineId(OnagerEntity.class, EntityDataSerializers.INT);
    /**
     * The state is held as its enum ordinal in a byte, both here and in the save data.
     */
    private static final EntityDataAccessor<Byte> DATA_STATE = SynchedEntityData.defineId(OnagerEntity.class, EntityDataSerializers.BYTE);
    /**
     * Exposed to the finish controller through the Host methods finish and setFinish.
     */
    private static final EntityDataAccessor<Byte> DATA_FINISH = SynchedEntityData.defineId(OnagerEntity.class, EntityDataSerializers.BYTE);

    /** Ticks to wind the arm down once loaded, and for the arm to swing back after a shot. */
    private static final int WINDING_TICKS = 80;
    /**
     * At 20 ticks a second, the arm stays in FIRING for half a second after each shot.
     */
    private static final int RELEASE_TICKS = 10;
    /** The arm lets go of the shot at this pitch, at this speed in blocks per tick. */
    private static final float LAUNCH_PITCH = -35.0F;
    private static final float LAUNCH_SPEED = 1.6F;
    /**
     * Held on its last frame, so the arm stays drawn down all through READY.
     */
    private static final RawAnimation WIND = RawAnimation.begin().thenPlayAndHold("animation.onager.wind");
    private static final RawAnimation RELEASE = RawAnimation.begin().thenPlay("animation.onager.release");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final EngineFinishController finish = new EngineFinishController(this);
    /**
     * A server-only countdown for FIRING. It is neither synced nor saved, so a FIRING onager read
     * from a save starts at 0, and its first tick takes it to -1 and back to IDLE.
     */
    private int releaseTicks;

    public OnagerEntity(EntityType<? extends OnagerEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_AMMO, "");
        builder.define(DATA_WINDING, 0);
        builder.define(DATA_STATE, (byte) SiegeOperationState.IDLE.ordinal());
        builder.define(DATA_FINISH, (byte) 0);
    }

    @Override
    public void tick() {
        super.tick();
        // Clients stop here; they learn state, winding and finish only through the synced data.
        if (!(level() instanceof ServerLevel server)) return;
        finish.tick(server);
        SiegeOperationState state = getOperationState();
        if (state == SiegeOperationState.WINDING) {
            // The value is decremented before the check. load sets it to 80, so the 80th server
            // tick brings it to 0 and makes the onager READY.
            entityData.set(DATA_WINDING, getWindingTime() - 1);
            if (getWindingTime() <= 0) setOperationState(SiegeOperationState.READY);
        } else if (state == SiegeOperationState.FIRING && --releaseTicks <= 0) {
            setOperationState(SiegeOperationState.IDLE);
        }
    }

    /** Finishing items first, then the hammer, then ammunition; an empty hand mounts. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // A null result means the click was not a finishing action, so handling falls through to
        // the checks below.
        InteractionResult finished = finish.interact(player, hand, level());
        if (finished != null) return finished;
        ItemStack stack = player.getItemInHand(hand);
        // At full health the hammer is treated like any other item and goes on to the ammo check.
        if (stack.is(BlueprintItems.CONSTRUCTION_HAMMER.get()) && getHealth() < getMaxHealth()) {
            if (!level().isClientSide()) repair();
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        String ammo = SiegeAmmo.ammoKey(stack);
        // Anything that is not ammunition goes to the base class, which handles towing and
        // mounting with an empty hand.
        if (ammo == null) return super.interact(player, hand);
        // Only an idle onager takes a shot, so the cup cannot be refilled while winding, ready or
        // releasing.
        if (getOperationState() != SiegeOperationState.IDLE) return InteractionResult.PASS;
        if (!level().isClientSide()) {
            load(ammo);
            // Creative players keep the item.
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        return InteractionResult.sidedSuccess(level().isClientSide());
    }

    /** Puts the shot in the cup and starts winding the arm down. */
    private void load(String ammo) {
        entityData.set(DATA_AMMO, ammo);
        entityData.set(DATA_WINDING, WINDING_TICKS);
        setOperationState(SiegeOperationState.WINDING);
        level().playSound(null, getX(), getY(), getZ(), SiegeworksSounds.ONAGER_RELOAD.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /** A full repair restores every point of health, which also takes off any weathering. */
    private void repair() {
        // This is taken before setHealth so the controller gets the amount actually healed; for
        // example, 15 for an engine at 25 of 40.
        float restored = getMaxHealth() - getHealth();
        setHealth(getMaxHealth());
        finish.onRepaired(restored);
    }

    /** Releases the wound arm for its rider, throwing the loaded shot along the engine's aim. */
    public void requestRiderFire(ServerPlayer player) {
        // The request is ignored unless this player is riding this onager and the arm is fully
        // wound.
        if (player.getVehicle() != this || getOperationState() != SiegeOperationState.READY) return;
        SiegeProjectile shot = SiegeworksEntities.ONAGER_PROJECTILE.get().create(level());
        // If the entity cannot be created, nothing is spent and the onager stays READY.
        if (shot == null) return;
        // A negative pitch points upward, so the shot leaves 35 degrees above level along the
        // engine's yaw.
        Vec3 aim = Vec3.directionFromRotation(LAUNCH_PITCH, getYRot());
        shot.setAmmo(getAmmoLoaded());
        shot.setOwner(player);
        // The shot spawns about 0.82 blocks out along the aim (the horizontal part of a unit
        // vector at 35 degrees), level with the top of the engine's bounding box.
        shot.moveTo(getX() + aim.x, getY() + getBbHeight(), getZ() + aim.z, getYRot(), LAUNCH_PITCH);
        shot.shoot(aim.x, aim.y, aim.z, LAUNCH_SPEED, 1.0F);
        level().addFreshEntity(shot);
        level().playSound(null, getX(), getY(), getZ(), SiegeworksSounds.ONAGER_SHOOT.get(), SoundSource.NEUTRAL, 2.0F, 1.0F);
        // Emptying the cup and entering FIRING mean the next load must wait until the onager is
        // IDLE again.
        entityData.set(DATA_AMMO, "");
        // This is set before the state change, so the first FIRING tick counts down from 10.
        releaseTicks = RELEASE_TICKS;
        setOperationState(SiegeOperationState.FIRING);
    }

    public String getAmmoLoaded() {
        return entityData.get(DATA_AMMO);
    }

    public int getWindingTime() {
        return entityData.get(DATA_WINDING);
    }

    public SiegeOperationState getOperationState() {
        // The synced byte is decoded by ordinal, so reordering SiegeOperationState would change
        // what saved and synced numbers mean.
        return SiegeOperationState.values()[entityData.get(DATA_STATE)];
    }

    private void setOperationState(SiegeOperationState state) {
        entityData.set(DATA_STATE, (byte) state.ordinal());
    }

    public String finishTextureSuffix() {
        return EngineFinishController.textureSuffix(finish());
    }

    @Override
    public AbstractSiegeEntity siege() {
        return this;
    }

    @Override
    public byte finish() {
        return entityData.get(DATA_FINISH);
    }

    @Override
    public void setFinish(byte finish) {
        entityData.set(DATA_FINISH, finish);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Ammo", getAmmoLoaded());
        tag.putInt("Winding", getWindingTime());
        // Stored as the ordinal, matching the synced byte.
        tag.putInt("State", entityData.get(DATA_STATE));
        finish.save(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(DATA_AMMO, tag.getString("Ammo"));
        entityData.set(DATA_WINDING, tag.getInt("Winding"));
        // floorMod keeps any stored number within the enum. A value equal to the number of states
        // wraps to the first state, and -1 wraps to the last.
        entityData.set(DATA_STATE, (byte) Math.floorMod(tag.getInt("State"), SiegeOperationState.values().length));
        finish.load(tag);
    }

    /** Winding turns the drum and draws the arm down, which stay so while ready; firing lets them fly back. */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes the controller switch animations immediately.
        controllers.add(new AnimationController<>(this, "winch", 0, state -> switch (getOperationState()) {
            case WINDING, READY -> state.setAndContinue(WIND);
            case FIRING -> state.setAndContinue(RELEASE);
            // IDLE, and any state not listed above, stops the controller.
            default -> PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
