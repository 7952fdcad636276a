// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.definition.BlueprintDefinition: blueprint data.
package me.calderia.axiomata.blueprint.api.definition;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record BlueprintDefinition(String id, Result result, List<Requirement> totals) {
  // An entity result (an engine) has no item.
  public record Result(ResourceLocation item, ResourceLocation entity, int count) {}

  public record Requirement(ResourceLocation item, int count) {
    public ItemStack displayStack() { return new ItemStack(BuiltInRegistries.ITEM.get(item)); }
  }
}
