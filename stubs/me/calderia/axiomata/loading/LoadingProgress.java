// Stand-in for Axiomata's me.calderia.axiomata.loading.LoadingProgress: text bar.
package me.calderia.axiomata.loading;

import net.minecraft.network.chat.Component;

public class LoadingProgress {
  public static Component bar(int elapsed, int total) {
    int filled = total <= 0 ? 10 : Math.max(0, Math.min(10, elapsed * 10 / total));
    return Component.literal("[" + "|".repeat(filled) + ".".repeat(10 - filled) + "]");
  }
}
