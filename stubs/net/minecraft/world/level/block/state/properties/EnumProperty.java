// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty: an enum-valued property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
  private final List<T> values;

  protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
    super(name, clazz);
    this.values = List.copyOf(values);
  }

  public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) {
    return create(name, clazz, e -> true);
  }
  public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, Predicate<T> filter) {
    return new EnumProperty<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter).toList());
  }
  @SafeVarargs
  public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
    return new EnumProperty<>(name, clazz, List.of(values));
  }

  @Override
  public Collection<T> getPossibleValues() { return values; }
  @Override
  public String getName(T value) { return value.getSerializedName(); }
  @Override
  public Optional<T> getValue(String name) {
    for (T v : values) if (v.getSerializedName().equals(name) || v.name().toLowerCase(Locale.ROOT).equals(name)) return Optional.of(v);
    return Optional.empty();
  }
}
