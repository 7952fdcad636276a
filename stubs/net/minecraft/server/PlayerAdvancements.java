// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements: one player's advancement progress.
package net.minecraft.server;

import java.util.*;

import net.minecraft.advancements.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
  private final MinecraftServer server;
  private ServerPlayer player;
  private final Map<AdvancementHolder, AdvancementProgress> progress = new LinkedHashMap<>();

  public PlayerAdvancements(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

  public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
    return progress.computeIfAbsent(holder, h -> {
      AdvancementProgress p = new AdvancementProgress();
      p.update(h.value().requirements());
      return p;
    });
  }
  public boolean award(AdvancementHolder holder, String criterion) { return getOrStartProgress(holder).grantProgress(criterion); }
}
