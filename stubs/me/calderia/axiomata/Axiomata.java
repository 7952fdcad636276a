// Stand-in for Axiomata's me.calderia.axiomata.Axiomata: the library's registration entry.
package me.calderia.axiomata;

import me.calderia.axiomata.ballistics.BallisticsCommon;
import me.calderia.axiomata.blueprint.registry.BlueprintItems;

public final class Axiomata {
  public static final String MOD_ID = "axiomata";
  private static boolean initialized;

  private Axiomata() {
  }

  public static synchronized void init() {
    if (initialized) return;
    initialized = true;
    BlueprintItems.register();
    BallisticsCommon.register();
  }
}
