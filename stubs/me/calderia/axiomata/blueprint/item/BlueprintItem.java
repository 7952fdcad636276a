// Stand-in for Axiomata's me.calderia.axiomata.blueprint.item.BlueprintItem: blueprint item.
package me.calderia.axiomata.blueprint.item;

import me.calderia.axiomata.blueprint.api.definition.BlueprintDefinition;
import me.calderia.axiomata.blueprint.api.event.*;
import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;

public class BlueprintItem extends Item {
  public BlueprintItem(Item.Properties properties) { super(properties); }

  public static ItemStack create(BlueprintDefinition definition, String recipeId) {
    ItemStack stack = new ItemStack(BlueprintItems.BLUEPRINT.get());
    CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("BlueprintRecipe", recipeId));
    return stack;
  }

  public static ItemStack draw(Player player, BlueprintDefinition definition, String recipeId) {
    ItemStack stack = create(definition, recipeId);
    BlueprintEvents.CREATED.post(new BlueprintCreatedEvent(stack, player));
    return stack;
  }

  public static void build(ServerLevel level, ItemStack blueprint, Entity result, Entity worker) {
    level.addFreshEntity(result);
    BlueprintEvents.BUILT.post(new BlueprintBuiltEvent(blueprint, result, worker));
  }

  public static String getRecipeId(ItemStack stack) {
    CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    return stack.getItem() instanceof BlueprintItem && tag.contains("BlueprintRecipe") ? tag.getString("BlueprintRecipe") : null;
  }
}
