// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: the static game registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
  public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Registries.ROOT_REGISTRY_NAME));
  public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "minecraft:air");
  public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "minecraft:air");
  public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "minecraft:pig");
  public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
  public static final Registry<MenuType<?>> MENU = simple(Registries.MENU);
  public static final Registry<RecipeType<?>> RECIPE_TYPE = simple(Registries.RECIPE_TYPE);
  public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = simple(Registries.RECIPE_SERIALIZER);
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
  public static final Registry<Attribute> ATTRIBUTE = simple(Registries.ATTRIBUTE);

  static {
    for (String name : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
        "net.minecraft.core.component.DataComponents", "net.minecraft.world.item.crafting.RecipeType",
        "net.minecraft.world.entity.ai.attributes.Attributes"}) {
      try {
        Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
      } catch (ClassNotFoundException ignored) {
      }
    }
  }

  private BuiltInRegistries() {}

  private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) {
    return add(new MappedRegistry<>(key));
  }

  private static <T> DefaultedRegistry<T> defaulted(ResourceKey<? extends Registry<T>> key, String defaultId) {
    return add(new DefaultedMappedRegistry<>(defaultId, key));
  }

  @SuppressWarnings("unchecked")
  private static <R extends Registry<?>> R add(R registry) {
    REGISTRY.register((ResourceKey<Registry<?>>) (ResourceKey<?>) registry.key(), registry);
    return registry;
  }
}
