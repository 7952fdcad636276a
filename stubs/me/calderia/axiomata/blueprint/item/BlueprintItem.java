// Stand-in for Axiomata's me.calderia.axiomata.blueprint.item.BlueprintItem: a drawn plan bound to a recipe.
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
  private static final String RECIPE = "BlueprintRecipe";
  private static final String DEFINITION = "BlueprintDefinition";

  public BlueprintItem(Item.Properties properties) {
    super(properties);
  }

  public static ItemStack create(BlueprintDefinition definition, String recipeId) {
    ItemStack stack = new ItemStack(BlueprintItems.BLUEPRINT.get());
    CompoundTag tag = new CompoundTag();
    tag.putString(RECIPE, recipeId);
    if (definition != null) tag.putString(DEFINITION, definition.id());
    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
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
    if (!(stack.getItem() instanceof BlueprintItem)) return null;
    CustomData data = stack.get(DataComponents.CUSTOM_DATA);
    if (data == null) return null;
    CompoundTag tag = data.copyTag();
    return tag.contains(RECIPE) ? tag.getString(RECIPE) : null;
  }
}
