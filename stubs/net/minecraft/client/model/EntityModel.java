// Stand-in for Minecraft's net.minecraft.client.model.EntityModel: an entity model.
package net.minecraft.client.model;

import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;

public abstract class EntityModel<T extends Entity> extends Model {
  public boolean riding;

  protected EntityModel() { super(RenderType::entityCutoutNoCull); }

  public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
