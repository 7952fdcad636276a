// Stand-in for Architectury's dev.architectury.event.events.common.InteractionEvent: item right-click hook, fed by NeoForge.
package dev.architectury.event.events.common;

import dev.architectury.event.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public interface InteractionEvent {
  Event<RightClickItem> RIGHT_CLICK_ITEM = Bridge.rightClickItem();

  interface RightClickItem {
    CompoundEventResult<ItemStack> click(Player player, InteractionHand hand);
  }

  final class Bridge {
    private static Event<RightClickItem> rightClickItem() {
      Event<RightClickItem> event = EventFactory.createCompoundEventResult();
      NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickItem.class, e -> {
        CompoundEventResult<ItemStack> result = event.invoker().click(e.getEntity(), e.getHand());
        if (result.isPresent()) {
          e.setCanceled(true);
          e.setCancellationResult(result.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL);
        }
      });
      return event;
    }
  }
}
