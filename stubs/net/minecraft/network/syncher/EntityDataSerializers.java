// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: the value kinds.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.*;

public final class EntityDataSerializers {
  public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Long> LONG = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Component> COMPONENT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() {
    @Override
    public ItemStack copy(ItemStack value) { return value.copy(); }
  };
  public static final EntityDataSerializer<BlockPos> BLOCK_POS = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Direction> DIRECTION = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<BlockState> BLOCK_STATE = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = new EntityDataSerializer<>() {
    @Override
    public CompoundTag copy(CompoundTag value) { return value.copy(); }
  };
  public static final EntityDataSerializer<Pose> POSE = new EntityDataSerializer<>() {};
  public static final EntityDataSerializer<Vector3f> VECTOR3 = new EntityDataSerializer<>() {
    @Override
    public Vector3f copy(Vector3f value) { return new Vector3f(value); }
  };
  public static final EntityDataSerializer<Quaternionf> QUATERNION = new EntityDataSerializer<>() {
    @Override
    public Quaternionf copy(Quaternionf value) { return new Quaternionf(value); }
  };

  private EntityDataSerializers() {}
}
