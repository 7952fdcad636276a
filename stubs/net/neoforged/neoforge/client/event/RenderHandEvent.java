// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderHandEvent: hand render.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
  private final InteractionHand hand;

  /**
   * This stub keeps only the hand and drops the pose stack, buffers, light, timing and stack
   * arguments that NeoForge's event exposes.
   */
  public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick, float pitch, float swing, float equip, ItemStack stack) { this.hand = hand; }

  public InteractionHand getHand() { return hand; }
}
