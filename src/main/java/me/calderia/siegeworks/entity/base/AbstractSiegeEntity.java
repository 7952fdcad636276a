package me.calderia.siegeworks.entity.base;

import java.util.List;
import java.util.UUID;

import me.calderia.siegeworks.gameplay.crew.SiegePassengerPhysics;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The shared base of the siege engines: a living entity that a player rides and a horse may draw,
 * owned by the player who deployed it.
 */
public abstract class AbstractSiegeEntity extends LivingEntity {

    private static final float TURN_DEGREES = 2.0F;
    private static final double TOW_SPEED = 0.15;

    private @Nullable UUID owner;

    protected AbstractSiegeEntity(EntityType<? extends AbstractSiegeEntity> type, Level level) {
        super(type, level);
    }

    public @Nullable UUID getOwnerUUID() {
        return owner;
    }

    public void setOwnerUUID(@Nullable UUID owner) {
        this.owner = owner;
    }

    /** True while a draft animal rides the engine to draw it. */
    public boolean isTowed() {
        return getPassengers().stream().anyMatch(passenger -> passenger instanceof AbstractHorse);
    }

    /** One player to work the engine, and one horse to draw it. */
    @Override
    protected boolean canAddPassenger(Entity passenger) {
        return getPassengers().stream().noneMatch(seated -> seated instanceof AbstractHorse == passenger instanceof AbstractHorse);
    }

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        return getPassengers().stream().filter(Player.class::isInstance).map(Player.class::cast).findFirst().orElse(null);
    }

    /** The horse stands in front to draw it; the crew works it from behind. */
    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position().add(SiegePassengerPhysics.rotatedSeatOffset(this, passenger));
    }

    /**
     * Vanilla ridden travel is skipped (SiegeMovementMixin), so the rider drives the engine here: sideways input swings
     * it round, and forward input draws it along while a horse tows it.
     */
    @Override
    public void tick() {
        super.tick();
        if (getControllingPassenger() instanceof Player rider) {
            setYRot(getYRot() - rider.xxa * TURN_DEGREES);
            setYBodyRot(getYRot());
            if (isTowed()) move(MoverType.SELF, Vec3.directionFromRotation(0.0F, getYRot()).scale(rider.zza * TOW_SPEED));
        }
    }

    /** An empty hand mounts the engine. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!player.getItemInHand(hand).isEmpty() || player.isShiftKeyDown()) return InteractionResult.PASS;
        if (!level().isClientSide()) player.startRiding(this);
        return InteractionResult.sidedSuccess(level().isClientSide());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (owner != null) tag.putUUID("Owner", owner);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return List.of();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }
}
