// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet: bakes the vanilla player and banner part trees.
package net.minecraft.client.model.geom;

import java.util.*;

public class EntityModelSet {
  public ModelPart bakeLayer(ModelLayerLocation layer) {
    if (layer.equals(ModelLayers.PLAYER) || layer.equals(ModelLayers.PLAYER_SLIM)) return player(layer.equals(ModelLayers.PLAYER_SLIM));
    if (layer.equals(ModelLayers.BANNER)) {
      return parts("flag", part(0, 0, 0, -10, 0, -2, 20, 40, 1, 0), "pole", part(0, 0, 0, -1, -30, -1, 2, 42, 2, 0),
        "bar", part(0, 0, 0, -10, -32, -1, 20, 2, 2, 0));
    }
    throw new IllegalArgumentException("No model for layer " + layer);
  }

  private static ModelPart part(float px, float py, float pz, float x, float y, float z, float w, float h, float d, float grow) {
    ModelPart part = new ModelPart(List.of(new ModelPart.Cube(x, y, z, w, h, d, grow)), Map.of());
    part.setPos(px, py, pz);
    return part;
  }

  private static ModelPart parts(Object... namesAndParts) {
    Map<String, ModelPart> children = new LinkedHashMap<>();
    for (int i = 0; i < namesAndParts.length; i += 2) children.put((String) namesAndParts[i], (ModelPart) namesAndParts[i + 1]);
    return new ModelPart(List.of(), children);
  }

  private static ModelPart player(boolean slim) {
    float arm = slim ? 3 : 4, armY = slim ? 2.5F : 2;
    return parts("head", part(0, 0, 0, -4, -8, -4, 8, 8, 8, 0), "hat", part(0, 0, 0, -4, -8, -4, 8, 8, 8, 0.5F),
      "body", part(0, 0, 0, -4, 0, -2, 8, 12, 4, 0), "jacket", part(0, 0, 0, -4, 0, -2, 8, 12, 4, 0.25F),
      "right_arm", part(-5, armY, 0, 1 - arm, -2, -2, arm, 12, 4, 0), "right_sleeve", part(-5, armY, 0, 1 - arm, -2, -2, arm, 12, 4, 0.25F),
      "left_arm", part(5, armY, 0, -1, -2, -2, arm, 12, 4, 0), "left_sleeve", part(5, armY, 0, -1, -2, -2, arm, 12, 4, 0.25F),
      "right_leg", part(-1.9F, 12, 0, -2, 0, -2, 4, 12, 4, 0), "right_pants", part(-1.9F, 12, 0, -2, 0, -2, 4, 12, 4, 0.25F),
      "left_leg", part(1.9F, 12, 0, -2, 0, -2, 4, 12, 4, 0), "left_pants", part(1.9F, 12, 0, -2, 0, -2, 4, 12, 4, 0.25F));
  }
}
