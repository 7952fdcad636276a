// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationClip: per-joint keyframe sheets and a clip length.
package yesman.epicfight.api.animation;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

import yesman.epicfight.api.utils.math.Vec3f;

public class AnimationClip {
  private final Map<String, TransformSheet> jointTransforms = new LinkedHashMap<>();
  private float clipTime;

  public AnimationClip() {
  }

  public void addJointTransform(String joint, TransformSheet sheet) {
    jointTransforms.put(joint, sheet);
    clipTime = Math.max(clipTime, sheet.maxTime());
  }

  public void setClipTime(float clipTime) {
    this.clipTime = clipTime;
  }

  public float getClipTime() {
    return clipTime;
  }

  public Pose getPoseInTime(float time) {
    Pose pose = new Pose();
    jointTransforms.forEach((name, sheet) -> pose.putJointData(name, sheet.getInterpolatedTransform(time)));
    return pose;
  }

  public static AnimationClip load(ResourceLocation id) {
    AnimationClip clip = new AnimationClip();
    String path = "assets/" + id.getNamespace() + "/animmodels/animations/" + id.getPath() + ".json";
    InputStream in = AnimationClip.class.getClassLoader().getResourceAsStream(path);
    if (in == null) return clip;
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
      for (JsonElement element : root.getAsJsonArray("animation")) {
        JsonObject joint = element.getAsJsonObject();
        JsonArray times = joint.getAsJsonArray("time");
        JsonArray transforms = joint.getAsJsonArray("transform");
        float[] t = new float[times.size()];
        JointTransform[] frames = new JointTransform[times.size()];
        for (int i = 0; i < t.length; i++) {
          t[i] = times.get(i).getAsFloat();
          frames[i] = readTransform(transforms.get(i).getAsJsonObject());
        }
        clip.addJointTransform(joint.get("name").getAsString(), new TransformSheet(t, frames));
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read animation " + path, e);
    }
    return clip;
  }

  private static JointTransform readTransform(JsonObject object) {
    float[] loc = floats(object, "loc", 0, 0, 0), rot = floats(object, "rot", 0, 0, 0, 1);
    float[] sca = floats(object, "sca", 1, 1, 1);
    return new JointTransform(new Vec3f(loc[0], loc[1], loc[2]),
        new Quaternionf(rot[0], rot[1], rot[2], rot[3]).normalize(), new Vec3f(sca[0], sca[1], sca[2]));
  }

  private static float[] floats(JsonObject object, String key, float... values) {
    if (!object.has(key)) return values;
    JsonArray array = object.getAsJsonArray(key);
    for (int i = 0; i < values.length; i++) values[i] = array.get(i).getAsFloat();
    return values;
  }
}
