// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty: an enum-valued property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.util.*;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
  /**
   * Minecraft rejects an empty value list; this doesn't.
   */
  protected EnumProperty(String name, Class<T> clazz, Collection<T> values) { super(name, clazz, values); }
}
