// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal: a breedable mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class Animal extends AgeableMob {
  protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
