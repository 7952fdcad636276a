// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.property.JointMask: one joint a layer drives.
package yesman.epicfight.api.client.animation.property;

import java.util.*;

public final class JointMask {
  private final String jointName;

  private JointMask(String jointName) {
    this.jointName = jointName;
  }

  public static JointMask of(String jointName) {
    return new JointMask(jointName);
  }

  public static final class JointMaskSet {
    private final Set<String> joints = new LinkedHashSet<>();

    public static JointMaskSet of(JointMask... masks) {
      JointMaskSet set = new JointMaskSet();
      for (JointMask mask : masks) set.joints.add(mask.jointName);
      return set;
    }

    public boolean contains(String jointName) {
      return joints.contains(jointName);
    }
  }
}
