// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: overridable block hooks and block properties.
package net.minecraft.world.level.block.state;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  private static final JsonElement SURVIVES_EXPLOSION = JsonParser.parseString("{\"condition\": \"minecraft:survives_explosion\"}");
  protected final Properties properties;

  public BlockBehaviour(Properties properties) { this.properties = properties; }
  public Properties properties() { return properties; }
  public abstract Item asItem();
  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return properties.hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
  }
  protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
    // The block's loot table, data/<ns>/loot_table/blocks/<path>.json (each pool's item entries, rolls times); none drops
    // nothing. There is no vanilla data here, so a vanilla block drops its own item. A pool on survives_explosion is
    // kept in a decaying blast with the chance 1/radius.
    List<ItemStack> drops = new ArrayList<>();
    ResourceLocation id = BuiltInRegistries.BLOCK.getKey((Block) this);
    if (properties.noLootTable) return drops;
    if (id.getNamespace().equals("minecraft")) return asItem() == Items.AIR ? drops : new ArrayList<>(List.of(new ItemStack(asItem())));
    new MultiPackResourceManager(PackType.SERVER_DATA).getResource(id.withPath("loot_table/blocks/" + id.getPath() + ".json")).ifPresent(table -> {
      try (Reader reader = table.openAsReader()) {
        for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) {
          JsonArray conditions = pool.getAsJsonObject().getAsJsonArray("conditions");
          if (params.explosionRadius != null && conditions != null && conditions.contains(SURVIVES_EXPLOSION)
              && params.getLevel().getRandom().nextFloat() > 1 / params.explosionRadius) continue;
          // Every entry is added on every roll and rolls must be a plain integer, unlike
          // Minecraft, which picks one weighted entry per roll and accepts number providers.
          for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++)
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
              drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString()))));
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
    return drops;
  }
  protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable && !context.getItemInHand().is(asItem()); }
  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
  protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

  public static class Properties {
    public boolean hasCollision = true, isAir, replaceable, noLootTable;
    public SoundType soundType = SoundType.STONE;

    public static Properties of() { return new Properties(); }
    /**
     * The value is ignored here; Minecraft sets destroy time and explosion resistance from it.
     */
    public Properties strength(float strength) { return this; }
    public Properties sound(SoundType sound) {
      soundType = sound;
      return this;
    }
    /**
     * Does nothing here; Minecraft marks the block as not occluding.
     */
    public Properties noOcclusion() { return this; }
    public Properties noCollission() {
      hasCollision = false;
      return this;
    }
    /**
     * Minecraft's air() only sets isAir; here it also makes the block replaceable, lootless and
     * collisionless.
     */
    public Properties air() {
      isAir = replaceable = noLootTable = true;
      return noCollission();
    }
  }
}
