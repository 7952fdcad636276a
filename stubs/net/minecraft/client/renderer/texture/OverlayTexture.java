// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture: packed hurt/white overlay coordinates.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
  public static final int NO_OVERLAY = pack(0, 10);

  private OverlayTexture() {
  }

  public static int pack(int u, int v) { return u | v << 16; }
  public static int u(float whiteness) { return (int) (whiteness * 15.0F); }
  public static int v(boolean hurt) { return hurt ? 3 : 10; }
}
