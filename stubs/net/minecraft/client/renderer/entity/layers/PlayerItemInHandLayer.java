// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer: held items.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.player.*;

/**
 * Lacks Minecraft's override that draws a spyglass in use at the head.
 */
public class PlayerItemInHandLayer<T extends Player, M extends EntityModel<T> & ArmedModel> extends ItemInHandLayer<T, M> {
  public PlayerItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) { super(renderer, itemInHandRenderer); }
}
