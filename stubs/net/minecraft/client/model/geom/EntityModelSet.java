// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet: bakes vanilla layers.
package net.minecraft.client.model.geom;

import java.util.*;

public class EntityModelSet {
  /**
   * Any layer other than the banner gets a player-shaped model here, unlike Minecraft, which
   * throws for a layer with no definition.
   */
  public ModelPart bakeLayer(ModelLayerLocation layer) {
    Map<String, ModelPart> m = new LinkedHashMap<>();
    if (layer.equals(ModelLayers.BANNER)) {
      box(m, "flag", null, 0, 0, -10, 0, -2, 20, 40, 1);
      box(m, "pole", null, 0, 0, -1, -30, -1, 2, 42, 2);
      box(m, "bar", null, 0, 0, -10, -32, -1, 20, 2, 2);
      return new ModelPart(List.of(), m);
    }
    float arm = layer.equals(ModelLayers.PLAYER_SLIM) ? 3 : 4, armY = 4 - arm / 2;
    box(m, "head", "hat", 0, 0, -4, -8, -4, 8, 8, 8);
    box(m, "body", "jacket", 0, 0, -4, 0, -2, 8, 12, 4);
    box(m, "right_arm", "right_sleeve", -5, armY, 1 - arm, -2, -2, arm, 12, 4);
    box(m, "left_arm", "left_sleeve", 5, armY, -1, -2, -2, arm, 12, 4);
    box(m, "right_leg", "right_pants", -1.9F, 12, -2, 0, -2, 4, 12, 4);
    box(m, "left_leg", "left_pants", 1.9F, 12, -2, 0, -2, 4, 12, 4);
    return new ModelPart(List.of(), m);
  }

  private static void box(Map<String, ModelPart> m, String name, String overlay, float px, float py, float x, float y, float z, float w, float h, float d) {
    for (int i = 0; i < (overlay == null ? 1 : 2); i++) {
      ModelPart part = new ModelPart(List.of(new ModelPart.Cube(x, y, z, w, h, d, i == 0 ? 0 : d == 8 ? 0.5F : 0.25F)), Map.of());
      part.setPos(px, py, 0);
      m.put(i == 0 ? name : overlay, part);
    }
  }
}
