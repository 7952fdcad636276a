// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.IntegerProperty: an int range property.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.*;

public class IntegerProperty extends Property<Integer> {
  /**
   * Unlike Minecraft, min < 0 or max <= min isn't rejected.
   */
  protected IntegerProperty(String name, int min, int max) { super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().toList()); }
  public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
}
