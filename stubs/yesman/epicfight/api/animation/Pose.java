// Stand-in for Epic Fight's yesman.epicfight.api.animation.Pose: joint poses.
package yesman.epicfight.api.animation;

import java.util.*;

public class Pose {
  private final Map<String, JointTransform> data = new LinkedHashMap<>();
  public Map<String, JointTransform> getJointTransformData() { return data; }
  public void putJointData(String joint, JointTransform transform) { data.put(joint, transform); }
  public JointTransform orElseEmpty(String joint) { return data.getOrDefault(joint, JointTransform.empty()); }
  public Pose copy() { Pose pose = new Pose(); data.forEach((joint, t) -> pose.putJointData(joint, t.copy())); return pose; }
}
