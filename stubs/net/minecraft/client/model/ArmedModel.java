// Stand-in for Minecraft's net.minecraft.client.model.ArmedModel: a model with hands.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.entity.*;

public interface ArmedModel {
  void translateToHand(HumanoidArm arm, PoseStack pose);
}
