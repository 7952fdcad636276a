// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements: one player's advancement progress.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.server.level.*;

public class PlayerAdvancements {
  private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

  public PlayerAdvancements(MinecraftServer server, ServerPlayer player) {}
  public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
    return progress.computeIfAbsent(holder, h -> {
      AdvancementProgress p = new AdvancementProgress();
      p.update(h.value().requirements());
      return p;
    });
  }
  /**
   * Only records the criterion; Minecraft also grants rewards and sends updates when an
   * advancement completes.
   */
  public boolean award(AdvancementHolder holder, String criterion) { return getOrStartProgress(holder).grantProgress(criterion); }
}
