// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.event.BlueprintCreatedEvent: drawn event.
package me.calderia.axiomata.blueprint.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record BlueprintCreatedEvent(ItemStack blueprint, Player player) {}
