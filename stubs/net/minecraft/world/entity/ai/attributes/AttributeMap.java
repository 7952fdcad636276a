// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;

public class AttributeMap {
  private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
  private final AttributeSupplier supplier;

  public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }
  public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.computeIfAbsent(attribute, supplier::create); }
  public double getValue(Holder<Attribute> attribute) {
    AttributeInstance i = getInstance(attribute);
    // A missing attribute gives its default here; Minecraft throws instead.
    return i != null ? i.getValue() : attribute.value().getDefaultValue();
  }
}
