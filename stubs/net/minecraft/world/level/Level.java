// Stand-in for Minecraft's net.minecraft.world.level.Level: a plain world of block states and entities that ticks.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.*;
import net.minecraft.world.scores.Scoreboard;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelReader, AutoCloseable {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
  public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
  public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
  private static final Holder<Biome> PLAINS = Holder.direct(new Biome(true, 0.8f));

  public final boolean isClientSide;
  public final RandomSource random = RandomSource.create();
  private final ResourceKey<Level> dimension;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final DamageSources damageSources = new DamageSources();
  private final WorldBorder worldBorder = new WorldBorder();
  private final Scoreboard scoreboard = new Scoreboard();
  private long gameTime;
  private long dayTime;
  private float rainLevel;
  public final List<PlayedSound> sounds = new ArrayList<>();
  public final List<SpawnedParticle> particles = new ArrayList<>();

  protected Level(boolean isClientSide) { this(isClientSide, OVERWORLD); }
  protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
    this.isClientSide = isClientSide;
    this.dimension = dimension;
  }

  public abstract RecipeManager getRecipeManager();

  @Override
  public boolean isClientSide() { return isClientSide; }
  public ResourceKey<Level> dimension() { return dimension; }
  @Nullable
  public MinecraftServer getServer() { return null; }
  public RegistryAccess registryAccess() { return RegistryAccess.builtin(); }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return damageSources; }
  public WorldBorder getWorldBorder() { return worldBorder; }
  public Scoreboard getScoreboard() { return scoreboard; }
  public long getGameTime() { return gameTime; }
  public float getRainLevel(float partial) { return rainLevel; }
  public boolean isRaining() { return getRainLevel(1.0f) > 0.2f; }
  @Override
  public Holder<Biome> getBiome(BlockPos pos) { return PLAINS; }
  @Override
  public void close() {}

  public void tick() { tick(() -> true); }
  public void tick(BooleanSupplier hasTimeLeft) {
    gameTime++;
    dayTime++;
    for (Entity e : new ArrayList<>(entities)) {
      if (!e.isRemoved() && !e.isPassenger()) tickNonPassenger(e);
    }
    entities.removeIf(e -> {
      if (!e.isRemoved()) return false;
      e.onRemovedFromLevel();
      return true;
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

  @Override
  public BlockState getBlockState(BlockPos pos) {
    BlockState s = blocks.get(pos instanceof BlockPos.MutableBlockPos ? pos.immutable() : pos);
    return s != null ? s : Blocks.AIR.defaultBlockState();
  }
  public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
  public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
    if (isOutsideBuildHeight(pos)) return false;
    BlockPos key = pos.immutable();
    BlockState old = getBlockState(key);
    if (old == state) return false;
    if (state.isAir()) blocks.remove(key); else blocks.put(key, state);
    if (!isClientSide) {
      old.onRemove(this, key, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
      state.onPlace(this, key, old, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
    }
    return true;
  }
  public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) { return destroyBlock(pos, drop, breaker, 512); }
  public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) {
    BlockState state = getBlockState(pos);
    if (state.isAir()) return false;
    playSound(null, pos, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, (state.getSoundType().getVolume() + 1.0f) / 2.0f,
      state.getSoundType().getPitch() * 0.8f);
    if (drop) Block.dropResources(state, this, pos, breaker, net.minecraft.world.item.ItemStack.EMPTY);
    return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
  }
  @Override
  public int getHeight(Heightmap.Types type, int x, int z) {
    int top = getMinBuildHeight();
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.getX() == x && p.getZ() == z && p.getY() + 1 > top && type.isOpaque().test(e.getValue())) top = p.getY() + 1;
    }
    return top;
  }
  public Iterable<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
    List<VoxelShape> out = new ArrayList<>();
    CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.getX() + 1 <= box.minX - 1 || p.getX() >= box.maxX + 1 || p.getY() + 1 <= box.minY - 1 || p.getY() >= box.maxY + 1
        || p.getZ() + 1 <= box.minZ - 1 || p.getZ() >= box.maxZ + 1) continue;
      VoxelShape s = e.getValue().getCollisionShape(this, p, ctx).move(p.getX(), p.getY(), p.getZ());
      for (AABB b : s.toAabbs()) {
        if (b.intersects(box)) {
          out.add(s);
          break;
        }
      }
    }
    return out;
  }
  public List<VoxelShape> getEntityCollisions(@Nullable Entity entity, AABB box) {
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
  public List<Entity> getAllEntities() { return java.util.Collections.unmodifiableList(entities); }
  @Nullable
  public Entity getEntity(int id) {
    for (Entity e : entities) if (e.getId() == id && !e.isRemoved()) return e;
    return null;
  }
  @Nullable
  public Entity getEntity(UUID uuid) {
    for (Entity e : entities) if (e.getUUID().equals(uuid) && !e.isRemoved()) return e;
    return null;
  }
  public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
    List<Entity> out = new ArrayList<>();
    for (Entity e : entities) {
      if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
    }
    return out;
  }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities) {
      if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
        T t = type.cast(e);
        if (filter.test(t)) out.add(t);
      }
    }
    return out;
  }
  public List<? extends Player> players() {
    List<Player> out = new ArrayList<>();
    for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
    return out;
  }

  public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
  }
  public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
  }
  public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
    playSound(except, x, y, z, sound.value(), source, volume, pitch);
  }
  public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
  }

  public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
  }

  public record SpawnedParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd, int count, double speed) {
  }

  public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
