// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: overridable block hooks and block properties.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected final Properties properties;
  protected final boolean hasCollision;
  protected final float explosionResistance;
  protected final SoundType soundType;
  protected final float friction;

  public BlockBehaviour(Properties properties) {
    this.properties = properties;
    this.hasCollision = properties.hasCollision;
    this.explosionResistance = properties.explosionResistance;
    this.soundType = properties.soundType;
    this.friction = properties.friction;
  }

  public Properties properties() { return properties; }
  public abstract net.minecraft.world.item.Item asItem();
  protected abstract Block asBlock();

  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
  }
  protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
    if (properties.noLootTable || asItem() == net.minecraft.world.item.Items.AIR) return new java.util.ArrayList<>();
    return new java.util.ArrayList<>(List.of(new ItemStack(asItem())));
  }
  protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
    return properties.replaceable && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(asItem()));
  }
  protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {}
  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    return InteractionResult.PASS;
  }
  protected void attack(BlockState state, Level level, BlockPos pos, Player player) {}
  protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
  protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

  public static class Properties {
    boolean hasCollision = true;
    boolean isAir;
    boolean replaceable;
    boolean requiresCorrectToolForDrops;
    boolean noLootTable;
    boolean canOcclude = true;
    boolean isRandomlyTicking;
    boolean ignitedByLava;
    float destroyTime;
    float explosionResistance;
    float friction = 0.6f;
    SoundType soundType = SoundType.STONE;
    ToIntFunction<BlockState> lightEmission = s -> 0;

    private Properties() {}

    public static Properties of() { return new Properties(); }
    public static Properties ofFullCopy(BlockBehaviour block) {
      Properties from = block.properties, p = new Properties();
      p.hasCollision = from.hasCollision; p.isAir = from.isAir; p.replaceable = from.replaceable;
      p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops; p.noLootTable = from.noLootTable;
      p.canOcclude = from.canOcclude; p.isRandomlyTicking = from.isRandomlyTicking; p.ignitedByLava = from.ignitedByLava;
      p.destroyTime = from.destroyTime; p.explosionResistance = from.explosionResistance; p.friction = from.friction;
      p.soundType = from.soundType; p.lightEmission = from.lightEmission;
      return p;
    }
    public static Properties ofLegacyCopy(BlockBehaviour block) { return ofFullCopy(block); }

    public Properties strength(float destroyTime, float resistance) { return destroyTime(destroyTime).explosionResistance(resistance); }
    public Properties strength(float strength) { return strength(strength, strength); }
    public Properties instabreak() { return strength(0.0f); }
    public Properties destroyTime(float time) { destroyTime = time; return this; }
    public Properties explosionResistance(float resistance) { explosionResistance = Math.max(0.0f, resistance); return this; }
    public Properties sound(SoundType sound) { soundType = sound; return this; }
    public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
    public Properties noOcclusion() { canOcclude = false; return this; }
    public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    public Properties noLootTable() { noLootTable = true; return this; }
    public Properties randomTicks() { isRandomlyTicking = true; return this; }
    public Properties dynamicShape() { return this; }
    public Properties air() { isAir = true; return this; }
    public Properties replaceable() { replaceable = true; return this; }
    public Properties ignitedByLava() { ignitedByLava = true; return this; }
    public Properties friction(float value) { friction = value; return this; }
    public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
    public Properties forceSolidOn() { return this; }
    public Properties isRedstoneConductor(StatePredicate p) { return this; }
    public Properties isSuffocating(StatePredicate p) { return this; }
    public Properties isViewBlocking(StatePredicate p) { return this; }
  }

  @FunctionalInterface
  public interface StatePredicate {
    boolean test(BlockState state, BlockGetter level, BlockPos pos);
  }
}
