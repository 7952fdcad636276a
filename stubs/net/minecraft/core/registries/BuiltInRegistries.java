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
  public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("air", Registries.BLOCK));
  public static final DefaultedRegistry<Item> ITEM = add(new DefaultedMappedRegistry<>("air", Registries.ITEM));
  public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE));
  public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));
  public static final Registry<MenuType<?>> MENU = add(new MappedRegistry<>(Registries.MENU));
  public static final Registry<RecipeType<?>> RECIPE_TYPE = add(new MappedRegistry<>(Registries.RECIPE_TYPE));
  public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new MappedRegistry<>(Registries.RECIPE_SERIALIZER));
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE));
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
  public static final Registry<Attribute> ATTRIBUTE = add(new MappedRegistry<>(Registries.ATTRIBUTE));

  static {
    // the vanilla content registers itself when its holder class loads
    for (String c : "level.block.Blocks entity.EntityType item.Items item.crafting.RecipeType entity.ai.attributes.Attributes".split(" "))
      try { Class.forName("net.minecraft.world." + c); } catch (ClassNotFoundException ignored) {}
    for (String c : "sounds.SoundEvents core.particles.ParticleTypes core.component.DataComponents".split(" "))
      try { Class.forName("net.minecraft." + c); } catch (ClassNotFoundException ignored) {}
  }

  @SuppressWarnings("unchecked")
  private static <R extends Registry<?>> R add(R registry) {
    REGISTRY.register((ResourceKey<Registry<?>>) (ResourceKey<?>) registry.key(), registry);
    return registry;
  }
}
