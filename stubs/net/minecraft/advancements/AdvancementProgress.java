// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress: which criteria one player has done.
package net.minecraft.advancements;

import java.time.Instant;
import java.util.*;

public class AdvancementProgress {
  private final Map<String, Instant> criteria = new LinkedHashMap<>();
  private AdvancementRequirements requirements = AdvancementRequirements.EMPTY;

  public void update(AdvancementRequirements requirements) {
    criteria.keySet().retainAll(requirements.names());
    for (String name : requirements.names()) criteria.putIfAbsent(name, null);
    this.requirements = requirements;
  }

  public boolean isDone() { return requirements.test(this::isCriterionDone); }
  public boolean isCriterionDone(String name) { return criteria.get(name) != null; }

  public boolean grantProgress(String name) {
    if (!criteria.containsKey(name) || criteria.get(name) != null) return false;
    criteria.put(name, Instant.now());
    return true;
  }

  @Override public String toString() { return "AdvancementProgress{criteria=" + criteria + ", requirements=" + requirements + "}"; }
}
