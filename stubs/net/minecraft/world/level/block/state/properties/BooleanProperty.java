// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty: a true/false property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class BooleanProperty extends Property<Boolean> {
  protected BooleanProperty(String name) { super(name, Boolean.class); }

  public static BooleanProperty create(String name) { return new BooleanProperty(name); }

  @Override
  public Collection<Boolean> getPossibleValues() { return List.of(true, false); }
  @Override
  public String getName(Boolean value) { return value.toString(); }
  @Override
  public Optional<Boolean> getValue(String name) {
    return "true".equals(name) ? Optional.of(true) : "false".equals(name) ? Optional.of(false) : Optional.empty();
  }
}
