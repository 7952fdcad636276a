// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.property.JointMask: masked joint.
package yesman.epicfight.api.client.animation.property;

import java.util.*;

public record JointMask(String jointName) {
  public static JointMask of(String jointName) { return new JointMask(jointName); }

  public record JointMaskSet(Set<String> joints) {
    public static JointMaskSet of(JointMask... masks) {
      return new JointMaskSet(Set.copyOf(Arrays.stream(masks).map(JointMask::jointName).toList()));
    }
  }
}
