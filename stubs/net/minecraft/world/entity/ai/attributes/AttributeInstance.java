// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance: an entity's value of one attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;

public class AttributeInstance {
  private final Holder<Attribute> attribute;
  private double baseValue;

  public AttributeInstance(Holder<Attribute> attribute) {
    this.attribute = attribute;
    baseValue = attribute.value().getDefaultValue();
  }
  public double getBaseValue() { return baseValue; }
  public void setBaseValue(double value) { baseValue = value; }
  /**
   * Only clamps the base value; Minecraft also applies modifiers.
   */
  public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}
