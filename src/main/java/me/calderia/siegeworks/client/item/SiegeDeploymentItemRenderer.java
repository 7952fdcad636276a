package me.calderia.siegeworks.client.item;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public class SiegeDeploymentItemRenderer extends BlockEntityWithoutLevelRenderer {

    private SiegeDeploymentItemRenderer() {
        super(null, null);
    }

    public static SiegeDeploymentItemRenderer create() {
        throw new UnsupportedOperationException("[onager]");
    }
}
