// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: a named block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
  private final Class<T> clazz;
  private final String name;

  protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

  public String getName() { return name; }
  public Class<T> getValueClass() { return clazz; }
  public abstract Collection<T> getPossibleValues();
  public abstract String getName(T value);
  public abstract Optional<T> getValue(String name);
  @Override
  public String toString() { return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}"; }
}
