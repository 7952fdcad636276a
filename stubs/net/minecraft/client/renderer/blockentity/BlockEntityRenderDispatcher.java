// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: passed to item renderers; no block entities drawn.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
