// Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.GeoRenderLayer: a layer.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.renderer.*;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
  protected final GeoRenderer<T> renderer;

  public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }

  public void render(PoseStack pose, T anim, BakedGeoModel model, RenderType type, MultiBufferSource buffers, VertexConsumer buffer, float partialTick, int light, int overlay) { }
  public void renderForBone(PoseStack pose, T anim, GeoBone bone, RenderType type, MultiBufferSource buffers, VertexConsumer buffer, float partialTick, int light, int overlay) { }
}
