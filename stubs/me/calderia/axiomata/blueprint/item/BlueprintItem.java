// Stand-in for Axiomata's me.calderia.axiomata.blueprint.item.BlueprintItem: blueprint item.
package me.calderia.axiomata.blueprint.item;

import me.calderia.axiomata.blueprint.api.definition.*;
import me.calderia.axiomata.blueprint.api.event.*;
import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;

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

  // The finished construction at the site: the blueprint's entity, or its item dropped there.
  public static Entity build(ServerLevel level, ItemStack blueprint, Vec3 site, Entity worker) {
    BlueprintDefinition.Result made = BlueprintDefinitions.get(getRecipeId(blueprint)).result();
    Entity result = made.entity() != null ? BuiltInRegistries.ENTITY_TYPE.get(made.entity()).create(level)
        : new ItemEntity(level, 0, 0, 0, new ItemStack(BuiltInRegistries.ITEM.get(made.item()), made.count()));
    result.moveTo(site.x, site.y, site.z, worker.getYRot(), 0);
    level.addFreshEntity(result);
    BlueprintEvents.BUILT.post(new BlueprintBuiltEvent(blueprint, result, worker));
    return result;
  }

  public static String getRecipeId(ItemStack stack) {
    CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    return stack.getItem() instanceof BlueprintItem && tag.contains("BlueprintRecipe") ? tag.getString("BlueprintRecipe") : null;
  }
}
