/*
 * Runs a rolling siege tower whose leather coverings, drawbridge target and banner rack live in
 * synced entity data, so the server decides and clients follow. On the server, a rider's forward
 * or back input moves the bridge target while the tower is not towed; each tick both sides then
 * swing their own unsynced bridge progress toward that target, keeping the previous value for
 * smooth rendering. Interaction goes to towing first, then to leather and shears, then to the
 * banner rack, then to the base engine. The banner rack travels to clients as a compound tag that
 * the server rebuilds whenever the rack changes, and save and load persist all of this state.
 */
package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.gameplay.upgrade.SiegeBannerInteraction;
import me.calderia.siegeworks.gameplay.upgrade.TowerBannerRack;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A rolling siege tower with leather coverings, a drawbridge and a rack of banners.
 */
public class SiegeTowerEntity extends AbstractSiegeEntity implements GeoEntity, TowerBannerRack.Host {
    public static final int BANNER_SLOTS = 4;
    private static final String MESSAGE_KEY = "message.siegeworks.siege_tower";
    /** At this progress the drawbridge lies level; further progress lowers it past level. */
    private static final float LEVEL_BRIDGE_PROGRESS = 0.75F;
    /**
     * Used both as the most the target moves per tick of input and as the most the bridge swings
     * per tick, so a full swing from 0 to 1 takes 40 ticks.
     */
    private static final float BRIDGE_SPEED = 0.025F;
    /** Leather for one covering; the bottom and the top together take a stack. */
    private static final int LEATHER_PER_COVERING = 32;

