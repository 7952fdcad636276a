// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier: default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;

public class AttributeSupplier {
  private final Map<Holder<Attribute>, Double> values;

  AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = values; }
  public static Builder builder() { return new Builder(); }
  AttributeInstance create(Holder<Attribute> attribute) {
    if (!values.containsKey(attribute)) return null;
    AttributeInstance i = new AttributeInstance(attribute);
    i.setBaseValue(values.get(attribute));
    return i;
  }

  public static class Builder {
    private final Map<Holder<Attribute>, Double> values = new HashMap<>();

    public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
    public Builder add(Holder<Attribute> attribute, double value) {
      values.put(attribute, value);
      return this;
    }
    public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
  }
}
