// Stand-in for Epic Fight's yesman.epicfight.api.animation.Joint: joint.
package yesman.epicfight.api.animation;

import java.util.*;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Joint {
  private final String name;
  private final int id;
  private final OpenMatrix4f localTransform;
  private final List<Joint> subJoints = new ArrayList<>();

  public Joint(String name, int id, OpenMatrix4f localTransform) { this.name = name; this.id = id; this.localTransform = localTransform; }

  public void addSubJoints(Joint... joints) { subJoints.addAll(List.of(joints)); }
  public String getName() { return name; }
  public int getId() { return id; }
  public OpenMatrix4f getLocalTransform() { return localTransform; }
  public List<Joint> getSubJoints() { return subJoints; }
}
