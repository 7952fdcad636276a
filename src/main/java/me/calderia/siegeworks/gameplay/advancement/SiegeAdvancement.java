/*
 * Names the mod's advancements and grants them from gameplay events. Each constant maps to a
 * siegeworks advancement id, and award and isDone look that id up on the player's server, doing
 * nothing or returning false when it is absent. register hooks blueprint creation, blueprint
 * building and living deaths, and it has to be called for these triggers to fire. isOpponent is
 * the shared rule that volley and firearm awards use to decide whether a target counts as an
 * enemy.
 */
package me.calderia.siegeworks.gameplay.advancement;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import java.util.UUID;

import me.calderia.axiomata.blueprint.api.event.BlueprintBuiltEvent;
import me.calderia.axiomata.blueprint.api.event.BlueprintCreatedEvent;
import me.calderia.axiomata.blueprint.api.event.BlueprintEvents;
import me.calderia.axiomata.blueprint.item.BlueprintItem;
import me.calderia.siegeworks.api.SiegePlayerAttributionRegistry;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.entity.projectile.SingijeonProjectile;
import me.calderia.siegeworks.gameplay.ownership.SiegeTeams;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;

public enum SiegeAdvancement {

  SIEGE_PLANS("root"),
  FULL_SCALE("full_scale"),
  CAST_TO_SIZE("cast_to_size"),
  GIFT_FOR_A_KING("gift_for_a_king"),
  MUNJONGS_VOLLEY("munjongs_volley"),
  CLEAN_THROUGH("clean_through"),
  REPEL_THE_ASSAULT("repel_the_assault"),
  PAVIA("pavia"),
  FLY_YOUR_COLOURS("fly_your_colours"),
  WAR_WOLF("war_wolf");

  /**
   * Full advancement id in the siegeworks namespace, built from the constant's path.
   */
  private final ResourceLocation id;

  SiegeAdvancement(String path) {
    this.id = MinecraftVersionCompat.id("siegeworks", path);
  }

  public static void register() {
    BlueprintEvents.CREATED.register((BlueprintCreatedEvent event) -> {
      String recipe = BlueprintItem.getRecipeId(event.blueprint());
      // Only blueprints whose recipe id starts with the siegeworks namespace count, and a null
      // recipe id is ignored.
      if (recipe != null && recipe.startsWith("siegeworks:")) SIEGE_PLANS.award(event.player());
    });
    BlueprintEvents.BUILT.register((BlueprintBuiltEvent event) -> {
      if (event.result() instanceof AbstractSiegeEntity) FULL_SCALE.award(event.worker());
    });
    // Deaths caused directly by a SingijeonProjectile are passed to the volley tracker with that
    // projectile's volley id and the credited attacker. The listener always returns pass, so no
    // death is cancelled here.
    EntityEvent.LIVING_DEATH.register((target, source) -> {
      if (target.level() instanceof ServerLevel level
              && source.getDirectEntity() instanceof SingijeonProjectile rocket) {
        HwachaVolleys.recordKill(level, rocket.advancementVolley(), target, source.getEntity());
      }
      return EventResult.pass();
    });
  }

  /**
   * Actors that are not server players, and ids the server has no advancement for, are ignored.
   * Otherwise the criterion named completed is granted.
   */
  public void award(Entity actor) {
    if (!(actor instanceof ServerPlayer player)) return;
    AdvancementHolder advancement = lookup(player);
    if (advancement != null) {
      player.getAdvancements().award(advancement, "completed");
    }
  }

  public boolean isDone(ServerPlayer player) {
    AdvancementHolder advancement = lookup(player);
    return advancement != null && player.getAdvancements().getOrStartProgress(advancement).isDone();
  }

  private AdvancementHolder lookup(ServerPlayer player) {
    return player.server.getAdvancements().get(id);
  }

  /**
   * The player, siege entities and allies are never opponents. A target attributed to a player is
   * an opponent unless that owner is this player or SiegeTeams places the owner on this player's
   * team, and a player with no team treats every other owner as an opponent. Any other target
   * counts only if it is a hostile monster, another player, or a mob currently targeting this
   * player.
   */
  public static boolean isOpponent(ServerPlayer player, LivingEntity target) {
    if (target == player || target instanceof AbstractSiegeEntity || player.isAlliedTo(target)) return false;
    UUID owner = SiegePlayerAttributionRegistry.playerOwnerOf(target);
    if (owner != null) {
      if (owner.equals(player.getUUID())) return false;
      PlayerTeam team = player.getTeam();
      return team == null || !team.getName().equals(SiegeTeams.teamOf(player.server, owner));
    }
    return target instanceof Enemy || target instanceof Player
            || target instanceof Mob mob && mob.getTarget() == player;
  }
}
