/*
 * Lets the player step a caliber up or down, preview the cast item, its cost and its yield, and
 * then cast. Each button sends a numeric id to the open menu through the game mode. containerTick
 * re-reads the menu every tick to enable or disable the buttons. renderBg draws the background and
 * a double-size preview of the output, and renderLabels writes the caliber, cost and yield text.
 * render adds a tooltip over the preview area. The colours loaded from the palette file in init
 * replace the defaults below.
 */
package me.calderia.siegeworks.client;

import me.calderia.siegeworks.client.gui.GuiPalette;
import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.item.crafting.CastingRecipe;
import me.calderia.siegeworks.menu.CastingMenu;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The casting table: pick a caliber with the minus and plus buttons, preview the output, its cost and yield, and cast.
 */
public final class CastingScreen extends AbstractContainerScreen<CastingMenu> {

    private static final ResourceLocation TEXTURE = MinecraftVersionCompat.id("siegeworks", "textures/gui/casting.png");
    private static final ResourceLocation COLORS = MinecraftVersionCompat.id("siegeworks", "gui/casting.properties");

    /**
     * Defaults apply until init loads the palette, and the palette lookups fall back to these same
     * values when a key is absent.
     */
    private int textColor = 0x404040;
    private int headingColor = 0x303030;
    private int countColor = 0xffffff;

    private Button cast;
    private Button less;
    private Button more;

    public CastingScreen(CastingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The background is taller so the caliber row, the preview and the cast button fit above
        // the player inventory, and the inventory label moves down to y 100 to match.
        imageHeight = 196;
        inventoryLabelY = 100;
    }

    @Override
    protected void init() {
        super.init();
        GuiPalette palette = GuiPalette.load(minecraft.getResourceManager(), COLORS);
        textColor = palette.color("text", 0x404040);
        headingColor = palette.color("heading", 0x303030);
        countColor = palette.color("count", 0xffffff);
        // The menu receives these ids through handleInventoryButtonClick: 0 lowers the caliber, 1
        // raises it and 2 casts. Changing the numbers here means changing how the menu reads them.
        less = addRenderableWidget(Button.builder(Component.literal("−"), b -> send(0))
                .bounds(leftPos + 76, topPos + 24, 20, 20).build());
        more = addRenderableWidget(Button.builder(Component.literal("+"), b -> send(1))
                .bounds(leftPos + 148, topPos + 24, 20, 20).build());
        cast = addRenderableWidget(Button.builder(Component.translatable("gui.siegeworks.casting.cast"), b -> send(2))
                .bounds(leftPos + 8, topPos + 76, 160, 20).build());
    }

    private void send(int id) {
        // gameMode can be null when no level is connected, and the click is then silently dropped.
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        }
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // These are recomputed every tick from the menu's synced state, so the minus button greys
        // out at the minimum caliber and the plus button at the maximum.
        cast.active = menu.canCast();
        less.active = menu.caliber() > RoundShotSize.MIN_CALIBER;
        more.active = menu.caliber() < RoundShotSize.MAX_CALIBER;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;
        // Passing the image size as the texture size draws the whole texture unscaled, at 176 by
        // 196 or whatever imageWidth is.
        g.blit(TEXTURE, x, y, 0.0f, 0.0f, imageWidth, imageHeight, imageWidth, imageHeight);
        CastingRecipe recipe = menu.recipe();
        if (recipe != null) {
            ItemStack output = recipe.output(menu.caliber());
            // The 16-pixel item is scaled 2x about the offset (22, 31), so it covers 22..54 across
            // and 31..63 down, relative to the screen origin.
            g.pose().pushPose();
            g.pose().translate(x + 22, y + 31, 0);
            g.pose().scale(2.0f, 2.0f, 1.0f);
            g.renderItem(output, 0, 0);
            g.pose().popPose();
            // The stack count is drawn separately because the scaled renderItem call draws no
            // count. It is right-aligned to x+64, so "12", 12 pixels wide, starts at x+52.
            if (output.getCount() > 1) {
                String count = Integer.toString(output.getCount());
                g.drawString(font, count, x + 64 - font.width(count), y + 61, countColor, true);
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // By the time renderLabels runs the pose is already translated to leftPos/topPos, so these
        // coordinates are relative to the background.
        g.drawString(font, title, titleLabelX, titleLabelY, headingColor, false);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, textColor, false);
        MutableComponent caliberLabel = Component.translatable("gui.siegeworks.casting.caliber", menu.caliber());
        // Centred on x 122, which is the midpoint between the minus button's right edge (76+20=96)
        // and the plus button's left edge (148).
        g.drawString(font, caliberLabel, 122 - font.width(caliberLabel) / 2, 30, textColor, false);
        CastingRecipe recipe = menu.recipe();
        if (recipe != null) {
            CastingRecipe.Batch batch = recipe.batch(menu.caliber());
            g.drawString(font, Component.translatable("gui.siegeworks.casting.cost", batch.cost()), 76, 49, textColor, false);
            g.drawString(font, Component.translatable("gui.siegeworks.casting.yield", batch.count()), 76, 61, textColor, false);
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);
        // First comes the usual tooltip for the slot under the mouse. Then comes the preview
        // tooltip for the 60 by 48 box at (8, 23), which encloses the 32-pixel preview drawn at
        // (22, 31).
        renderTooltip(g, mouseX, mouseY);
        if (isHovering(8, 23, 60, 48, mouseX, mouseY) && menu.recipe() != null) {
            g.renderTooltip(font, menu.recipe().output(menu.caliber()), mouseX, mouseY);
        }
    }
}
