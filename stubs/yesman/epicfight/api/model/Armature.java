// Stand-in for Epic Fight's yesman.epicfight.api.model.Armature: joint hierarchy and its model-space matrices.
package yesman.epicfight.api.model;

import java.util.Map;

import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
  private final String name;
  private final Joint rootJoint;
  private final Map<String, Joint> jointsByName;
  private final Joint[] jointsById;
  private Pose pose = new Pose();

  public Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
    this.name = name;
    this.rootJoint = rootJoint;
    this.jointsByName = jointMap;
    this.jointsById = new Joint[jointNumber];
    jointMap.values().forEach(joint -> jointsById[joint.getId()] = joint);
    rootJoint.initOriginTransform(new OpenMatrix4f());
  }

  public Joint searchJointByName(String name) {
    return jointsByName.get(name);
  }

  public OpenMatrix4f[] getPoseAsTransformMatrix(Pose pose, boolean applyOriginTransform) {
    OpenMatrix4f[] result = new OpenMatrix4f[jointsById.length];
    compute(rootJoint, new OpenMatrix4f(), pose, applyOriginTransform, result);
    return result;
  }

  private void compute(Joint joint, OpenMatrix4f parent, Pose pose, boolean origin, OpenMatrix4f[] result) {
    OpenMatrix4f global = OpenMatrix4f.mul(OpenMatrix4f.mul(parent, joint.getLocalTransform(), null),
        pose.orElseEmpty(joint.getName()).toMatrix(), null);
    result[joint.getId()] = origin ? OpenMatrix4f.mul(global, joint.getToOrigin(), null) : global;
    for (Joint child : joint.getSubJoints()) compute(child, global, pose, origin, result);
  }

  public void setPose(Pose pose) {
    this.pose = pose;
  }

  public OpenMatrix4f[] getPoseMatrices() {
    return getPoseAsTransformMatrix(pose, false);
  }

  public Armature deepCopy() {
    return new Armature(name, jointsById.length, rootJoint, jointsByName);
  }
}
