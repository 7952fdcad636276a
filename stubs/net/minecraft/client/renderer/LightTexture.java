// Stand-in for Minecraft's net.minecraft.client.renderer.LightTexture: light values.
package net.minecraft.client.renderer;

public final class LightTexture {
  public static final int FULL_BRIGHT = 15728880;
}
