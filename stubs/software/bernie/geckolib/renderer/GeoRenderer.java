// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer: a renderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;

public interface GeoRenderer<T extends GeoAnimatable> {
  GeoModel<T> getGeoModel();
  T getAnimatable();

  /** Runs once the model has been posed and drawn, with the render layers; the pose stack is the entity's, unturned. */
  default void postRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer,
      boolean isReRender, float partialTick, int light, int overlay, int colour) { }
}
