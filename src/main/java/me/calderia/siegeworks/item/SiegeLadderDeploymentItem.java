package me.calderia.siegeworks.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public class SiegeLadderDeploymentItem extends SiegeDeploymentItem {

    public SiegeLadderDeploymentItem(Supplier<? extends EntityType<?>> entityType, Properties properties) {
        super(entityType, properties);
    }

    public static int getSections(ItemStack stack) {
        throw new UnsupportedOperationException("[ladders]");
    }

    public static ItemStack withSections(ItemStack stack, int sections) {
        throw new UnsupportedOperationException("[ladders]");
    }
}
