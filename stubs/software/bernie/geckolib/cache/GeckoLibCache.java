// Stand-in for GeckoLib's software.bernie.geckolib.cache.GeckoLibCache: baked models, read from geo JSON, and animation files.
package software.bernie.geckolib.cache;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.phys.*;
import software.bernie.geckolib.cache.object.*;

public final class GeckoLibCache {
  private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
  private static final Map<ResourceLocation, JsonObject> ANIMATIONS = new HashMap<>();

  public static Map<ResourceLocation, BakedGeoModel> getBakedModels() { return BAKED_MODELS; }

  /** The "animations" object of an animation file, empty when there is no such file. */
  public static JsonObject getAnimations(ResourceLocation id) {
    return ANIMATIONS.computeIfAbsent(id, key -> {
      InputStream in = open(key);
      return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject("animations");
    });
  }

  private static InputStream open(ResourceLocation id) {
    // Reads straight from the classpath on first use; GeckoLib loads models and animations through
    // the resource manager on each resource reload.
    return GeckoLibCache.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
  }

  public static BakedGeoModel loadModel(ResourceLocation id) {
    InputStream in = open(id);
    if (in == null) return new BakedGeoModel(List.of());
    JsonArray bones = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
    Map<String, GeoBone> byName = new HashMap<>();
    List<GeoBone> top = new ArrayList<>();
    for (JsonElement e : bones) {
      JsonObject b = e.getAsJsonObject();
      GeoBone parent = b.has("parent") ? byName.get(b.get("parent").getAsString()) : null;
      GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), false, 0.0, false, false);
      double[] p = vec(b, "pivot"), r = vec(b, "rotation");
      bone.setPivotX((float) -p[0]);
      bone.setPivotY((float) p[1]);
      bone.setPivotZ((float) p[2]);
      bone.setRotX((float) Math.toRadians(-r[0]));
      bone.setRotY((float) Math.toRadians(-r[1]));
      bone.setRotZ((float) Math.toRadians(r[2]));
      bone.saveInitialSnapshot();
      if (b.has("cubes")) for (JsonElement c : b.getAsJsonArray("cubes")) {
        double[] o = vec(c.getAsJsonObject(), "origin"), s = vec(c.getAsJsonObject(), "size");
        // UVs are not read and inflate is fixed at 0; GeckoLib bakes both from the file.
        bone.getCubes().add(new GeoCube(new Vec3(-(o[0] + s[0]), o[1], o[2]), new Vec3(s[0], s[1], s[2]), 0));
      }
      byName.put(bone.getName(), bone);
      (parent == null ? top : parent.getChildBones()).add(bone);
    }
    return new BakedGeoModel(top);
  }

  private static double[] vec(JsonObject o, String key) {
    double[] v = new double[3];
    if (o.has(key)) for (int i = 0; i < 3; i++) v[i] = o.getAsJsonArray(key).get(i).getAsDouble();
    return v;
  }
}
