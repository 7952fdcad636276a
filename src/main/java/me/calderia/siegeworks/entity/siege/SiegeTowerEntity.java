package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.gameplay.upgrade.SiegeBannerInteraction;
import me.calderia.siegeworks.gameplay.upgrade.TowerBannerRack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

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
    private static final float BRIDGE_SPEED = 0.025F;

    private static final EntityDataAccessor<Boolean> LEATHER_BOTTOM = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> LEATHER_TOP = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> BRIDGE_TARGET = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<CompoundTag> BANNERS = SynchedEntityData.defineId(SiegeTowerEntity.class, EntityDataSerializers.COMPOUND_TAG);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final TowerBannerRack banners = new TowerBannerRack(this, BANNER_SLOTS);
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
        // The bridge swings toward its target at a fixed rate on both sides.
        bridgeProgressO = bridgeProgress;
        bridgeProgress += Mth.clamp(getBridgeTargetProgress() - bridgeProgress, -BRIDGE_SPEED, BRIDGE_SPEED);
    }

    /** Towing first; then banners and shears go to the rack; anything else is handled as on any engine. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (interactTow(player, hand)) return InteractionResult.sidedSuccess(level().isClientSide());
        if (level() instanceof ServerLevel server) {
            InteractionResult result = SiegeBannerInteraction.interact(this, banners, player, hand, server, MESSAGE_KEY);
            if (result != null) return result;
        }
        return super.interact(player, hand);
    }

    @Override
    public void bannersChanged() {
        if (!level().isClientSide()) {
            CompoundTag tag = new CompoundTag();
            banners.save(tag, level().registryAccess());
            entityData.set(BANNERS, tag);
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        if (BANNERS.equals(accessor) && level().isClientSide()) banners.load(entityData.get(BANNERS), level().registryAccess());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("LeatherBottom", hasLeatherBottom());
        tag.putBoolean("LeatherTop", hasLeatherTop());
        tag.putFloat("BridgeTarget", getBridgeTargetProgress());
        tag.putFloat("BridgeProgress", bridgeProgress);
        banners.save(tag, level().registryAccess());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(LEATHER_BOTTOM, tag.getBoolean("LeatherBottom"));
        entityData.set(LEATHER_TOP, tag.getBoolean("LeatherTop"));
        entityData.set(BRIDGE_TARGET, tag.getFloat("BridgeTarget"));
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
