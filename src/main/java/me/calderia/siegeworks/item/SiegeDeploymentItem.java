package me.calderia.siegeworks.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.calderia.axiomata.collision.CollidableStructure;
import me.calderia.axiomata.collision.StructureCollisionResolver;
import me.calderia.axiomata.collision.StructureGeometry;
import me.calderia.axiomata.collision.system.StructureCollisionSystem;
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
import net.minecraft.world.phys.AABB;

/**
 * Deploys its siege entity on the block it is used on, facing away from the player and owned by
 * them, where it has room.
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
        Entity entity = create(level, context.getItemInHand());
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Player player = context.getPlayer();
        float yaw = player == null ? 0.0F : player.getYRot();
        entity.moveTo(pos.getX() + 0.5, pos.getY() + clearance(), pos.getZ() + 0.5, yaw, 0.0F);
        if (!hasRoom(level, entity)) return InteractionResult.FAIL;
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        entity.setYBodyRot(yaw);
        entity.setYHeadRot(yaw);
        if (entity instanceof AbstractSiegeEntity siege && player != null) siege.setOwnerUUID(player.getUUID());
        if (!level.addFreshEntity(entity)) return InteractionResult.FAIL;
        if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.CONSUME;
    }

    /**
     * As a boat or an armour stand, an engine is not placed where its body, for a ladder the whole ladder as it lies,
     * would overlap blocks or another engine.
     */
    private static boolean hasRoom(Level level, Entity entity) {
        CollidableStructure ladder = entity instanceof CollidableStructure structure ? structure : null;
        AABB body = ladder != null ? StructureCollisionSystem.worldBounds(ladder) : entity.getBoundingBox();
        List<AABB> taken = new ArrayList<>();
        level.getBlockCollisions(entity, body).forEach(shape -> taken.addAll(shape.toAabbs()));
        level.getEntitiesOfClass(AbstractSiegeEntity.class, body, engine -> !(engine instanceof CollidableStructure))
                .forEach(engine -> taken.add(engine.getBoundingBox()));
        StructureCollisionSystem.structuresNear(entity, body)
                .forEach(structure -> taken.add(StructureCollisionSystem.worldBounds(structure)));
        return taken.stream().noneMatch(box -> ladder != null
                ? StructureCollisionResolver.intersects(ladder, StructureGeometry.solid(ladder), box, 0.0)
                : box.intersects(body));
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
