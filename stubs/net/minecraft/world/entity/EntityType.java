// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: factory, size and category of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
  public static final EntityType<Player> PLAYER = Builder.<Player>createNothing(MobCategory.MISC)
    .sized(0.6f, 1.8f).eyeHeight(1.62f).build("player");
  public static final EntityType<Horse> HORSE = Builder.of(Horse::new, MobCategory.CREATURE)
    .sized(1.3964844f, 1.6f).eyeHeight(1.52f).build("horse");
  public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC)
    .sized(0.25f, 0.25f).eyeHeight(0.2125f).build("item");

  private final EntityFactory<T> factory;
  private final MobCategory category;
  private final EntityDimensions dimensions;
  private final boolean fireImmune;
  private final boolean canSerialize;
  private final String builtName;
  @Nullable
  private String descriptionId;

  public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, boolean canSerialize, String builtName) {
    this.factory = factory; this.category = category; this.dimensions = dimensions;
    this.fireImmune = fireImmune; this.canSerialize = canSerialize; this.builtName = builtName;
  }

  @Nullable
  public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

  @Nullable
  public T create(Level level) { return factory.create(this, level); }
  public EntityDimensions getDimensions() { return dimensions; }
  public float getWidth() { return dimensions.width(); }
  public float getHeight() { return dimensions.height(); }
  public boolean fireImmune() { return fireImmune; }
  public boolean canSerialize() { return canSerialize; }
  public String getDescriptionId() {
    if (descriptionId == null) {
      ResourceLocation key = getKey(this);
      descriptionId = key == null ? "entity.minecraft." + builtName : "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }
    return descriptionId;
  }
  public Component getDescription() { return Component.translatable(getDescriptionId()); }
  @Override
  public String toString() { return getDescriptionId(); }

  @FunctionalInterface
  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);
    private boolean fireImmune;
    private boolean serialize = true;

    private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
    public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((type, level) -> null, category); }

    public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
    public Builder<T> eyeHeight(float eye) { dimensions = dimensions.withEyeHeight(eye); return this; }
    public Builder<T> fireImmune() { fireImmune = true; return this; }
    public EntityType<T> build(String id) { return new EntityType<>(factory, category, dimensions, fireImmune, serialize, id); }
  }
}
