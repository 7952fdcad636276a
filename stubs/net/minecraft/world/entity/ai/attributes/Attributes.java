// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes: the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
  public static final Holder<Attribute> ARMOR = of("armor", 0.0, 0.0, 30.0);
  public static final Holder<Attribute> ARMOR_TOUGHNESS = of("armor_toughness", 0.0, 0.0, 20.0);
  public static final Holder<Attribute> ATTACK_DAMAGE = of("attack_damage", 2.0, 0.0, 2048.0);
  public static final Holder<Attribute> ATTACK_KNOCKBACK = of("attack_knockback", 0.0, 0.0, 5.0);
  public static final Holder<Attribute> ATTACK_SPEED = of("attack_speed", 4.0, 0.0, 1024.0);
  public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = of("block_interaction_range", 4.5, 0.0, 64.0);
  public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = of("entity_interaction_range", 3.0, 0.0, 64.0);
  public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = of("fall_damage_multiplier", 1.0, 0.0, 100.0);
  public static final Holder<Attribute> FLYING_SPEED = of("flying_speed", 0.4, 0.0, 1024.0);
  public static final Holder<Attribute> FOLLOW_RANGE = of("follow_range", 32.0, 0.0, 2048.0);
  public static final Holder<Attribute> GRAVITY = of("gravity", 0.08, -1.0, 1.0);
  public static final Holder<Attribute> JUMP_STRENGTH = of("jump_strength", 0.42, 0.0, 32.0);
  public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of("knockback_resistance", 0.0, 0.0, 1.0);
  public static final Holder<Attribute> LUCK = of("luck", 0.0, -1024.0, 1024.0);
  public static final Holder<Attribute> MAX_ABSORPTION = of("max_absorption", 0.0, 0.0, 2048.0);
  public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20.0, 1.0, 1024.0);
  public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7, 0.0, 1024.0);
  public static final Holder<Attribute> SAFE_FALL_DISTANCE = of("safe_fall_distance", 3.0, -1024.0, 1024.0);
  public static final Holder<Attribute> SCALE = of("scale", 1.0, 0.0625, 16.0);
  public static final Holder<Attribute> STEP_HEIGHT = of("step_height", 0.6, 0.0, 10.0);

  private static Holder<Attribute> of(String name, double def, double min, double max) {
    return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace("generic." + name),
      new RangedAttribute("attribute.name.generic." + name, def, min, max));
  }
}
