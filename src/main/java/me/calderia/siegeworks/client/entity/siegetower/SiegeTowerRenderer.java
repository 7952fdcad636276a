package me.calderia.siegeworks.client.entity.siegetower;

import me.calderia.siegeworks.client.entity.TowedSiegeRenderer;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.GeoModel;

public class SiegeTowerRenderer extends TowedSiegeRenderer<SiegeTowerEntity> {

    public SiegeTowerRenderer(EntityRendererProvider.Context context, GeoModel<SiegeTowerEntity> model) {
        super(context, model);
        throw new UnsupportedOperationException("[tower]");
    }
}