    private static final EntityDataAccessor<Boolean> LEATHER_BOTTOM = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> LEATHER_TOP = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> BRIDGE_TARGET = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.FLOAT);
    /**
     * The whole rack serialized into one tag; clients rebuild their rack from it.
     */
    private static final EntityDataAccessor<CompoundTag> BANNERS = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.COMPOUND_TAG);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final TowerBannerRack banners = new TowerBannerRack(this, BANNER_SLOTS);
    /**
     * Not synced: each side steps this toward the synced target itself, and the previous-tick copy
     * below feeds interpolation.
     */
    private float bridgeProgress;
    private float bridgeProgressO;

    public SiegeTowerEntity(EntityType<? extends SiegeTowerEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LEATHER_BOTTOM, false).define(LEATHER_TOP, false).define(BRIDGE_TARGET, 0.0F).define(BANNERS, new CompoundTag());
    }

    public boolean hasLeatherBottom() {
        return entityData.get(LEATHER_BOTTOM);
    }

    public boolean hasLeatherTop() {
        return entityData.get(LEATHER_TOP);
    }

    public float getRenderedBridgeAngleRadians(float partialTick) {
        // Scales progress so the level point maps to a right angle: progress 0.75 gives π/2, and
        // progress 1.0 gives about 2.09 rad, i.e. 120°, past level.
        return getRenderedBridgeProgress(partialTick) / LEVEL_BRIDGE_PROGRESS * Mth.HALF_PI;
    }

    public float getRenderedBridgeProgress(float partialTick) {
        return Mth.lerp(partialTick, bridgeProgressO, bridgeProgress);
    }

    public float getBridgeTargetProgress() {
        return entityData.get(BRIDGE_TARGET);
    }

    public TowerBannerRack getBanners() {
        return banners;
    }

    @Override
    public void tick() {
        super.tick();
        // Untowed, the rider's forward and back input lower the bridge onto the wall and raise it again.
        if (!level().isClientSide() && !isTowed() && getControllingPassenger() instanceof Player rider && rider.zza != 0.0F) {
            // For example, a target of 0.5 with positive input becomes 0.525; the result is kept
            // in 0 to 1, and only the server writes it.
            entityData.set(BRIDGE_TARGET, Mth.clamp(getBridgeTargetProgress() + Math.signum(rider.zza) * BRIDGE_SPEED, 0.0F, 1.0F));
        }
        // The bridge swings toward its target at a fixed rate on both sides.
        bridgeProgressO = bridgeProgress;
        // Clamping the remaining gap lets the bridge land exactly on its target: from 0.99 toward
        // 1.0 it moves only 0.01.
        bridgeProgress += Mth.clamp(getBridgeTargetProgress() - bridgeProgress, -BRIDGE_SPEED, BRIDGE_SPEED);
    }

    /**
     * Towing first; then leather, and shears while leather is fitted, go to the coverings; banners and shears to the
     * rack; anything else as on any engine.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (interactTow(player, hand)) return InteractionResult.sidedSuccess(level().isClientSide());
        InteractionResult result = leather(player, hand);
        // A null from the leather handler means the item was neither usable leather nor shears
        // with a covering fitted.
        if (result == null) result = SiegeBannerInteraction.interact(this, banners, player, hand, level(), MESSAGE_KEY);
        return result != null ? result : super.interact(player, hand);
    }

    /**
     * Leather fits the bottom covering, then the top (creative players keep theirs); shears take off the covering
     * fitted last and give its leather back, both by the rack's rule of access. The client answers as the server does.
     * Null when neither applies.
     */
    private @Nullable InteractionResult leather(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean creative = player.getAbilities().instabuild;
        // Leather is accepted only while the top is bare; a non-creative stack needs a full 32
        // items.
        if (stack.is(Items.LEATHER) && !hasLeatherTop() && (creative || stack.getCount() >= LEATHER_PER_COVERING)) {
            // The client reports success without changing anything, and a refusal also counts as
            // handled, so the click goes no further down the chain.
            if (level().isClientSide() || SiegeBannerInteraction.refuses(this, player, MESSAGE_KEY)) return InteractionResult.SUCCESS;
            // Fills the bottom covering first, and the top only once the bottom is fitted.
            entityData.set(hasLeatherBottom() ? LEATHER_TOP : LEATHER_BOTTOM, true);
            if (!creative) stack.shrink(LEATHER_PER_COVERING);
            level().playSound(null, blockPosition(), SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1, 1);
            return InteractionResult.SUCCESS;
        }
        if (stack.is(Items.SHEARS) && (hasLeatherBottom() || hasLeatherTop())) {
            if (level().isClientSide() || SiegeBannerInteraction.refuses(this, player, MESSAGE_KEY)) return InteractionResult.SUCCESS;
            // Removes the top if it is fitted, otherwise the bottom, undoing the fitting order.
            entityData.set(hasLeatherTop() ? LEATHER_TOP : LEATHER_BOTTOM, false);
            ItemStack removed = new ItemStack(Items.LEATHER, LEATHER_PER_COVERING);
            // Leather that will not fit in the inventory is dropped at the player.
            if (!player.getInventory().add(removed)) player.drop(removed, false);
            MinecraftVersionCompat.damageHeldItem(stack, 1, player, hand);
            level().playSound(null, blockPosition(), SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 1, 1);
            return InteractionResult.SUCCESS;
        }
        return null;
    }

    /** Fitted leather keeps fire off the tower. */
    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Since && binds tighter than ||, this is either base invulnerability, or fire damage
        // while at least one covering is fitted.
        return super.isInvulnerableTo(source) || source.is(DamageTypeTags.IS_FIRE) && (hasLeatherBottom() || hasLeatherTop());
    }

    @Override
    public void bannersChanged() {
        // Only the server rebuilds the tag; setting the synced value is what carries the change to
        // clients.
        if (!level().isClientSide()) {
            CompoundTag tag = new CompoundTag();
            banners.save(tag, level().registryAccess());
            entityData.set(BANNERS, tag);
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // Clients reload the rack whenever the synced tag changes.
        if (BANNERS.equals(accessor) && level().isClientSide()) banners.load(entityData.get(BANNERS), level().registryAccess());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("LeatherBottom", hasLeatherBottom());
        tag.putBoolean("LeatherTop", hasLeatherTop());
        tag.putFloat("BridgeTarget", getBridgeTargetProgress());
        // Saving the progress as well as the target lets a reloaded bridge resume mid-swing
        // instead of restarting from zero.
        tag.putFloat("BridgeProgress", bridgeProgress);
        banners.save(tag, level().registryAccess());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(LEATHER_BOTTOM, tag.getBoolean("LeatherBottom"));
        entityData.set(LEATHER_TOP, tag.getBoolean("LeatherTop"));
        entityData.set(BRIDGE_TARGET, tag.getFloat("BridgeTarget"));
        // Setting both to the saved value keeps the first rendered frame from interpolating out of
        // zero.
        bridgeProgress = bridgeProgressO = tag.getFloat("BridgeProgress");
        banners.load(tag, level().registryAccess());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
