// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress: which criteria one player has done.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
  private final Set<String> done = new HashSet<>();
  private AdvancementRequirements requirements = AdvancementRequirements.allOf(List.of());

  public void update(AdvancementRequirements requirements) { this.requirements = requirements; done.retainAll(requirements.names()); }
  public boolean isDone() { return requirements.test(done::contains); }
  public boolean grantProgress(String name) { return requirements.names().contains(name) && done.add(name); }
}
