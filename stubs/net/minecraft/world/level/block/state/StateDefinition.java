// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: every state of an owner, one per value combination.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

public class StateDefinition<O, S extends StateHolder<O, S>> {
  private final O owner;
  private final Map<String, Property<?>> propertiesByName;
  private final List<S> states;

  protected StateDefinition(Function<O, S> defaultState, O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
    this.owner = owner;
    this.propertiesByName = Map.copyOf(properties);
    List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
    combos.add(new LinkedHashMap<>());
    for (Property<?> p : properties.values()) {
      List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
      for (Map<Property<?>, Comparable<?>> c : combos) {
        for (Comparable<?> v : p.getPossibleValues()) {
          Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
          m.put(p, v);
          next.add(m);
        }
      }
      combos = next;
    }
    Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
    List<S> list = new ArrayList<>();
    for (Map<Property<?>, Comparable<?>> c : combos) {
      S s = factory.create(owner, c);
      table.put(Map.copyOf(c), s);
      list.add(s);
    }
    for (S s : list) s.table = table;
    this.states = List.copyOf(list);
  }

  public S any() { return states.get(0); }
  public O getOwner() { return owner; }
  public Collection<Property<?>> getProperties() { return propertiesByName.values(); }
  @Nullable
  public Property<?> getProperty(String name) { return propertiesByName.get(name); }
  @Override
  public String toString() { return "StateDefinition{" + owner + ", " + propertiesByName.keySet() + "}"; }

  @FunctionalInterface
  public interface Factory<O, S> {
    S create(O owner, Map<Property<?>, Comparable<?>> values);
  }

  public static class Builder<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final Map<String, Property<?>> properties = new LinkedHashMap<>();

    public Builder(O owner) { this.owner = owner; }

    public Builder<O, S> add(Property<?>... props) {
      for (Property<?> p : props) {
        if (p.getPossibleValues().size() <= 1) throw new IllegalArgumentException(owner + " attempted use property " + p.getName() + " with <= 1 possible values");
        if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property: " + p.getName());
        properties.put(p.getName(), p);
      }
      return this;
    }
    public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) {
      return new StateDefinition<>(defaultState, owner, factory, properties);
    }
  }
}
