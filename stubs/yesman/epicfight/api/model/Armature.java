// Stand-in for Epic Fight's yesman.epicfight.api.model.Armature: armature.
package yesman.epicfight.api.model;

import java.util.Map;
import org.joml.Matrix4f;
import yesman.epicfight.api.animation.*;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
  private final String name;
  private final int jointNumber;
  private final Joint rootJoint;
  private final Map<String, Joint> joints;
  private Pose pose = new Pose();

  public Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
    this.name = name;
    this.jointNumber = jointNumber;
    this.rootJoint = rootJoint;
    this.joints = jointMap;
  }

  public Joint searchJointByName(String name) { return joints.get(name); }
  public void setPose(Pose pose) { this.pose = pose; }
  public OpenMatrix4f[] getPoseMatrices() { return getPoseAsTransformMatrix(pose, false); }
  public Armature deepCopy() { return new Armature(name, jointNumber, rootJoint, joints); }

  // Model-space matrices by joint id; the origin flag is ignored.
  public OpenMatrix4f[] getPoseAsTransformMatrix(Pose pose, boolean applyOriginTransform) {
    OpenMatrix4f[] out = new OpenMatrix4f[jointNumber];
    compute(rootJoint, new Matrix4f(), pose, out);
    return out;
  }

  private static void compute(Joint joint, Matrix4f parent, Pose pose, OpenMatrix4f[] out) {
    JointTransform t = pose.orElseEmpty(joint.getName());
    Matrix4f global = new Matrix4f(parent).mul(OpenMatrix4f.exportToMojangMatrix(joint.getLocalTransform())).translate(t.translation()).rotate(t.rotation());
    out[joint.getId()] = OpenMatrix4f.importFromMojangMatrix(global);
    joint.getSubJoints().forEach(child -> compute(child, global, pose, out));
  }
}
