// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch: entity patch.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class LivingEntityPatch<T extends LivingEntity> {
  protected final T original;
  private final Armature armature = Armatures.BIPED.deepCopy();
  private final ClientAnimator animator = new ClientAnimator(this);
  public LivingEntityPatch(T original) { this.original = original; }
  public T getOriginal() { return original; }
  public Armature getArmature() { return armature; }
  public ClientAnimator getClientAnimator() { return animator; }
  public void tick() { animator.tick(); }

  public OpenMatrix4f getModelMatrix(float partialTick) {
    return OpenMatrix4f.importFromMojangMatrix(new Matrix4f().rotationY(-Mth.rotLerp(partialTick, original.yBodyRotO, original.yBodyRot) * Mth.DEG_TO_RAD));
  }

  public boolean isFirstPerson() {
    return Minecraft.getInstance().getCameraEntity() == original && Minecraft.getInstance().options.getCameraType().isFirstPerson();
  }

  public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
    return EpicFightCapabilities.getItemStackCapability(original.getItemInHand(hand));
  }

  public boolean isOffhandItemValid() { return getHoldingItemCapability(InteractionHand.MAIN_HAND).getStyle(this) != CapabilityItem.Styles.TWO_HAND; }
}
