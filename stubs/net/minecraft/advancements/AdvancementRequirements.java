// Stand-in for Minecraft's net.minecraft.advancements.AdvancementRequirements: groups of criteria, one of each group needed.
package net.minecraft.advancements;

import java.util.*;
import java.util.function.Predicate;

public record AdvancementRequirements(List<List<String>> requirements) {
  public static AdvancementRequirements allOf(Collection<String> criteria) { return new AdvancementRequirements(criteria.stream().map(List::of).toList()); }
  public boolean test(Predicate<String> done) { return !requirements.isEmpty() && requirements.stream().allMatch(g -> g.stream().anyMatch(done)); }
  public Set<String> names() {
    Set<String> out = new HashSet<>();
    requirements.forEach(out::addAll);
    return out;
  }
}
