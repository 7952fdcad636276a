// Stand-in for Epic Fight's yesman.epicfight.gameasset.Armatures: biped (blocks, feet at origin, facing -z).
package yesman.epicfight.gameasset;

import java.util.*;
import org.joml.Matrix4f;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armatures {
  // name parent x y xRot(deg): rest transform under the parent
  private static final String BIPED_JOINTS = "Root - 0 .75 0,Thigh_R Root .12 0 180,Leg_R Thigh_R 0 .375 0,Knee_R Thigh_R 0 .375 0,"
      + "Thigh_L Root -.12 0 180,Leg_L Thigh_L 0 .375 0,Knee_L Thigh_L 0 .375 0,Torso Root 0 0 0,Chest Torso 0 .375 0,Head Chest 0 .375 0,"
      + "Shoulder_R Chest .25 .25 0,Arm_R Shoulder_R .0625 0 180,Hand_R Arm_R 0 .375 0,Elbow_R Arm_R 0 .375 0,Tool_R Hand_R 0 .25 180,"
      + "Shoulder_L Chest -.25 .25 0,Arm_L Shoulder_L -.0625 0 180,Hand_L Arm_L 0 .375 0,Elbow_L Arm_L 0 .375 0,Tool_L Hand_L 0 .25 180";
  public static final Armature BIPED = build("biped", BIPED_JOINTS.split(","));

  private static Armature build(String name, String[] rows) {
    Map<String, Joint> joints = new LinkedHashMap<>();
    for (String row : rows) {
      String[] c = row.split(" ");
      Joint joint = new Joint(c[0], joints.size(), OpenMatrix4f.importFromMojangMatrix(new Matrix4f()
          .translation(Float.parseFloat(c[2]), Float.parseFloat(c[3]), 0).rotateX((float) Math.toRadians(Float.parseFloat(c[4])))));
      if (joints.containsKey(c[1])) joints.get(c[1]).addSubJoints(joint);
      joints.put(c[0], joint);
    }
    return new Armature(name, rows.length, joints.get("Root"), joints);
  }
}
