// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateHolder: one combination of property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
  protected final O owner;
  private final Map<Property<?>, Comparable<?>> values;
  Map<Map<Property<?>, Comparable<?>>, S> table;

  protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
    this.owner = owner;
    this.values = Map.copyOf(values);
  }

  public Collection<Property<?>> getProperties() { return values.keySet(); }
  public <T extends Comparable<T>> boolean hasProperty(Property<T> property) { return values.containsKey(property); }
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    Comparable<?> v = values.get(property);
    if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
    return property.getValueClass().cast(v);
  }
  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
    Comparable<?> old = values.get(property);
    if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
    if (old.equals(value)) return (S) this;
    Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
    next.put(property, value);
    S s = table.get(next);
    if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
    return s;
  }
  @Override
  public String toString() {
    String props = values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).sorted().collect(Collectors.joining(","));
    return owner + (props.isEmpty() ? "" : "[" + props + "]");
  }
}
