// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: the states of an owner, one per value combination.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
  private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
  private final S any;

  protected StateDefinition(O owner, Factory<O, S> factory, List<Property<?>> properties) {
    Map<Property<?>, Comparable<?>> first = new HashMap<>();
    for (Property<?> p : properties) first.put(p, p.getPossibleValues().iterator().next());
    Function<Map<Property<?>, Comparable<?>>, S> lookup = new Function<>() {
      public S apply(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request, unlike Minecraft, which builds every value combination
        // up front.
        return states.computeIfAbsent(Map.copyOf(values), v -> {
          S s = factory.create(owner, v);
          s.states = this;
          return s;
        });
      }
    };
    any = lookup.apply(first);
  }
  public S any() { return any; }

  public interface Factory<O, S> {
    S create(O owner, Map<Property<?>, Comparable<?>> values);
  }

  public static class Builder<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties = new ArrayList<>();

    public Builder(O owner) { this.owner = owner; }
    /**
     * No name or duplicate checks, unlike Minecraft, which throws on those.
     */
    public Builder<O, S> add(Property<?>... props) {
      properties.addAll(List.of(props));
      return this;
    }
    public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) { return new StateDefinition<>(owner, factory, properties); }
  }
}
