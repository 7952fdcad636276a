// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderHandEvent: one first-person hand is about to be drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
  private final InteractionHand hand;
  private final ItemStack stack;

  public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight,
               float partialTick, float interpolatedPitch, float swingProgress, float equipProgress, ItemStack stack) {
    this.hand = hand;
    this.stack = stack;
  }

  public InteractionHand getHand() { return hand; }
}
