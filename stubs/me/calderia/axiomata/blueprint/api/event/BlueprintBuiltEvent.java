// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.event.BlueprintBuiltEvent: built event.
package me.calderia.axiomata.blueprint.api.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public record BlueprintBuiltEvent(ItemStack blueprint, Entity result, Entity worker) {}
