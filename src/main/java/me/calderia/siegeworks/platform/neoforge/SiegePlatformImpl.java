/*
 * NeoForge implementations behind the common platform hooks. Items are built as anonymous
 * subclasses that override initializeClient to hand NeoForge a custom renderer, created on first
 * request and then reused. The incendiary pot subclass routes NeoForge's explosion and fire hooks
 * into the pot's own methods. The remaining methods read entity data, fake-player status, the
 * reach attribute bonus and the default config path.
 */
package me.calderia.siegeworks.platform.neoforge;

import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.calderia.siegeworks.block.IncendiaryPotBlock;
import me.calderia.siegeworks.client.firearm.FirearmItemRenderer;
import me.calderia.siegeworks.client.item.SiegeDeploymentItemRenderer;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.SiegeDeploymentItem;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.FMLConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.util.FakePlayer;

public final class SiegePlatformImpl {
  public static FirearmItem firearm(String id, boolean matchlock) {
    // Firearms are single-item stacks; the id and matchlock flag go straight to the FirearmItem
    // constructor.
    return new FirearmItem(id, matchlock, new Item.Properties().stacksTo(1)) {
      @Override
      public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(
            new IClientItemExtensions() {
              // One renderer per extension instance, built lazily on first request and then
              // returned for every later call.
              private FirearmItemRenderer renderer;

              @Override
              public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                  renderer = new FirearmItemRenderer();
                }
                return renderer;
              }
            });
      }
    };
  }

  public static IncendiaryPotBlock incendiaryPot(BlockBehaviour.Properties properties) {
    return new IncendiaryPotBlock(properties) {
      @Override
      public void onBlockExploded(
          BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // When handleExplosion reports false the pot needs no special handling, so the default
        // NeoForge explosion removal runs; returning true skips it.
        if (!handleExplosion(state, level, pos, explosion)) {
          super.onBlockExploded(state, level, pos, explosion);
        }
      }

      @Override
      public int getFlammability(
          BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Flammability and fire spread speed are taken from the pot's own methods with the same
        // state, position and face arguments.
        return potFlammability(state, level, pos, face);
      }

      @Override
      public int getFireSpreadSpeed(
          BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return potFireSpreadSpeed(state, level, pos, face);
      }

      @Override
      public void onCaughtFire(
          BlockState state,
          Level level,
          BlockPos pos,
          Direction face,
          LivingEntity igniter) {
        // NeoForge calls this when the block is set alight; the pot's catchFire decides what
        // follows.
        catchFire(state, level, pos, face, igniter);
      }
    };
  }

  public static CompoundTag persistentData(Entity entity) {
    return entity.getPersistentData();
  }

  public static boolean isFakePlayer(Player player) {
    return player instanceof FakePlayer;
  }

  public static double entityReachBonus(Player player) {
    AttributeInstance attribute = player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE);
    // Only the part above the base value is returned: a base of 3.0 raised to 4.5 by modifiers
    // gives 1.5. A player without the attribute gets 0.0, and a reduction below base gives a
    // negative result.
    return attribute == null ? 0.0 : attribute.getValue() - attribute.getBaseValue();
  }

  public static Path defaultConfigDirectory() {
    // The default config path from the FML config is resolved against the game directory; if that
    // path is absolute, resolve returns it unchanged.
    return FMLPaths.GAMEDIR.get().resolve(FMLConfig.defaultConfigPath());
  }

  public static SiegeDeploymentItem deploymentItem(
      Supplier<? extends EntityType<?>> entityType, Item.Properties properties) {
    return new SiegeDeploymentItem(entityType, properties) {
      @Override
      public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Both deployment item kinds share the same renderer setup.
        deploymentRenderer(consumer);
      }
    };
  }

  public static SiegeLadderDeploymentItem ladderDeploymentItem(
      Supplier<? extends EntityType<?>> entityType, Item.Properties properties) {
    return new SiegeLadderDeploymentItem(entityType, properties) {
      @Override
      public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        deploymentRenderer(consumer);
      }
    };
  }

  /**
   * Each call registers a new extension, so every deployment item owns its own renderer, created
   * by the factory on first request.
   */
  private static void deploymentRenderer(Consumer<IClientItemExtensions> consumer) {
    consumer.accept(
        new IClientItemExtensions() {
          private SiegeDeploymentItemRenderer renderer;

          @Override
          public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            if (renderer == null) {
              renderer = SiegeDeploymentItemRenderer.create();
            }
            return renderer;
          }
        });
  }
}
