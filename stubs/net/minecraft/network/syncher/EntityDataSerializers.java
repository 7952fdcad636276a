// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: the value kinds.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class EntityDataSerializers {
  public static final EntityDataSerializer<Byte> BYTE = s();
  public static final EntityDataSerializer<Integer> INT = s();
  public static final EntityDataSerializer<Float> FLOAT = s();
  public static final EntityDataSerializer<String> STRING = s();
  public static final EntityDataSerializer<Boolean> BOOLEAN = s();
  public static final EntityDataSerializer<ItemStack> ITEM_STACK = s();
  public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = s();
  public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = s();

  /**
   * Each kind is an empty marker with no codec, unlike Minecraft's serializers, which read and
   * write their values.
   */
  private static <T> EntityDataSerializer<T> s() { return new EntityDataSerializer<>() {}; }
}
