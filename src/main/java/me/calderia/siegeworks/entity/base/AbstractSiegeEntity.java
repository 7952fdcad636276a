package me.calderia.siegeworks.entity.base;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The shared base of the siege engines: a rideable living entity owned by the player who deployed
 * it.
 */
public abstract class AbstractSiegeEntity extends LivingEntity {

    protected AbstractSiegeEntity(EntityType<? extends AbstractSiegeEntity> type, Level level) {
        super(type, level);
    }

    /** True while a draft animal rides the engine to draw it. */
    public boolean isTowed() {
        throw new UnsupportedOperationException("[onager]");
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
