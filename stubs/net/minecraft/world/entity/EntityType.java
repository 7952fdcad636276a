// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: factory and size of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
  public static final EntityType<Player> PLAYER = Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6f, 1.8f).eyeHeight(1.62f).build("player");
  public static final EntityType<Horse> HORSE = Builder.of(Horse::new, MobCategory.CREATURE).sized(1.3964844f, 1.6f).eyeHeight(1.52f).build("horse");
  public static final EntityType<Wolf> WOLF = Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6f, 0.85f).eyeHeight(0.68f).build("wolf");
  public static final EntityType<Pig> PIG = Registry.register(BuiltInRegistries.ENTITY_TYPE, "pig", Builder.of(Pig::new, MobCategory.CREATURE).sized(0.9f, 0.9f).eyeHeight(0.765f).build("pig"));
  public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).eyeHeight(0.2125f).build("item");
  private final EntityFactory<T> factory;
  private final EntityDimensions dimensions;
  private final String name;

  public EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String name) {
    this.factory = factory;
    this.dimensions = dimensions;
    this.name = name;
  }
  public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
  public T create(Level level) { return factory.create(this, level); }
  public EntityDimensions getDimensions() { return dimensions; }
  public String getDescriptionId() {
    ResourceLocation key = getKey(this);
    // A null key falls back to entity.minecraft plus the build name; vanilla registers every type,
    // so its id always comes from the registry key.
    return key == null ? "entity.minecraft." + name : "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
  }
  public Component getDescription() { return Component.translatable(getDescriptionId()); }
  public String toString() { return getDescriptionId(); }

  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);

    private Builder(EntityFactory<T> factory) { this.factory = factory; }
    /**
     * The category is dropped here; vanilla keeps it on the built type.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
    public Builder<T> sized(float width, float height) {
      dimensions = EntityDimensions.scalable(width, height);
      return this;
    }
    public Builder<T> eyeHeight(float eye) {
      dimensions = dimensions.withEyeHeight(eye);
      return this;
    }
    public EntityType<T> build(String id) { return new EntityType<>(factory, dimensions, id); }
  }
}
