// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateHolder: one combination of property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Copies the map and asks states for the match on every call, where Minecraft reads a neighbour
 * table built in advance.
 */
public abstract class StateHolder<O, S> {
  protected final O owner;
  private final Map<Property<?>, Comparable<?>> values;
  Function<Map<Property<?>, Comparable<?>>, S> states;

  protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
    this.owner = owner;
    this.values = values;
  }
  public <T extends Comparable<T>> boolean hasProperty(Property<T> property) { return values.containsKey(property); }
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
    return property.getValueClass().cast(values.get(property));
  }
  public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
    if (!hasProperty(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
    Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
    next.put(property, value);
    return states.apply(next);
  }
  public String toString() { return owner + "" + values; }
}
