// Stand-in for Epic Fight's yesman.epicfight.api.animation.Pose: joint name -> local pose transform.
package yesman.epicfight.api.animation;

import java.util.*;

public class Pose {
  private final Map<String, JointTransform> jointTransformData = new LinkedHashMap<>();

  public Pose() {
  }

  public Map<String, JointTransform> getJointTransformData() {
    return jointTransformData;
  }

  public void putJointData(String name, JointTransform transform) {
    jointTransformData.put(name, transform);
  }

  public JointTransform orElseEmpty(String name) {
    JointTransform transform = jointTransformData.get(name);
    return transform == null ? JointTransform.empty() : transform;
  }

  public Pose copy() {
    Pose pose = new Pose();
    jointTransformData.forEach((name, transform) -> pose.putJointData(name, transform.copy()));
    return pose;
  }

  public static Pose interpolatePose(Pose from, Pose to, float t) {
    Pose pose = new Pose();
    Set<String> names = new HashSet<>(from.jointTransformData.keySet());
    names.addAll(to.jointTransformData.keySet());
    for (String name : names) {
      pose.putJointData(name, JointTransform.interpolate(from.orElseEmpty(name), to.orElseEmpty(name), t));
    }
    return pose;
  }
}
