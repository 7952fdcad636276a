// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes: the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Attributes {
  /**
   * Named generic.block_interaction_range in this stub, unlike Minecraft, which registers both
   * interaction ranges with a player. prefix instead.
   */
  public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = of("block_interaction_range", 4.5, 0, 64);
  public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = of("entity_interaction_range", 3, 0, 64);
  public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = of("fall_damage_multiplier", 1, 0, 100);
  public static final Holder<Attribute> GRAVITY = of("gravity", 0.08, -1, 1);
  public static final Holder<Attribute> JUMP_STRENGTH = of("jump_strength", 0.42, 0, 32);
  public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20, 1, 1024);
  public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7, 0, 1024);
  public static final Holder<Attribute> SAFE_FALL_DISTANCE = of("safe_fall_distance", 3, -1024, 1024);

  private static Holder<Attribute> of(String name, double def, double min, double max) {
    return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace("generic." + name),
      new RangedAttribute("attribute.name.generic." + name, def, min, max));
  }
}
