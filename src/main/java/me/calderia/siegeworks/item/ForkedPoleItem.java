package me.calderia.siegeworks.item;

import net.minecraft.world.item.Item;

public class ForkedPoleItem extends Item {

    public ForkedPoleItem(Properties properties) {
        super(properties);
    }
}
