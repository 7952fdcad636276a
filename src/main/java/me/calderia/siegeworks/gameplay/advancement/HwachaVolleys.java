/*
 * Tracks volleys per level so that a player earns MUNJONGS_VOLLEY once kills credited to one
 * volley reach three distinct opponents. start opens a volley under a random id and returns that
 * id for the caller to attach. recordKill credits a death to that id. Volleys are kept in the
 * level's saved data, so they survive a save and reload, and each one expires 600 game ticks after
 * it starts. Expired entries are pruned only when a new volley starts.
 */
package me.calderia.siegeworks.gameplay.advancement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public final class HwachaVolleys extends SavedData {

  private static final String DATA_NAME = "siegeworks_hwacha_volleys";
  private static final int REQUIRED_KILLS = 3;
  private static final int TRACKING_TICKS = 600;

  /**
   * Open volleys keyed by id. Each holds the operator's UUID, its expiry game time and the
   * distinct victims counted so far.
   */
  private final Map<UUID, Volley> active = new HashMap<>();

  /**
   * Returns null and opens nothing when the operator is not a server player or already has the
   * advancement, so callers must accept a null id.
   */
  @Nullable
  public static UUID start(ServerLevel level, LivingEntity operator) {
    if (!(operator instanceof ServerPlayer player)
            || SiegeAdvancement.MUNJONGS_VOLLEY.isDone(player)) {
      return null;
    }

    HwachaVolleys data = data(level);
    long now = level.getGameTime();
    // Expired volleys are pruned first so that abandoned volleys do not pile up. Expiry is
    // inclusive, so a volley that ends at the current tick is removed.
    data.active.values().removeIf(volley -> volley.expiresAt() <= now);

    UUID id = UUID.randomUUID();
    // For example, a volley started at game time 1000 accepts kills only while the game time is
    // below 1600.
    data.active.put(id, new Volley(player.getUUID(), now + TRACKING_TICKS, new HashSet<>()));
    // Marked dirty so the new volley is written out on the next save.
    data.setDirty();
    return id;
  }

  public static void recordKill(ServerLevel level, @Nullable UUID id, LivingEntity target, @Nullable Entity attacker) {
    if (id == null) return;

    HwachaVolleys data = data(level);
    Volley volley = data.active.get(id);
    if (volley == null || volley.expiresAt() <= level.getGameTime()) return;

    // The attacker is used when it is the live operator. Otherwise the operator is looked up by
    // UUID, so a kill with no matching attacker still counts while the operator is online, and
    // yields null while they are offline.
    ServerPlayer player = attacker instanceof ServerPlayer attackingPlayer
            && volley.player().equals(attackingPlayer.getUUID())
            && !attackingPlayer.isRemoved()
            ? attackingPlayer
            : level.getServer().getPlayerList().getPlayer(volley.player());

    // Kills of non-opponents are ignored. A victim already in the set makes add return false, so
    // the same entity can never count twice.
    if (player == null || !SiegeAdvancement.isOpponent(player, target) || !volley.kills().add(target.getUUID())) {
      return;
    }

    // The third distinct kill awards the advancement and removes the volley, so later kills under
    // this id are ignored.
    if (volley.kills().size() >= REQUIRED_KILLS) {
      SiegeAdvancement.MUNJONGS_VOLLEY.award(player);
      data.active.remove(id);
    }
    data.setDirty();
  }

  private static HwachaVolleys data(ServerLevel level) {
    // Loads or creates the one instance stored under DATA_NAME in this level's data storage.
    return level.getDataStorage().computeIfAbsent(
            new Factory<>(HwachaVolleys::new, HwachaVolleys::load, DataFixTypes.SAVED_DATA_COMMAND_STORAGE),
            DATA_NAME
    );
  }

  private static HwachaVolleys load(CompoundTag tag, HolderLookup.Provider registries) {
    HwachaVolleys data = new HwachaVolleys();
    // Records without an Id or Player UUID are skipped, and victims without a Target UUID are
    // dropped. A missing ExpiresAt reads as 0, which makes that volley already expired.
    for (Tag raw : tag.getList("Volleys", Tag.TAG_COMPOUND)) {
      CompoundTag volley = (CompoundTag) raw;
      if (!volley.hasUUID("Id") || !volley.hasUUID("Player")) continue;

      Set<UUID> kills = new HashSet<>();
      for (Tag victim : volley.getList("Kills", Tag.TAG_COMPOUND)) {
        CompoundTag killed = (CompoundTag) victim;
        if (killed.hasUUID("Target")) kills.add(killed.getUUID("Target"));
      }
      data.active.put(volley.getUUID("Id"), new Volley(
              volley.getUUID("Player"),
              volley.getLong("ExpiresAt"),
              kills
      ));
    }
    return data;
  }

  @Override
  public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
    // Writes each volley as a compound of Id, Player, ExpiresAt and a Kills list of Target
    // compounds, which is the layout load reads back.
    ListTag volleys = new ListTag();
    active.forEach((id, volley) -> {
      CompoundTag record = new CompoundTag();
      record.putUUID("Id", id);
      record.putUUID("Player", volley.player());
      record.putLong("ExpiresAt", volley.expiresAt());
      ListTag kills = new ListTag();
      for (UUID target : volley.kills()) {
        CompoundTag victim = new CompoundTag();
        victim.putUUID("Target", target);
        kills.add(victim);
      }
      record.put("Kills", kills);
      volleys.add(record);
    });
    tag.put("Volleys", volleys);
    return tag;
  }

  private record Volley(UUID player, long expiresAt, Set<UUID> kills) {
  }
}
