// Stand-in for Architectury's dev.architectury.event.events.common.InteractionEvent: right-click hook.
package dev.architectury.event.events.common;

import dev.architectury.event.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public interface InteractionEvent {
  Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createCompoundEventResult();

  interface RightClickItem {
    CompoundEventResult<ItemStack> click(Player player, InteractionHand hand);
  }
}
