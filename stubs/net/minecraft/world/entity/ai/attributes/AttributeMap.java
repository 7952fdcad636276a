// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.Nullable;

public class AttributeMap {
  private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
  private final AttributeSupplier supplier;

  public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

  @Nullable
  public AttributeInstance getInstance(Holder<Attribute> attribute) {
    return instances.computeIfAbsent(attribute, supplier::create);
  }
  public boolean hasAttribute(Holder<Attribute> attribute) { return instances.get(attribute) != null || supplier.hasAttribute(attribute); }
  public double getValue(Holder<Attribute> attribute) {
    AttributeInstance i = instances.get(attribute);
    return i != null ? i.getValue() : supplier.create(attribute) != null ? supplier.create(attribute).getValue() : attribute.value().getDefaultValue();
  }
  public double getBaseValue(Holder<Attribute> attribute) {
    AttributeInstance i = instances.get(attribute);
    return i != null ? i.getBaseValue() : supplier.getBaseValue(attribute);
  }
}
