// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier: default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;

public class AttributeSupplier {
  private final Map<Holder<Attribute>, Double> values;

  AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = Map.copyOf(values); }

  public static Builder builder() { return new Builder(); }

  public boolean hasAttribute(Holder<Attribute> attribute) { return values.containsKey(attribute); }
  public double getBaseValue(Holder<Attribute> attribute) {
    Double v = values.get(attribute);
    if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value());
    return v;
  }
  AttributeInstance create(Holder<Attribute> attribute) {
    if (!values.containsKey(attribute)) return null;
    AttributeInstance i = new AttributeInstance(attribute);
    i.setBaseValue(values.get(attribute));
    return i;
  }
  Map<Holder<Attribute>, Double> values() { return values; }

  public static class Builder {
    private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

    public Builder() {}
    public Builder(AttributeSupplier from) { values.putAll(from.values); }

    public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
    public Builder add(Holder<Attribute> attribute, double value) { values.put(attribute, value); return this; }
    public boolean hasAttribute(Holder<Attribute> attribute) { return values.containsKey(attribute); }
    public AttributeSupplier build() { return new AttributeSupplier(values); }
  }
}
