// Stand-in for Minecraft's net.minecraft.world.level.Level: a plain world of block states and entities that ticks.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public abstract class Level implements LevelAccessor {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
  private static final Holder<Biome> PLAINS = Holder.direct(new Biome());
  public final boolean isClientSide;
  public final RandomSource random = RandomSource.create();
  private final ResourceKey<Level> dimension;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final DamageSources damageSources = new DamageSources();
  private final WorldBorder worldBorder = new WorldBorder();
  private final Scoreboard scoreboard = new Scoreboard();
  private long gameTime;
  private float rainLevel;
  public final List<PlayedSound> sounds = new ArrayList<>();
  public final List<SpawnedParticle> particles = new ArrayList<>();

  protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
    this.isClientSide = isClientSide;
    this.dimension = dimension;
  }

  public abstract RecipeManager getRecipeManager();
  public boolean isClientSide() { return isClientSide; }
  public ResourceKey<Level> dimension() { return dimension; }
  public MinecraftServer getServer() { return null; }
  public RegistryAccess registryAccess() { return RegistryAccess.builtin(); }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return damageSources; }
  public WorldBorder getWorldBorder() { return worldBorder; }
  public Scoreboard getScoreboard() { return scoreboard; }
  public long getGameTime() { return gameTime; }
  public float getRainLevel(float partial) { return rainLevel; }
  public void setRainLevel(float level) { rainLevel = level; }
  public boolean isRaining() { return getRainLevel(1) > 0.2f; }
  /**
   * Every position gives the same rain biome, whatever the dimension.
   */
  public Holder<Biome> getBiome(BlockPos pos) { return PLAINS; }

  public void tick() { tick(() -> true); }
  public void tick(BooleanSupplier hasTimeLeft) {
    gameTime++;
    // Block ticks stand in for scheduled ticks: each block still in place gets one per level tick.
    if (this instanceof ServerLevel server) new HashMap<>(blocks).forEach((p, state) -> { if (getBlockState(p) == state) state.tick(server, p, random); });
    for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved() && !e.isPassenger()) tickNonPassenger(e);
    entities.removeIf(e -> {
      if (e.isRemoved()) e.onRemovedFromLevel();
      return e.isRemoved();
    });
  }
  public void tickNonPassenger(Entity entity) {
    entity.setOldPosAndRot();
    entity.tickCount++;
    if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
      entity.tick();
      NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
    }
    for (Entity p : entity.getPassengers()) tickPassenger(entity, p);
  }
  private void tickPassenger(Entity vehicle, Entity passenger) {
    if (passenger.isRemoved() || passenger.getVehicle() != vehicle) {
      passenger.stopRiding();
      return;
    }
    passenger.setOldPosAndRot();
    passenger.tickCount++;
    passenger.rideTick();
    for (Entity p : passenger.getPassengers()) tickPassenger(passenger, p);
  }

  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos.immutable(), Blocks.AIR.defaultBlockState()); }
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    // Flags are ignored, and no neighbour updates or place and remove hooks run, unlike Minecraft;
    // build height is fixed here rather than read from the dimension.
    if (pos.getY() < -64 || pos.getY() >= 320 || getBlockState(pos) == state) return false;
    if (state.isAir()) blocks.remove(pos.immutable());
    else blocks.put(pos.immutable(), state);
    return true;
  }
  public BlockHitResult clip(ClipContext c) {
    Vec3 from = c.getFrom(), to = c.getTo(), d = to.subtract(from);
    AABB ray = new AABB(from, to).inflate(1);
    BlockHitResult best = null;
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockHitResult hit = ray.intersects(new AABB(e.getKey())) ? c.getBlockShape(e.getValue(), this, e.getKey()).clip(from, to, e.getKey()) : null;
      if (hit != null && (best == null || from.distanceToSqr(hit.getLocation()) < from.distanceToSqr(best.getLocation()))) best = hit;
    }
    return best != null ? best : BlockHitResult.miss(to, Direction.getNearest(d.x, d.y, d.z), BlockPos.containing(to.x, to.y, to.z));
  }
  public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
    BlockState state = getBlockState(pos);
    if (drop) Block.dropResources(state, this, pos, breaker, ItemStack.EMPTY);
    // The block always becomes air, even where Minecraft would leave its fluid, and no break
    // particles or sound are made.
    return !state.isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
  }
  public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
    // By the default game rules, block and mob blasts decay their drops and TNT's do not.
    Explosion.BlockInteraction blocks = switch (interaction) {
      case NONE -> Explosion.BlockInteraction.KEEP;
      case BLOCK, MOB -> Explosion.BlockInteraction.DESTROY_WITH_DECAY;
      // TRIGGER also lands here and destroys blocks, where Minecraft maps it to TRIGGER_BLOCK,
      // which does not destroy blocks.
      default -> Explosion.BlockInteraction.DESTROY;
    };
    Explosion explosion = new Explosion(this, source, x, y, z, radius, false, blocks);
    explosion.finalizeExplosion(true);
    return explosion;
  }
  /**
   * The heightmap type is ignored: every type counts only states that block motion.
   */
  public int getHeight(Heightmap.Types type, int x, int z) {
    int top = -64;
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.getX() == x && p.getZ() == z && e.getValue().blocksMotion()) top = Math.max(top, p.getY() + 1);
    }
    return top;
  }
  public Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
    List<VoxelShape> out = new ArrayList<>();
    CollisionContext ctx = CollisionContext.of(entity);
    blocks.forEach((p, state) -> {
      VoxelShape s = state.getCollisionShape(this, p, ctx).move(p);
      if (s.toAabbs().stream().anyMatch(box::intersects)) out.add(s);
    });
    return out;
  }
  public List<VoxelShape> getEntityCollisions(Entity entity, AABB box) {
    List<VoxelShape> out = new ArrayList<>();
    for (Entity e : getEntities(entity, box.inflate(1.0E-7), e -> entity == null ? e.canBeCollidedWith() : entity.canCollideWith(e))) {
      out.add(Shapes.create(e.getBoundingBox()));
    }
    return out;
  }

  public boolean addFreshEntity(Entity entity) {
    if (entity.isRemoved() || entities.contains(entity)) return false;
    entity.setLevel(this);
    entities.add(entity);
    entity.onAddedToLevel();
    return true;
  }
  public Entity getEntity(UUID uuid) {
    for (Entity e : entities) if (e.getUUID().equals(uuid) && !e.isRemoved()) return e;
    return null;
  }
  public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
    return out;
  }
  /**
   * Spectators are left out through the two-argument lookup, unlike Minecraft's full player list,
   * so getPlayerByUUID never finds them.
   */
  public List<? extends Player> players() { return getEntitiesOfClass(Player.class, AABB.INFINITE); }
  public Player getPlayerByUUID(UUID uuid) {
    for (Player player : players()) if (player.getUUID().equals(uuid)) return player;
    return null;
  }

  public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
  }
  public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    // Sounds are only recorded in the sounds list, never played or sent to clients as Minecraft
    // does.
    sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
  }

  public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
  public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
  public record SpawnedParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd, int count, double speed) {}
}
