// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance: base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
  private final Holder<Attribute> attribute;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
  private final Map<ResourceLocation, AttributeModifier> permanent = new LinkedHashMap<>();
  private double baseValue;

  public AttributeInstance(Holder<Attribute> attribute) {
    this.attribute = attribute;
    this.baseValue = attribute.value().getDefaultValue();
  }

  public double getBaseValue() { return baseValue; }
  public void setBaseValue(double value) { baseValue = value; }
  public boolean removeModifier(ResourceLocation id) { permanent.remove(id); return modifiers.remove(id) != null; }
  public void removeModifier(AttributeModifier m) { removeModifier(m.id()); }
  public double getValue() {
    double base = baseValue;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) base += m.amount();
    double total = base;
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) total += base * m.amount();
    for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) total *= 1.0 + m.amount();
    return attribute.value().sanitizeValue(total);
  }
}
