// Stand-in for Minecraft's net.minecraft.client.renderer.LightTexture: packed block/sky light values.
package net.minecraft.client.renderer;

public final class LightTexture {
  public static final int FULL_BRIGHT = 15728880;

  private LightTexture() {
  }

  public static int pack(int block, int sky) { return block << 4 | sky << 20; }
  public static int block(int packed) { return packed >>> 4 & 0xF; }
}
