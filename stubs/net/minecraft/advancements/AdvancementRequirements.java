// Stand-in for Minecraft's net.minecraft.advancements.AdvancementRequirements: groups of criteria; every group
package net.minecraft.advancements;

import java.util.*;
import java.util.function.Predicate;

public record AdvancementRequirements(List<List<String>> requirements) {
  public static final AdvancementRequirements EMPTY = new AdvancementRequirements(List.of());

  public static AdvancementRequirements allOf(Collection<String> criteria) {
    return new AdvancementRequirements(criteria.stream().map(List::of).toList());
  }

  public int size() { return requirements.size(); }
  public boolean isEmpty() { return requirements.isEmpty(); }
  public boolean test(Predicate<String> done) {
    if (requirements.isEmpty()) return false;
    for (List<String> group : requirements) if (group.stream().noneMatch(done)) return false;
    return true;
  }
  public Set<String> names() {
    Set<String> out = new LinkedHashSet<>();
    requirements.forEach(out::addAll);
    return out;
  }
}
