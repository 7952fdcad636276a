// Stand-in for Epic Fight's yesman.epicfight.gameasset.Armatures: the biped armature (blocks, feet at origin, facing -z).
package yesman.epicfight.gameasset;

import java.util.*;

import org.joml.Matrix4f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public final class Armatures {
  private static final Object[][] BIPED_JOINTS = {
      {"Root", null, 0F, 0.75F, 0F, 0F},
      {"Thigh_R", "Root", 0.12F, 0F, 0F, 180F},
      {"Leg_R", "Thigh_R", 0F, 0.375F, 0F, 0F},
      {"Knee_R", "Thigh_R", 0F, 0.375F, 0F, 0F},
      {"Thigh_L", "Root", -0.12F, 0F, 0F, 180F},
      {"Leg_L", "Thigh_L", 0F, 0.375F, 0F, 0F},
      {"Knee_L", "Thigh_L", 0F, 0.375F, 0F, 0F},
      {"Torso", "Root", 0F, 0F, 0F, 0F},
      {"Chest", "Torso", 0F, 0.375F, 0F, 0F},
      {"Head", "Chest", 0F, 0.375F, 0F, 0F},
      {"Shoulder_R", "Chest", 0.25F, 0.25F, 0F, 0F},
      {"Arm_R", "Shoulder_R", 0.0625F, 0F, 0F, 180F},
      {"Hand_R", "Arm_R", 0F, 0.375F, 0F, 0F},
      {"Elbow_R", "Arm_R", 0F, 0.375F, 0F, 0F},
      {"Tool_R", "Hand_R", 0F, 0.25F, 0F, 180F},
      {"Shoulder_L", "Chest", -0.25F, 0.25F, 0F, 0F},
      {"Arm_L", "Shoulder_L", -0.0625F, 0F, 0F, 180F},
      {"Hand_L", "Arm_L", 0F, 0.375F, 0F, 0F},
      {"Elbow_L", "Arm_L", 0F, 0.375F, 0F, 0F},
      {"Tool_L", "Hand_L", 0F, 0.25F, 0F, 180F},
  };

  public static final Armature BIPED = build("biped", BIPED_JOINTS);

  private Armatures() {
  }

  private static Armature build(String name, Object[][] spec) {
    Map<String, Joint> joints = new LinkedHashMap<>();
    for (int id = 0; id < spec.length; id++) {
      Object[] row = spec[id];
      Matrix4f local = new Matrix4f().translation((Float) row[2], (Float) row[3], (Float) row[4])
          .rotateX((float) Math.toRadians((Float) row[5]));
      Joint joint = new Joint((String) row[0], id, OpenMatrix4f.importFromMojangMatrix(local));
      joints.put(joint.getName(), joint);
      if (row[1] != null) joints.get((String) row[1]).addSubJoints(joint);
    }
    return new Armature(name, spec.length, joints.get((String) spec[0][0]), joints);
  }
}
