package me.calderia.siegeworks.entity.base;

import java.util.List;
import java.util.UUID;

import me.calderia.siegeworks.gameplay.crew.SiegePassengerPhysics;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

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
import net.minecraft.world.item.Items;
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
    /** How far from the engine a led horse may stand to be tied to it, as for a fence. */
    private static final double LEAD_REACH = 7.0;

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

    /** The body, which the renderers turn the model by, always lies along the engine's yaw. */
    @Override
    public void tick() {
        super.tick();
        setYBodyRot(getYRot());
    }

    /**
     * Vanilla ridden travel is skipped (SiegeMovementMixin), so the rider drives the engine here, just before its walk
     * animation is measured: sideways input swings it round, forward input draws it along while a horse tows it, and it
     * falls as it does unridden.
     */
    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        setYRot(getYRot() - rider.xxa * TURN_DEGREES);
        Vec3 drive = isTowed() ? Vec3.directionFromRotation(0.0F, getYRot()).scale(rider.zza * TOW_SPEED) : Vec3.ZERO;
        move(MoverType.SELF, drive.add(0.0, getDeltaMovement().y, 0.0));
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x, (motion.y - getGravity()) * 0.98, motion.z);
    }

    /** The crew stands behind the engine and the horse walks before it, so no passenger is drawn seated. */
    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    /**
     * Towing: a player leading a saddled horse ties it to the engine as its draft animal, using up the lead; shears on a
     * towed engine cut the horse loose and give the lead back. True when the click was about towing, on either side.
     */
    protected boolean interactTow(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isTowed() && stack.is(Items.SHEARS)) {
            if (!level().isClientSide()) {
                getPassengers().stream().filter(AbstractHorse.class::isInstance).toList().forEach(Entity::stopRiding);
                ItemStack lead = new ItemStack(Items.LEAD);
                if (!player.getInventory().add(lead)) player.drop(lead, false);
                MinecraftVersionCompat.damageHeldItem(stack, 1, player, hand);
            }
            return true;
        }
        AbstractHorse horse = isTowed() ? null : level().getEntitiesOfClass(AbstractHorse.class, getBoundingBox().inflate(LEAD_REACH),
                led -> led.getLeashHolder() == player && led.isSaddled()).stream().findFirst().orElse(null);
        if (horse != null && !level().isClientSide()) {
            horse.dropLeash(true, false);
            horse.startRiding(this);
        }
        return horse != null;
    }

    /** Towing first; then an empty hand mounts the engine. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (interactTow(player, hand)) return InteractionResult.sidedSuccess(level().isClientSide());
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
