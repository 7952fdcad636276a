// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: placeholder.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher { }
