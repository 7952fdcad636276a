// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.AbstractHorse: a mount that can draw an engine.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class AbstractHorse extends Animal {
  private boolean saddled;

  protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }
  public boolean isSaddled() { return saddled; }
  /**
   * Only flags whether the stack is a saddle; unlike Minecraft, no saddle sound plays.
   */
  public void equipSaddle(ItemStack stack, SoundSource source) { saddled = stack.is(Items.SADDLE); }
  public static AttributeSupplier.Builder createBaseHorseAttributes() {
    return createLivingAttributes().add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.MAX_HEALTH, 53).add(Attributes.MOVEMENT_SPEED, 0.225).add(Attributes.SAFE_FALL_DISTANCE, 6);
  }
}
