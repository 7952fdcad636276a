// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.IntegerProperty: an int range property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class IntegerProperty extends Property<Integer> {
  private final List<Integer> values;
  private final int min;
  private final int max;

  protected IntegerProperty(String name, int min, int max) {
    super(name, Integer.class);
    if (min < 0) throw new IllegalArgumentException("Min value of " + name + " must be 0 or greater");
    if (max <= min) throw new IllegalArgumentException("Max value of " + name + " must be greater than min (" + min + ")");
    this.min = min;
    this.max = max;
    List<Integer> v = new ArrayList<>();
    for (int i = min; i <= max; i++) v.add(i);
    this.values = List.copyOf(v);
  }

  public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }

  @Override
  public Collection<Integer> getPossibleValues() { return values; }
  @Override
  public String getName(Integer value) { return value.toString(); }
  @Override
  public Optional<Integer> getValue(String name) {
    try {
      int v = Integer.parseInt(name);
      return v >= min && v <= max ? Optional.of(v) : Optional.empty();
    } catch (NumberFormatException e) {
      return Optional.empty();
    }
  }
}
