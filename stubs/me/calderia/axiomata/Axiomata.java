// Stand-in for Axiomata's me.calderia.axiomata.Axiomata: init.
package me.calderia.axiomata;

import me.calderia.axiomata.ballistics.BallisticsCommon;
import me.calderia.axiomata.blueprint.registry.BlueprintItems;

public class Axiomata {
  public static void init() { BlueprintItems.register(); BallisticsCommon.register(); }
}
