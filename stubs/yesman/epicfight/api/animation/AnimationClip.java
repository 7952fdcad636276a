// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationClip: keyframes.
package yesman.epicfight.api.animation;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class AnimationClip {
  private final Map<String, TransformSheet> sheets = new LinkedHashMap<>();
  private float clipTime;
  public void setClipTime(float clipTime) { this.clipTime = clipTime; }
  public float getClipTime() { return clipTime; }

  public Pose getPoseInTime(float time) {
    Pose pose = new Pose();
    sheets.forEach((joint, sheet) -> pose.putJointData(joint, sheet.getInterpolatedTransform(time)));
    return pose;
  }

  // assets/<ns>/animmodels/animations/<path>.json (own format): {"<joint>": [[t, x, y, z, qx, qy, qz, qw]..]..}
  public static AnimationClip load(ResourceLocation id) {
    AnimationClip clip = new AnimationClip();
    var in = AnimationClip.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/animmodels/animations/" + id.getPath() + ".json");
    if (in == null) return clip;
    for (var joint : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet()) {
      JsonArray frames = joint.getValue().getAsJsonArray();
      float[] t = new float[frames.size()], v = new float[8];
      JointTransform[] f = new JointTransform[t.length];
      for (int i = 0; i < t.length; i++) {
        for (int k = 0; k < 8; k++) v[k] = frames.get(i).getAsJsonArray().get(k).getAsFloat();
        clip.clipTime = Math.max(clip.clipTime, t[i] = v[0]);
        f[i] = new JointTransform(new Vector3f(v[1], v[2], v[3]), new Quaternionf(v[4], v[5], v[6], v[7]).normalize());
      }
      clip.sheets.put(joint.getKey(), new TransformSheet(t, f));
    }
    return clip;
  }
}
