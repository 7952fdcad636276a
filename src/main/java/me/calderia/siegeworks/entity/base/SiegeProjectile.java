package me.calderia.siegeworks.entity.base;

import me.calderia.axiomata.ballistics.BallisticProjectile;
import me.calderia.siegeworks.item.SiegeAmmo;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * A projectile thrown by a siege engine; mantlets screen these differently from small arms.
 */
public class SiegeProjectile extends BallisticProjectile {

    private static final EntityDataAccessor<String> DATA_AMMO = SynchedEntityData.defineId(SiegeProjectile.class, EntityDataSerializers.STRING);
    /** Blocks per second at which a shot deals its full damage. */
    private static final double REFERENCE_SPEED = 32.0;

    public SiegeProjectile(EntityType<? extends SiegeProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_AMMO, "");
    }

    public String getAmmo() {
        return entityData.get(DATA_AMMO);
    }

    /** Sets what the shot is; a stone hits hardest, grapeshot less, and a fire pot burns rather than batters. */
    public void setAmmo(String ammo) {
        entityData.set(DATA_AMMO, ammo);
        setBaseDamage(SiegeAmmo.isStoneAmmoKey(ammo) ? 20.0 : SiegeAmmo.isGrapeshotAmmoKey(ammo) ? 12.0 : 6.0);
        setReferenceSpeed(REFERENCE_SPEED);
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        super.onHitEntity(hit);
        ignite(BlockPos.containing(hit.getLocation()));
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        ignite(hit.getBlockPos().relative(hit.getDirection()));
    }

    /** A fire pot breaks where it lands and sets the spot alight. */
    private void ignite(BlockPos pos) {
        if (!level().isClientSide() && SiegeAmmo.isFireAmmoKey(getAmmo()) && level().getBlockState(pos).isAir()) {
            level().setBlock(pos, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL_IMMEDIATE);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Ammo", getAmmo());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setAmmo(tag.getString("Ammo"));
    }
}
