package me.calderia.siegeworks.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Deploys its siege entity on the block it is used on.
 */
public class SiegeDeploymentItem extends Item {

    private final Supplier<? extends EntityType<?>> entityType;

    public SiegeDeploymentItem(Supplier<? extends EntityType<?>> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }
}
