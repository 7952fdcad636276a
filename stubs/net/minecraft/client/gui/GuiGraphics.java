// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: records what is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import org.joml.Vector3f;

public class GuiGraphics {
  public record Rect(int x1, int y1, int x2, int y2) { }
  public record Text(String text, int x, int y, int color, Rect clip) { }
  public record Item(ItemStack stack, int x, int y, Rect clip) { }
  public record Fill(int x1, int y1, int x2, int y2, int color, Rect clip) { }
  public record Blit(ResourceLocation texture, int x, int y, int width, int height) { }
  public record Tooltip(String text, int x, int y) { }

  private final Minecraft minecraft;
  private final PoseStack pose = new PoseStack();
  private final MultiBufferSource.BufferSource bufferSource;
  private final Deque<Rect> scissor = new ArrayDeque<>();
  public final List<Text> texts = new ArrayList<>();
  public final List<Item> items = new ArrayList<>();
  public final List<Fill> fills = new ArrayList<>();
  public final List<Blit> blits = new ArrayList<>();
  public final List<Tooltip> tooltips = new ArrayList<>();

  public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    this.minecraft = minecraft;
    this.bufferSource = bufferSource;
  }

  /**
   * The size is fixed at 640 by 360 here, unlike Minecraft, which reads the window's scaled size.
   */
  public int guiWidth() { return 640; }
  public int guiHeight() { return 360; }
  public PoseStack pose() { return pose; }
  public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
  public void flush() { bufferSource.endBatch(); }
  public void disableScissor() { scissor.pop(); }
  public void hLine(int x1, int x2, int y, int color) { fill(x1, y, x2 + 1, y + 1, color); }

  private int[] at(float x, float y) {
    Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
    return new int[] {Math.round(p.x), Math.round(p.y)};
  }

  public void enableScissor(int x1, int y1, int x2, int y2) {
    int[] a = at(x1, y1), b = at(x2, y2);
    Rect o = scissor.isEmpty() ? new Rect(a[0], a[1], b[0], b[1]) : scissor.peek();
    scissor.push(new Rect(Math.max(a[0], o.x1), Math.max(a[1], o.y1), Math.min(b[0], o.x2), Math.min(b[1], o.y2)));
  }

  public void fill(int x1, int y1, int x2, int y2, int color) {
    int[] a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
    fills.add(new Fill(a[0], a[1], b[0], b[1], color, scissor.peek()));
  }

  public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
  public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return drawString(font, FormattedCharSequence.toPlainString(text), x, y, color, shadow); }
  public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }

  public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
    int[] p = at(x, y);
    texts.add(new Text(text, p[0], p[1], color, scissor.peek()));
    return x + font.width(text) + (shadow ? 1 : 0);
  }

  /**
   * UV coordinates and texture size are ignored and nothing is drawn; only the texture, position
   * and size are recorded, unlike Minecraft, which draws that region of the texture.
   */
  public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
    int[] p = at(x, y);
    blits.add(new Blit(texture, p[0], p[1], width, height));
  }

  public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
    blit(texture, x, y, width, height, u, v, width, height, texWidth, texHeight);
  }

  public void renderItem(ItemStack stack, int x, int y) {
    if (stack.isEmpty()) return;
    int[] p = at(x, y);
    items.add(new Item(stack.copy(), p[0], p[1], scissor.peek()));
    pose.pushPose();
    pose.translate(x + 8, y + 8, 150);
    pose.scale(16, -16, 16);
    minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 15728880, 655360, pose, bufferSource, minecraft.level, 0);
    pose.popPose();
  }

  /**
   * Only the stack count is drawn here, unlike Minecraft, which also draws durability bars and
   * cooldown overlays.
   */
  public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    String count = String.valueOf(stack.getCount());
    if (stack.getCount() > 1) drawString(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFF, true);
  }

  public void renderTooltip(Font font, ItemStack stack, int x, int y) { renderTooltip(font, stack.getHoverName(), x, y); }
  /**
   * Only the plain text is recorded, unlike Minecraft, which draws a framed tooltip box.
   */
  public void renderTooltip(Font font, Component text, int x, int y) { tooltips.add(new Tooltip(text.getString(), x, y)); }
}
