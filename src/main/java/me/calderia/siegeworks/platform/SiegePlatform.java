/*
 * Common entry points for loader-specific items, blocks, entity data, reach values and the config
 * directory. Most methods are annotated platform hooks whose bodies forward to the NeoForge
 * implementation; the two reach methods instead delegate to the Axiomata platform layer and carry
 * no annotation.
 */
package me.calderia.siegeworks.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;
import java.util.function.Supplier;

import me.calderia.axiomata.platform.AxiomataPlatform;
import me.calderia.siegeworks.block.IncendiaryPotBlock;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.SiegeDeploymentItem;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;
import me.calderia.siegeworks.platform.neoforge.SiegePlatformImpl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class SiegePlatform {
  private SiegePlatform() {}

  /**
   * Returns a firearm item whose client renderer is attached by the platform; the id and matchlock
   * flag are passed through unchanged.
   */
  @ExpectPlatform
  public static FirearmItem firearm(String id, boolean matchlock) {
    return SiegePlatformImpl.firearm(id, matchlock);
  }

  @ExpectPlatform
  public static CompoundTag persistentData(Entity entity) {
    return SiegePlatformImpl.persistentData(entity);
  }

  /**
   * Total entity reach comes from Axiomata, unlike the bonus below, which is only the modified
   * part of the attribute.
   */
  public static double entityReach(Player player) {
    return AxiomataPlatform.entityReach(player);
  }

  public static double blockReach(Player player) {
    return AxiomataPlatform.blockReach(player);
  }

  @ExpectPlatform
  public static IncendiaryPotBlock incendiaryPot(BlockBehaviour.Properties properties) {
    return SiegePlatformImpl.incendiaryPot(properties);
  }

  @ExpectPlatform
  public static boolean isFakePlayer(Player player) {
    return SiegePlatformImpl.isFakePlayer(player);
  }

  /**
   * The NeoForge version returns the attribute value minus its base, or 0.0 when the player has no
   * such attribute.
   */
  @ExpectPlatform
  public static double entityReachBonus(Player player) {
    return SiegePlatformImpl.entityReachBonus(player);
  }

  @ExpectPlatform
  public static Path defaultConfigDirectory() {
    return SiegePlatformImpl.defaultConfigDirectory();
  }

  /**
   * The supplier is passed on rather than resolved here, so the entity type need not be available
   * yet when the item is built.
   */
  @ExpectPlatform
  public static SiegeDeploymentItem deploymentItem(
      Supplier<? extends EntityType<?>> entityType, Item.Properties properties) {
    return SiegePlatformImpl.deploymentItem(entityType, properties);
  }

  @ExpectPlatform
  public static SiegeLadderDeploymentItem ladderDeploymentItem(
      Supplier<? extends EntityType<?>> entityType, Item.Properties properties) {
    return SiegePlatformImpl.ladderDeploymentItem(entityType, properties);
  }
}
