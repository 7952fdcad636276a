package me.calderia.siegeworks.item;

import java.util.function.Supplier;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Deploys its siege entity on the block it is used on, facing away from the player and owned by
 * them.
 */
public class SiegeDeploymentItem extends Item {

    private final Supplier<? extends EntityType<?>> entityType;

    public SiegeDeploymentItem(Supplier<? extends EntityType<?>> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        Entity entity = create(level, context.getItemInHand());
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Player player = context.getPlayer();
        float yaw = player == null ? 0.0F : player.getYRot();
        entity.moveTo(pos.getX() + 0.5, pos.getY() + clearance(), pos.getZ() + 0.5, yaw, 0.0F);
        entity.setYBodyRot(yaw);
        entity.setYHeadRot(yaw);
        if (entity instanceof AbstractSiegeEntity siege && player != null) siege.setOwnerUUID(player.getUUID());
        if (!level.addFreshEntity(entity)) return InteractionResult.FAIL;
        if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.CONSUME;
    }

    public EntityType<?> getEntityType() {
        return entityType.get();
    }

    /** How far the deployed entity's position lies above the floor it is deployed on. */
    protected double clearance() {
        return 0.0D;
    }

    /** The entity this stack deploys, before it is placed. */
    protected Entity create(Level level, ItemStack stack) {
        return entityType.get().create(level);
    }
}
