// Stand-in for Axiomata's me.calderia.axiomata.loading.LoadingProgress: text progress bars.
package me.calderia.axiomata.loading;

import net.minecraft.network.chat.Component;

public final class LoadingProgress {
  private static final int SEGMENTS = 10;

  private LoadingProgress() {
  }

  public static Component bar(int elapsed, int total) {
    double progress = total <= 0 ? 1 : Math.max(0, Math.min(1, elapsed / (double) total));
    int filled = (int) Math.floor(progress * SEGMENTS);
    return Component.literal("[" + "|".repeat(filled) + ".".repeat(SEGMENTS - filled) + "]");
  }
}
