/*
 * Shows the siege manual as an open two-page book with three views: a contents spread of chapters,
 * a chapter view with its entry index, and an entry spread with an illustration on the left and
 * paged instruction text on the right. init centres a Layout, loads the colours and paginates
 * every entry into leaves with folio numbers. buildNavigation then adds the clickable widgets for
 * the current view. navigate, goBack and turnPage change page, chapter and leaf, keep a history
 * stack and re-run init, while static fields remember the place so reopening resumes there. render
 * dispatches on which of page and chapter are null.
 */
package me.calderia.siegeworks.client.guide;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.calderia.axiomata.blueprint.api.definition.BlueprintDefinitions;
import me.calderia.axiomata.blueprint.item.BlueprintItem;
import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import me.calderia.siegeworks.client.SiegeworksKeyMappings;
import me.calderia.siegeworks.client.gui.GuiPalette;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

import org.lwjgl.glfw.GLFW;

/** In-game siege manual laid out as an open book with contents, chapter indexes and entry spreads. */
public final class SiegeManualScreen extends Screen {
    /**
     * Opened by the wiki button on the contents spread, and also shown as that button's tooltip.
     */
    private static final String WIKI_URL = "https://manual.example/wiki";
    /**
     * Book paper texture; renderPaper cuts it into a 5 by 3 grid of patches using PAPER_COLUMNS
     * and PAPER_ROWS.
     */
    private static final ResourceLocation PAPER = art("gui/siege_manual.png");
    private static final ResourceLocation CONTROLS = art("gui/siege_manual_controls.png");
    private static final ResourceLocation NAVIGATION = art("gui/siege_manual_navigation.png");
    private static final ResourceLocation CULVERIN_DRAWING = art("blueprint/culverin.png");
    private static final ResourceLocation COLORS = MinecraftVersionCompat.id("siegeworks", "gui/siege_manual.properties");
    /**
     * Full texture size in pixels, passed to blit as the texture dimensions.
     */
    private static final int PAPER_WIDTH = 312;
    private static final int PAPER_HEIGHT = 184;
    /**
     * Source patch boundaries: an 18px left edge, left page, 20px spine (145 to 165), right page,
     * and a 64px right edge (248 to 312).
     */
    private static final int[] PAPER_COLUMNS = {0, 18, 145, 165, 248, PAPER_WIDTH};
    private static final int[] PAPER_ROWS = {0, 37, 148, PAPER_HEIGHT};

    /**
     * Static memory of the last place viewed; the instance fields below start from these values,
     * so a newly opened screen resumes where the previous one stopped.
     */
    private static ManualEntry lastPage;
    private static ManualEntry.Chapter lastChapter;
    private static int lastLeaf;

    /**
     * A null page with a non-null chapter means the chapter view; both null means the contents
     * spread.
     */
    private ManualEntry page = lastPage;
    private ManualEntry.Chapter chapter = lastChapter;
    /**
     * Rebuilt on every init because it depends on the current screen size.
     */
    private Layout layout;
    /**
     * Set only when the current entry's model is a TowerGuidePreview; used to draw callouts beside
     * the tower model.
     */
    private TowerGuidePreview tower;
    /**
     * Colours read from the palette file in init, with built-in defaults.
     */
    private int ink;
    private int heading;
    private int link;
    private int line;
    /**
     * Snapshot of a view and its leaf, pushed before each move so goBack can restore it.
     */
    private record Place(ManualEntry page, ManualEntry.Chapter chapter, int leaf) {}

    /**
     * Used as a stack: moves addLast and goBack pollLast, so the most recent place is restored
     * first.
     */
    private final ArrayDeque<Place> history = new ArrayDeque<>();
    private final GuideEngineModels models = new GuideEngineModels();
    private final GuideModelPreview modelPreview = new GuideModelPreview();
    /**
     * Caches empty Optionals too, so a recipe that cannot be read is not looked up again every
     * frame.
     */
    private final Map<String, Optional<GuideRecipe>> recipes = new HashMap<>();
    /**
     * Cleared at the start of each frame and set by drawItem when the pointer is over an item;
     * render draws its tooltip after the widgets.
     */
    private ItemStack hoveredItem = ItemStack.EMPTY;
    private int leaf = lastLeaf;
    /**
     * For each entry, its leaves in order; each leaf is the list of lines for the right page, with
     * FormattedCharSequence.EMPTY marking a paragraph gap.
     */
    private final Map<ManualEntry, List<List<FormattedCharSequence>>> leaves = new EnumMap<>(ManualEntry.class);
    /**
     * Folio of the left page of an entry's first leaf; the right page is one higher and each later
     * leaf adds two.
     */
    private final Map<ManualEntry, Integer> entryFolios = new EnumMap<>(ManualEntry.class);
    private final Map<ManualEntry.Chapter, Integer> chapterFolios = new EnumMap<>(ManualEntry.Chapter.class);

    /**
     * Private; open is the only way to create the screen.
     */
    private SiegeManualScreen() {
        super(Component.translatable("item.siegeworks.siege_manual"));
    }

    public static void open() {
        Minecraft.getInstance().setScreen(new SiegeManualScreen());
    }

    @Override
    protected void init() {
        // Book size is capped at 452 by 244 and keeps at least a 6px margin on each side, so a
        // 400px-wide window gives a 388px book.
        int width = Math.min(452, this.width - 12);
        int height = Math.min(244, this.height - 12);
        // Centres the book in the window.
        layout = new Layout((this.width - width) / 2, (this.height - height) / 2, width, height);
        var palette = GuiPalette.load(minecraft.getResourceManager(), COLORS);
        ink = palette.color("text", 0x48382a);
        heading = palette.color("heading", 0x493223);
        link = palette.color("link", 0x324f65);
        line = palette.color("line", 0xb29b75);
        // The tower preview is looked up only when the entry has a model and a level exists to
        // build it in.
        if (page != null && page.modelId() != null && minecraft.level != null) {
            Entity model = models.get(page.modelId(), minecraft.level);
            if (model instanceof TowerGuidePreview preview) {
                tower = preview;
            }
        }
        // Pagination depends on the new layout and font, so it runs after the layout is set and
        // before the leaf is clamped.
        paginate();
        if (page != null) {
            // A resize can change how many leaves an entry has, so the restored leaf is clamped;
            // leaf 3 with only two leaves becomes 1.
            leaf = Mth.clamp(leaf, 0, leaves.get(page).size() - 1);
        }
        // Widgets come last because their positions come from the layout and the leaf count.
        buildNavigation();
    }

    private void buildNavigation() {
        // Called again on every move, so old widgets are removed before new ones are added.
        clearWidgets();
        // The contents spread has only chapter links and the wiki button, with no page-turn
        // arrows, hence the early return.
        if (page == null && chapter == null) {
            for (ContentsLink link : contentsLinks()) {
                // Width is the column minus 23, leaving room at the right edge where
                // renderContents draws the chapter's folio.
                addRenderableWidget(new TextButton(link.x, link.y, layout.column() - 23, link.height, 0,
                        chapterTitle(link.chapter), b -> goToChapter(link.chapter)));
            }
            Component wikiLabel = key("wiki");
            int wikiHeight = textHeight(wikiLabel, layout.column()) + 2;
            // Placed at the bottom of the right column, 8px above the footer, with its height
            // taken from the wrapped label.
            var wiki = new TextButton(layout.rightText(), layout.footer() - wikiHeight - 8, layout.column(), wikiHeight, 0, wikiLabel,
                    b -> handleComponentClicked(wikiLabel.copy().withStyle(style -> style.withClickEvent(
                            new ClickEvent(ClickEvent.Action.OPEN_URL, WIKI_URL))).getStyle()));
            wiki.setTooltip(Tooltip.create(Component.literal(WIKI_URL)));
            addRenderableWidget(wiki);
            return;
        }
        // The all-chapters link is right-aligned against the ribbon, with its width capped at one
        // column.
        Component contentsLabel = key("all_chapters");
        int contentsWidth = Math.min(font.width(contentsLabel), layout.column());
        addRenderableWidget(new TextButton(layout.ribbonX() - contentsWidth - 6, layout.y + 16, contentsWidth,
                textHeight(contentsLabel, contentsWidth) + 2, 0, contentsLabel, b -> goToContents()));
        // The chapter view lists its entries as links; an entry view instead shows its chapter
        // title as a link back to the chapter.
        if (page == null) {
            for (IndexLink link : indexLinks()) {
                addRenderableWidget(new TextButton(link.x, link.y, layout.column() - 23, link.height, 2,
                        entryLabel(link.entry), b -> goTo(link.entry)));
            }
        } else {
            Component title = chapterTitle(chapter);
            addRenderableWidget(new TextButton(layout.leftText(), layout.y + 16, layout.column(),
                    textHeight(title, layout.column()) + 2, 0, title, b -> goToChapter(chapter)));
        }
        // A back arrow is shown in every view except contents; turning back from the first chapter
        // returns to contents.
        addRenderableWidget(new TurnPageButton(layout.leftText(), false));
        // && binds tighter than ||: the forward arrow shows when more leaves remain, in any
        // chapter view, or when a later entry exists. page.ordinal() runs only when page is
        // non-null because the page == null test comes first.
        if (page != null && leaf + 1 < leaves.get(page).size() || page == null || page.ordinal() + 1 < ManualEntry.values().length) {
            addRenderableWidget(new TurnPageButton(layout.rightText() + layout.column() - 23, true));
        }
    }

    /**
     * Number of chapters on the left page, rounded up; five chapters put three on the left and two
     * on the right.
     */
    private int contentsSplit() {
        return (ManualEntry.Chapter.values().length + 1) / 2;
    }

    private record ContentsLink(ManualEntry.Chapter chapter, int x, int y, int height) {}

    private List<ContentsLink> contentsLinks() {
        List<ContentsLink> links = new ArrayList<>();
        // The left column starts below the book title, which is the Screen title, but never higher
        // than textTop plus 5.
        int left = Math.max(layout.y + 22 + textHeight(title, layout.column()) + 12, layout.textTop() + 5);
        int right = rightTextTop() + 5;
        for (ManualEntry.Chapter chapter : ManualEntry.Chapter.values()) {
            boolean onLeft = chapter.ordinal() < contentsSplit();
            // Each link's height is its wrapped title, a 3px gap, its wrapped summary and 9px of
            // spacing before the next chapter.
            int height = textHeight(chapterTitle(chapter), layout.column() - 23) + 3
                    + textHeight(key("chapter." + chapter.id + ".summary"), layout.column()) + 9;
            links.add(new ContentsLink(chapter, onLeft ? layout.leftText() : layout.rightText(), onLeft ? left : right, height));
            if (onLeft) {
                left += height;
            } else {
                right += height;
            }
        }
        return links;
    }

    /**
     * Returns whether anything moved. Turning within the entry's leaves comes first, then the
     * chapter view, then moving between entries in ManualEntry declaration order.
     */
    private boolean turnPage(int delta) {
        if (page != null && leaf + delta >= 0 && leaf + delta < leaves.get(page).size()) {
            // A leaf turn is pushed to history, so back undoes a single page turn.
            history.addLast(new Place(page, chapter, leaf));
            leaf += delta;
            lastLeaf = leaf;
            buildNavigation();
            return true;
        }
        if (page == null) {
            if (chapter == null) {
                return false;
            }
            if (delta > 0) {
                // Forward from a chapter view opens the chapter's first entry.
                goTo(chapter.entries().get(0));
            } else if (chapter.ordinal() == 0) {
                goToContents();
            } else {
                // Back from a chapter view opens the last leaf of the last entry in the previous
                // chapter.
                List<ManualEntry> previous = ManualEntry.Chapter.values()[chapter.ordinal() - 1].entries();
                goTo(previous.get(previous.size() - 1));
                showLastLeaf();
            }
            return true;
        }
        int next = page.ordinal() + delta;
        // Back from a chapter's first entry returns to that chapter's view, not the previous
        // entry.
        if (delta < 0 && page == chapter.entries().get(0)) {
            goToChapter(chapter);
        } else if (next >= 0 && next < ManualEntry.values().length) {
            ManualEntry target = ManualEntry.values()[next];
            // Crossing into another chapter lands on that chapter's view, so each chapter's spread
            // is passed through in order.
            if (target.chapter != chapter) {
                goToChapter(target.chapter);
            } else {
                goTo(target);
                // goTo resets the leaf to 0, so going backwards then jumps to the entry's last
                // leaf.
                if (delta < 0) {
                    showLastLeaf();
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Must run after goTo or navigate has re-paginated, since it reads the current entry's leaf
     * count.
     */
    private void showLastLeaf() {
        leaf = leaves.get(page).size() - 1;
        lastLeaf = leaf;
        buildNavigation();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Backspace or Alt+Left goes back; && binds tighter than ||, so the Alt check applies only
        // to Left.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE || keyCode == GLFW.GLFW_KEY_LEFT && (modifiers & GLFW.GLFW_MOD_ALT) != 0) {
            return goBack();
        }
        // turnPage runs only when its key matched; if it cannot move, the key falls through to the
        // default handling.
        if (keyCode == GLFW.GLFW_KEY_PAGE_UP && turnPage(-1) || keyCode == GLFW.GLFW_KEY_PAGE_DOWN && turnPage(1)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Mouse button 4, usually the back side button, also goes back.
        if (button == GLFW.GLFW_MOUSE_BUTTON_4) {
            return goBack();
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Moving to the current view is ignored, so repeated clicks add no duplicate history. The
     * current leaf is saved before the view changes.
     */
    private void navigate(ManualEntry target, ManualEntry.Chapter chapter) {
        if (page == target && this.chapter == chapter) {
            return;
        }
        history.addLast(new Place(page, this.chapter, leaf));
        page = target;
        this.chapter = chapter;
        rememberAndInit();
    }

    /**
     * Returns false with nothing to restore. No history is pushed here, so repeated back presses
     * walk further back through the stack.
     */
    private boolean goBack() {
        Place previous = history.pollLast();
        if (previous == null) {
            return false;
        }
        page = previous.page;
        chapter = previous.chapter;
        rememberAndInit();
        // rememberAndInit reset the leaf to 0, so the saved leaf is restored afterwards, clamped
        // to the new leaf count; views without an entry use 0.
        leaf = Mth.clamp(previous.leaf, 0, page == null ? 0 : leaves.get(page).size() - 1);
        lastLeaf = leaf;
        buildNavigation();
        return true;
    }

    private void goTo(ManualEntry target) {
        navigate(target, target.chapter);
    }

    private void goToChapter(ManualEntry.Chapter target) {
        navigate(null, target);
    }

    private void goToContents() {
        navigate(null, null);
    }

    /**
     * Records the new place in the static memory, starts at leaf 0 and rebuilds layout, pagination
     * and widgets.
     */
    private void rememberAndInit() {
        lastPage = page;
        lastChapter = chapter;
        leaf = 0;
        lastLeaf = 0;
        init();
    }

    private static Component chapterTitle(ManualEntry.Chapter chapter) {
        return key("chapter." + chapter.id);
    }

    @Override
    public void tick() {
        // Advances the preview model entities once per game tick.
        models.tick();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Cleared first so a tooltip appears only if drawItem finds the pointer over an item
        // during this frame.
        hoveredItem = ItemStack.EMPTY;
        // Draws its own dimming overlay because renderBackground is empty.
        graphics.fill(0, 0, width, height, 0x900e0a06);
        renderPaper(graphics);
        Lighting.setupFor3DItems();
        if (page != null) {
            // Clips the illustration to the left column, between illustrationTop and 7px above the
            // footer.
            graphics.enableScissor(layout.leftText(), illustrationTop(),
                    layout.leftText() + layout.column(), layout.footer() - 7);
            renderIllustration(graphics, mouseX, mouseY);
            graphics.disableScissor();
        } else if (chapter != null) {
            renderChapter(graphics);
        }
        // Raises everything that follows by 400 on the z axis, so text, widgets and tooltips draw
        // over the items and models already rendered.
        graphics.pose().pushPose();
        graphics.pose().translate(0.0F, 0.0F, 400.0F);
        Component title = rightHeading();
        int textX = layout.rightText();
        int titleY = layout.y + 32;
        // drawWrapped returns the y below the last line, so the rule sits 3px under the heading
        // however many lines it wraps to.
        int ruleY = drawWrapped(graphics, title, textX, titleY, layout.column(), heading) + 3;
        graphics.hLine(textX, textX + layout.column() - 1, ruleY, opaque(line));
        if (page == null && chapter == null) {
            renderContents(graphics);
        } else if (page == null) {
            renderChapterIndex(graphics);
        } else {
            renderInstructions(graphics);
            // With an entry folio of 6 on leaf 1, the pages are numbered 8 and 9.
            drawFolio(graphics, layout.leftText(), entryFolios.get(page) + leaf * 2);
            drawFolio(graphics, layout.rightText(), entryFolios.get(page) + leaf * 2 + 1);
        }
        // Draws the widgets added by buildNavigation.
        super.render(graphics, mouseX, mouseY, partialTick);
        if (!hoveredItem.isEmpty()) {
            graphics.renderTooltip(font, hoveredItem, mouseX, mouseY);
        }
        graphics.pose().popPose();
    }

    /**
     * Centres the number under the column, just below the footer.
     */
    private void drawFolio(GuiGraphics graphics, int x, int number) {
        String folio = Integer.toString(number);
        graphics.drawString(font, folio, x + (layout.column() - font.width(folio)) / 2, layout.footer() + 4, ink, false);
    }

    private void renderContents(GuiGraphics graphics) {
        int y = layout.y + 22;
        // Screen title at the top of the left page; contentsLinks starts the left chapter list
        // below it.
        for (FormattedCharSequence line : font.split(title, layout.column())) {
            graphics.drawString(font, line, layout.leftText(), y, heading, false);
            y += font.lineHeight + 1;
        }
        for (ContentsLink link : contentsLinks()) {
            // The chapter's folio is right-aligned on the same line as its title link.
            String folio = Integer.toString(chapterFolios.get(link.chapter));
            graphics.drawString(font, folio, link.x + layout.column() - font.width(folio), link.y, heading, false);
            int summaryY = link.y + textHeight(chapterTitle(link.chapter), layout.column() - 23) + 3;
            drawWrapped(graphics, key("chapter." + link.chapter.id + ".summary"), link.x, summaryY,
                    layout.column(), ink);
        }
    }

    /**
     * Chapters with more than ten entries split their index across both pages.
     */
    private boolean spreadIndex() {
        return chapter != null && chapter.entries().size() > 10;
    }

    /**
     * The right-page heading is the entry title, the contents label, the "in chapter" label for a
     * split index, or the chapter title.
     */
    private Component rightHeading() {
        return page != null ? key(page.id) : chapter == null ? key("contents")
                : spreadIndex() ? key("in_chapter") : chapterTitle(chapter);
    }

    /**
     * Body text starts 10px below the heading, however many lines the heading wraps to.
     */
    private int rightTextTop() {
        return layout.y + 32 + textHeight(rightHeading(), layout.column()) + 10;
    }

    /**
     * Uses a shorter index label when its translation exists, otherwise the entry's title.
     */
    private Component entryLabel(ManualEntry entry) {
        String key = "gui.siegeworks.manual." + entry.id + ".index";
        return I18n.exists(key)
                ? Component.translatable(key) : key(entry.id);
    }

    private record IndexLink(ManualEntry entry, int x, int y, int height) {}

    private List<IndexLink> indexLinks() {
        List<IndexLink> links = new ArrayList<>();
        List<ManualEntry> entries = chapter.entries();
        // A split of 0 puts every entry on the right page. With 13 entries, 7 go left and 6 right.
        int split = spreadIndex() ? (entries.size() + 1) / 2 : 0;
        // Left entries start below the chapter title that renderChapterIndex draws at the same y.
        int left = layout.y + 32 + textHeight(chapterTitle(chapter), layout.column()) + 10;
        int right = rightTextTop();
        // Each side gets its own gap, so both columns spread to fill their page.
        int leftGap = indexGap(entries.subList(0, split), left);
        int rightGap = indexGap(entries.subList(split, entries.size()), right);
        for (int index = 0; index < entries.size(); index++) {
            boolean onLeft = index < split;
            ManualEntry entry = entries.get(index);
            int height = textHeight(entryLabel(entry), layout.column() - 23) + (onLeft ? leftGap : rightGap);
            links.add(new IndexLink(entry, onLeft ? layout.leftText() : layout.rightText(), onLeft ? left : right, height));
            if (onLeft) {
                left += height;
            } else {
                right += height;
            }
        }
        return links;
    }

    /**
     * Spreads the free space above the footer evenly between entries, from 1 to 6px each: 50px
     * free for 10 entries gives 5, 100px gives 6, and overflow gives 1.
     */
    private int indexGap(List<ManualEntry> entries, int y) {
        if (entries.isEmpty()) {
            return 0;
        }
        int height = entries.stream().mapToInt(entry -> textHeight(entryLabel(entry), layout.column() - 23)).sum();
        return Mth.clamp((layout.footer() - 7 - y - height) / entries.size(), 1, 6);
    }

    /**
     * Left page of a chapter view that is not split: the chapter title centred and one large item
     * for the chapter.
     */
    private void renderChapter(GuiGraphics graphics) {
        if (spreadIndex()) {
            return;
        }
        int y = layout.y + 28 + textHeight(chapterTitle(chapter), layout.column());
        drawNote(graphics, chapterTitle(chapter), layout.y + 28);
        int top = y + 12;
        // Chapters not listed get an empty stack, which renderItem draws as nothing.
        ItemStack hero = switch (chapter) {
            case FIREARMS -> new ItemStack(SiegeworksItems.ARQUEBUS.get());
            case AMMUNITION -> new ItemStack(SiegeworksItems.FIRE_PROJECTILE.get());
            case CONSTRUCTION -> new ItemStack(BlueprintItems.DRAWING_TABLE.get());
            case SERVICE -> new ItemStack(BlueprintItems.CONSTRUCTION_HAMMER.get());
            default -> ItemStack.EMPTY;
        };
        renderHeroItems(graphics, List.of(hero), top, layout.footer() - top - 12);
    }

    private void renderChapterIndex(GuiGraphics graphics) {
        if (spreadIndex()) {
            // In a split index the left page holds entries, so the chapter title and its rule are
            // drawn here instead.
            int end = drawWrapped(graphics, chapterTitle(chapter), layout.leftText(), layout.y + 32,
                    layout.column(), heading);
            graphics.hLine(layout.leftText(), layout.leftText() + layout.column() - 1, end + 3, opaque(line));
        }
        for (IndexLink link : indexLinks()) {
            String folio = Integer.toString(entryFolios.get(link.entry));
            graphics.drawString(font, folio, link.x + layout.column() - font.width(folio), link.y + 2,
                    ink, false);
        }
        drawFolio(graphics, layout.leftText(), chapterFolios.get(chapter));
        drawFolio(graphics, layout.rightText(), chapterFolios.get(chapter) + 1);
    }

    /**
     * Stretches the paper to the book size in 15 patches. The edges and the 20px spine keep their
     * pixel size, the two page areas stretch, and the bottom strip stays 36px tall.
     */
    private void renderPaper(GuiGraphics graphics) {
        int centre = layout.width / 2;
        int[] columns = {0, 18, centre - 11, centre + 9, layout.width - 64, layout.width};
        int[] rows = {0, 37, layout.height - 36, layout.height};
        for (int row = 0; row < rows.length - 1; row++) {
            for (int column = 0; column < columns.length - 1; column++) {
                graphics.blit(PAPER, layout.x + columns[column], layout.y + rows[row],
                        columns[column + 1] - columns[column], rows[row + 1] - rows[row],
                        PAPER_COLUMNS[column], PAPER_ROWS[row],
                        PAPER_COLUMNS[column + 1] - PAPER_COLUMNS[column],
                        PAPER_ROWS[row + 1] - PAPER_ROWS[row], PAPER_WIDTH, PAPER_HEIGHT);
            }
        }
    }

    /**
     * At least 36px below the book top, or 10px below the chapter-title link drawn at y + 16 if
     * that wraps lower.
     */
    private int illustrationTop() {
        return Math.max(layout.y + 36, layout.y + 16 + textHeight(chapterTitle(chapter), layout.column()) + 10);
    }

    /**
     * Chooses the left-page picture by entry: a drawing, blueprint materials, crafting grids, pot
     * additives, a 3D model, or a large item.
     */
    private void renderIllustration(GuiGraphics graphics, int mouseX, int mouseY) {
        int top = illustrationTop();
        int available = layout.footer() - top - 7;
        if (page == ManualEntry.DRAW) {
            // The drawing leaves 27px at the bottom for the row of items needed to draw the
            // blueprint.
            drawArt(graphics, CULVERIN_DRAWING, top, available - 27);
            drawRow(graphics, mouseX, mouseY, top + available - 20, List.of(
                    new ItemStack(Items.PAPER), new ItemStack(BlueprintItems.INK_BLOCK.get()),
                    blueprint("culverin")));
        } else if (page == ManualEntry.BUILD || page == ManualEntry.FIREARM_CRAFT) {
            // drawMaterials returns the y below its last row, so the note or the second weapon is
            // placed beneath it.
            int bottom = page == ManualEntry.BUILD
                    ? drawMaterials(graphics, mouseX, mouseY, "culverin", top)
                    : drawMaterials(graphics, mouseX, mouseY, "hand_cannon", top);
            if (page == ManualEntry.BUILD) {
                drawNote(graphics, key("build.quality"), bottom + 14);
            } else {
                drawMaterials(graphics, mouseX, mouseY, "arquebus", bottom + 16);
            }
        } else if (!page.recipes.isEmpty()) {
            int y = top;
            for (String id : page.recipes) {
                Optional<GuideRecipe> grid = recipe(id);
                if (grid.isPresent()) {
                    y = drawRecipe(graphics, mouseX, mouseY, y, grid.get());
                }
            }
            if (page == ManualEntry.LADDER_CRAFT) {
                // The ladder recipe again, with a ladder in the bottom-middle slot giving a two-section ladder.
                Optional<GuideRecipe> base = recipe("siegeworks:siege_ladder_spawner");
                if (base.isPresent()) {
                    // Copied so the cached recipe stays unchanged; slot index is row times 3 plus
                    // column, so 7 is row 2, column 1.
                    List<ItemStack> ingredients = new ArrayList<>(base.get().ingredients());
                    ingredients.set(7, new ItemStack(SiegeworksItems.SIEGE_LADDER_SPAWNER.get()));
                    ItemStack longer = SiegeLadderDeploymentItem.withSections(
                            new ItemStack(SiegeworksItems.SIEGE_LADDER_SPAWNER.get()), 2);
                    drawRecipe(graphics, mouseX, mouseY, y, new GuideRecipe(ingredients, longer, 3));
                }
            }
        } else if (page == ManualEntry.POT_FILLING) {
            // The row of basic fill items, followed by one line per additive with its explanation.
            drawRow(graphics, mouseX, mouseY, top, stacks(Items.CHARCOAL, Items.HONEYCOMB, Items.STRING));
            Item[] items = {Items.CHARCOAL, Items.HONEYCOMB, Items.BLAZE_POWDER, Items.GUNPOWDER};
            int y = top + 28;
            for (int index = 0; index < items.length; index++) {
                drawItem(graphics, mouseX, mouseY, new ItemStack(items[index]), layout.leftText(), y);
                int bottom = drawWrapped(graphics, key("pot.additive." + index),
                        layout.leftText() + 24, y + 1, layout.column() - 24, ink);
                // Each additive advances past its 18px icon or its wrapped text, whichever is
                // lower, plus 6px.
                y = Math.max(y + 18, bottom) + 6;
            }
        } else if (page.modelId() != null) {
            Entity model = models.get(page.modelId(), minecraft.level);
            // The tower view uses the full height and is 12px narrower, leaving room for callouts;
            // other models keep 27px at the bottom for an item row.
            int viewHeight = page == ManualEntry.TOWER ? available : available - 27;
            var transform = modelPreview.render(graphics, model, layout.leftText(), top,
                    layout.column() - (page == ManualEntry.TOWER ? 12 : 0), viewHeight, null,
                    page.modelId().equals("siege_tower") ? -148.0F : -40.0F);
            if (page == ManualEntry.TOWER && tower != null) {
                // Callouts are drawn only when the preview returned a transform to place them
                // with.
                if (transform != null) {
                    tower.drawCallouts(graphics, font, transform,
                            layout.leftText() + layout.column() - 7, link);
                }
            } else {
                drawRow(graphics, mouseX, mouseY, top + available - 19, entryItems());
            }
        } else {
            renderHeroItems(graphics, entryItems(), top + 12, available - 24);
        }
    }

    /**
     * Reads each recipe from the level once and caches the result by id.
     */
    private Optional<GuideRecipe> recipe(String id) {
        return recipes.computeIfAbsent(id,
                key -> GuideRecipe.read(minecraft.level, ResourceLocation.tryParse(key)));
    }

    /**
     * Falls back to a plain blueprint item when no definition is registered for the id.
     */
    private ItemStack blueprint(String id) {
        var definition = BlueprintDefinitions.get("siegeworks:" + id);
        return definition == null ? new ItemStack(BlueprintItems.BLUEPRINT.get())
                : BlueprintItem.create(definition, "siegeworks:" + id);
    }

    /**
     * Draws the result name and the required materials in rows of four, returning the y below
     * them; an unknown definition draws nothing and returns top.
     */
    private int drawMaterials(GuiGraphics graphics, int mouseX, int mouseY, String id, int top) {
        var definition = BlueprintDefinitions.get("siegeworks:" + id);
        if (definition == null) {
            return top;
        }
        Item result = BuiltInRegistries.ITEM.get(definition.result().item());
        int y = drawWrapped(graphics, result.getDescription(), layout.leftText(), top, layout.column(), heading) + 4;
        List<ItemStack> required = definition.totals().stream().map(requirement -> {
            ItemStack stack = requirement.displayStack();
            // The count is set on the display stack so the item decorations show how many are
            // needed.
            stack.setCount(requirement.count());
            return stack;
        }).toList();
        // Rows of up to four, 21px apart: six requirements give rows with indexes 0 to 3 and 4 to
        // 5.
        for (int index = 0; index < required.size(); index += 4) {
            drawRow(graphics, mouseX, mouseY, y + index / 4 * 21,
                    required.subList(index, Math.min(index + 4, required.size())));
        }
        // Rounds up to whole rows: six requirements are (6 + 3) / 4 = 2 rows, 42px.
        return y + (required.size() + 3) / 4 * 21;
    }

    /**
     * Draws the first item scaled up to fill the space, and any others as a normal row underneath.
     */
    private void renderHeroItems(GuiGraphics graphics, List<ItemStack> items, int top, int space) {
        if (items.isEmpty()) {
            return;
        }
        // Keeps 24px at the bottom for the extra row when there is more than one item.
        int heroSpace = space - (items.size() > 1 ? 24 : 0);
        int size = Math.min(heroSpace, layout.column() - 12);
        graphics.enableScissor(layout.leftText(), top, layout.leftText() + layout.column(),
                top + heroSpace);
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(layout.leftText() + (layout.column() - size) / 2.0F,
                top + (heroSpace - size) / 2.0F, 0.0F);
        // Items render at 16px, so a size of 96 scales them six times.
        pose.scale(size / 16.0F, size / 16.0F, size / 16.0F);
        Lighting.setupFor3DItems();
        graphics.renderItem(items.get(0), 0, 0);
        // Flushes the batched draw while the scale and the clip are still active.
        graphics.flush();
        pose.popPose();
        graphics.disableScissor();
        if (items.size() > 1) {
            // Passes -1 as the pointer position so these items never count as hovered.
            drawRow(graphics, -1, -1, top + space - 18, items.subList(1, items.size()));
        }
    }

    /**
     * The items shown with each entry; entries not listed show none.
     */
    private List<ItemStack> entryItems() {
        return switch (page) {
            case PLACEMENT -> stacks(BlueprintItems.BLUEPRINT.get());
            case MATCH -> stacks(Items.STRING, Items.FLINT_AND_STEEL, SiegeworksItems.ARQUEBUS.get());
            case CULVERIN, SERPENTINE, MONS_MEG -> List.of(
                    new ItemStack(SiegeworksItems.BLACK_POWDER.get(), page == ManualEntry.CULVERIN ? 5
                            : page == ManualEntry.SERPENTINE ? 7 : 20),
                    new ItemStack(SiegeworksItems.RAMROD.get()),
                    new ItemStack((page == ManualEntry.MONS_MEG
                            ? SiegeworksItems.GIANT_CANNON_BALL : SiegeworksItems.CANNON_BALL).get()),
                    new ItemStack(Items.FLINT_AND_STEEL));
            case FIREARM_LOAD, HAND_CANNON, ARQUEBUS -> List.of(
                    new ItemStack((page == ManualEntry.HAND_CANNON
                            ? SiegeworksItems.HAND_CANNON : SiegeworksItems.ARQUEBUS).get()),
                    new ItemStack(SiegeworksItems.BLACK_POWDER.get()),
                    RoundShotItem.withCaliber(new ItemStack(SiegeworksItems.CANNON_BALL.get()),
                            FirearmActions.caliber((FirearmItem) (page == ManualEntry.HAND_CANNON
                                    ? SiegeworksItems.HAND_CANNON : SiegeworksItems.ARQUEBUS).get())),
                    new ItemStack(SiegeworksItems.FIREARM_RAMROD.get()));
            case CAPTURE, OWNERSHIP -> stacks(SiegeworksItems.MANTLET_SPAWNER.get(), Items.WHITE_BANNER);
            case POT_FILLING -> stacks(SiegeworksItems.CLAY_POT.get(), Items.CHARCOAL, Items.HONEYCOMB,
                    Items.STRING, Items.FLINT_AND_STEEL);
            case TOWER_CREW -> List.of(new ItemStack(Items.LEATHER, 64), new ItemStack(Items.SHEARS),
                    new ItemStack(Items.LEAD));
            case TOWER_CROSSBOW -> stacks(SiegeworksItems.TOWER_CROSSBOW_BOLT.get());
            case ARCBALLISTA -> stacks(SiegeworksItems.ARCBALLISTA_BOLT.get());
            case RAM, MANTLET -> stacks(Items.LEAD);
            case LADDER -> stacks(SiegeworksItems.SIEGE_LADDER_SPAWNER.get());
            case ONAGER, TREBUCHET -> stacks(Items.STONE, SiegeworksItems.GRAPESHOT.get(),
                    SiegeworksItems.FIRE_PROJECTILE.get());
            case HWACHA -> stacks(SiegeworksItems.SO_SINGIJEON.get(), SiegeworksItems.JUNG_SINGIJEON.get(),
                    Items.FLINT_AND_STEEL);
            case TOWING -> stacks(Items.LEAD, Items.SADDLE, Items.SHEARS);
            case WEATHER -> stacks(Items.HONEYCOMB, BlueprintItems.CONSTRUCTION_HAMMER.get());
            case CUSTOMIZATION -> stacks(Items.WHITE_BANNER, Items.SHEARS, Items.COPPER_INGOT);
            case MAINTENANCE -> stacks(BlueprintItems.CONSTRUCTION_HAMMER.get(), Items.WATER_BUCKET,
                    Items.IRON_INGOT);
            case RECRUITS -> stacks(SiegeworksItems.TOWER_CROSSBOW_SPAWNER.get(),
                    BlueprintItems.CONSTRUCTION_HAMMER.get(), BlueprintItems.BLUEPRINT.get());
            case SUPPLY -> stacks(Items.CHEST, SiegeworksItems.BLACK_POWDER.get(),
                    SiegeworksItems.TOWER_CROSSBOW_BOLT.get());
            case COMPAT -> stacks(SiegeworksItems.FORKED_POLE.get(), SiegeworksItems.HAND_CANNON.get(),
                    SiegeworksItems.ARQUEBUS.get());
            default -> List.of();
        };
    }

    private static List<ItemStack> stacks(ItemLike... items) {
        return Arrays.stream(items).map(ItemStack::new).toList();
    }

    /**
     * Wrapped height, adding 1px of leading per line: with a 9px font, three lines give 30.
     */
    private int textHeight(Component text, int width) {
        return font.split(text, width).size() * (font.lineHeight + 1);
    }

    /**
     * Returns the y just below the last line drawn.
     */
    private int drawWrapped(GuiGraphics graphics, Component text, int x, int y, int width, int color) {
        for (FormattedCharSequence line : font.split(text, width)) {
            graphics.drawString(font, line, x, y, color, false);
            y += font.lineHeight + 1;
        }
        return y;
    }

    /**
     * Centres each wrapped line within the left column.
     */
    private void drawNote(GuiGraphics graphics, Component text, int y) {
        int centre = layout.leftText() + layout.column() / 2;
        for (FormattedCharSequence line : font.split(text, layout.column())) {
            graphics.drawString(font, line, centre - font.width(line) / 2, y, ink, false);
            y += font.lineHeight + 1;
        }
    }

    /**
     * Draws the result name, a grid three slots wide and the given number of rows, an arrow and
     * the result slot; returns the y for the next recipe.
     */
    private int drawRecipe(GuiGraphics graphics, int mouseX, int mouseY, int top, GuideRecipe recipe) {
        int grid = 18;
        // 87 spans from the grid's left edge to the right edge of the result slot (69 + 18), so
        // the whole recipe is centred.
        int originX = layout.leftText() + (layout.column() - 87) / 2;
        int y = drawWrapped(graphics, recipe.result().getHoverName(), layout.leftText(), top, layout.column(), heading) + 3;
        for (int index = 0; index < recipe.rows() * 3; index++) {
            // Slots beyond the ingredient list are drawn empty.
            ItemStack item = index < recipe.ingredients().size() ? recipe.ingredients().get(index) : ItemStack.EMPTY;
            drawSlot(graphics, mouseX, mouseY, item, originX + index % 3 * grid, y + index / 3 * grid);
        }
        // Centres the result against the grid: with three rows it sits 18px down, level with the
        // middle row.
        int resultY = y + (recipe.rows() - 1) * 9;
        graphics.drawString(font, "→", originX + 57, resultY + 5, link, false);
        drawSlot(graphics, mouseX, mouseY, recipe.result(), originX + 69, resultY);
        return y + recipe.rows() * 18 + 8;
    }

    private void drawRow(GuiGraphics graphics, int mouseX, int mouseY, int y, List<ItemStack> items) {
        // Centres the row, with 18px items and 3px gaps: three items span 3 * 21 - 3 = 60px.
        int x = layout.leftText() + (layout.column() - (items.size() * 21 - 3)) / 2;
        for (ItemStack item : items) {
            drawItem(graphics, mouseX, mouseY, item, x, y);
            x += 21;
        }
    }

    private void drawSlot(GuiGraphics graphics, int mouseX, int mouseY, ItemStack item, int x, int y) {
        // Slot background taken from the controls texture before the item is drawn on top.
        graphics.blit(CONTROLS, x, y, 90, 0, 18, 18, 108, 54);
        drawItem(graphics, mouseX, mouseY, item, x, y);
    }

    private void drawItem(GuiGraphics graphics, int mouseX, int mouseY, ItemStack item, int x, int y) {
        if (item.isEmpty()) {
            return;
        }
        // Clips to the 18px slot so nothing spills out.
        graphics.enableScissor(x, y, x + 18, y + 18);
        Lighting.setupFor3DItems();
        graphics.renderItem(item, x + 1, y + 1);
        graphics.renderItemDecorations(font, item, x + 1, y + 1);
        graphics.flush();
        graphics.disableScissor();
        // Marks the item as hovered for the tooltip that render draws later.
        if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
            hoveredItem = item;
        }
    }

    /**
     * Draws the texture as the largest square that fits the column and the space, centred both
     * ways.
     */
    private void drawArt(GuiGraphics graphics, ResourceLocation texture, int top, int space) {
        int size = Math.min(layout.column(), space);
        int x = layout.leftText() + (layout.column() - size) / 2;
        graphics.blit(texture, x, top + (space - size) / 2, 0, 0, size, size, size, size);
    }

    /**
     * Builds the three paragraphs of an entry. Every paragraph gets the same arguments: key names,
     * the powder count (5, 7 or 20), either the weapon caliber or a fixed number, and 16.
     */
    private List<Component> instructions(ManualEntry entry) {
        Object[] args = {minecraft.options.keyUse.getTranslatedKeyMessage(),
                minecraft.options.keyJump.getTranslatedKeyMessage(),
                minecraft.options.keyShift.getTranslatedKeyMessage(),
                SiegeworksKeyMappings.FREE_LOOK.getTranslatedKeyMessage(),
                SiegeworksKeyMappings.BARREL_SIGHT.getTranslatedKeyMessage(),
                entry == ManualEntry.SERPENTINE ? 7 : entry == ManualEntry.MONS_MEG ? 20 : 5,
                entry == ManualEntry.HAND_CANNON || entry == ManualEntry.ARQUEBUS
                        ? FirearmActions.caliber(
                        (FirearmItem) (entry == ManualEntry.HAND_CANNON
                                ? SiegeworksItems.HAND_CANNON : SiegeworksItems.ARQUEBUS).get())
                        : entry == ManualEntry.MONS_MEG ? 490 : 120,
                16};
        return List.of(key(entry.id + ".1", args), key(entry.id + ".2", args), key(entry.id + ".3", args));
    }

    /**
     * Splits each entry's instructions into right-page leaves and numbers the pages. Folios start
     * at 2, each chapter spread takes two and each leaf two more, so a chapter at 2 puts its first
     * entry at 4; if that entry has two leaves, the next begins at 8.
     */
    private void paginate() {
        leaves.clear();
        entryFolios.clear();
        chapterFolios.clear();
        int folio = 2;
        for (ManualEntry.Chapter chapter : ManualEntry.Chapter.values()) {
            chapterFolios.put(chapter, folio);
            folio += 2;
            for (ManualEntry entry : chapter.entries()) {
                // Matches rightTextTop for this entry's heading, so the text fits the space it is
                // drawn into.
                int topY = layout.y + 32 + textHeight(key(entry.id), layout.column()) + 10;
                // At least one line tall, so a very tall heading cannot leave zero or negative
                // space.
                int available = Math.max(font.lineHeight, layout.footer() - 7 - topY);
                List<List<FormattedCharSequence>> entryLeaves = new ArrayList<>();
                List<FormattedCharSequence> current = new ArrayList<>();
                int height = 0;
                // Must match the 4px that renderInstructions adds for each EMPTY separator.
                int gap = 4;
                for (Component paragraph : instructions(entry)) {
                    List<FormattedCharSequence> lines = font.split(paragraph, layout.column());
                    // Lines are counted at lineHeight without leading, matching how
                    // renderInstructions advances.
                    int paragraphHeight = lines.size() * font.lineHeight;
                    int extraGap = current.isEmpty() ? 0 : gap;
                    // Start a new leaf rather than split a paragraph that would fit on one by itself.
                    if (!current.isEmpty() && paragraphHeight <= available && height + extraGap + paragraphHeight > available) {
                        // Finished leaf is frozen as an immutable copy.
                        entryLeaves.add(List.copyOf(current));
                        current.clear();
                        height = 0;
                    }
                    // Paragraphs on the same leaf are separated by an EMPTY line worth the gap
                    // height.
                    if (!current.isEmpty()) {
                        current.add(FormattedCharSequence.EMPTY);
                        height += gap;
                    }
                    for (FormattedCharSequence line : lines) {
                        // A paragraph taller than a whole leaf is split mid-paragraph; separators
                        // left at the end of a leaf are dropped so it doesn't end with a gap.
                        if (height + font.lineHeight > available) {
                            while (!current.isEmpty() && current.get(current.size() - 1) == FormattedCharSequence.EMPTY) {
                                current.remove(current.size() - 1);
                            }
                            if (!current.isEmpty()) {
                                entryLeaves.add(List.copyOf(current));
                            }
                            current.clear();
                            height = 0;
                        }
                        current.add(line);
                        height += font.lineHeight;
                    }
                }
                if (!current.isEmpty()) {
                    entryLeaves.add(List.copyOf(current));
                }
                // An entry with no text still gets one empty leaf, so leaf indexing and folio
                // counting work.
                if (entryLeaves.isEmpty()) {
                    entryLeaves.add(List.of());
                }
                leaves.put(entry, List.copyOf(entryLeaves));
                entryFolios.put(entry, folio);
                folio += entryLeaves.size() * 2;
            }
        }
    }

    private void renderInstructions(GuiGraphics graphics) {
        int y = rightTextTop();
        // Draws the current leaf line by line, turning each EMPTY marker into a 4px gap.
        for (FormattedCharSequence line : leaves.get(page).get(leaf)) {
            if (line == FormattedCharSequence.EMPTY) {
                y += 4;
                continue;
            }
            graphics.drawString(font, line, layout.rightText(), y, ink, false);
            y += font.lineHeight;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling counts only while the pointer is over the book.
        if (scrollY == 0.0 || mouseX < layout.x || mouseX >= layout.x + layout.width
                || mouseY < layout.y || mouseY >= layout.y + layout.height) {
            return false;
        }
        // Scrolling up turns back and scrolling down turns forward.
        return turnPage(scrollY > 0.0 ? -1 : 1);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Forces full alpha onto a palette colour for the line fills.
     */
    private static int opaque(int color) {
        return 0xff000000 | color;
    }

    private static ResourceLocation art(String path) {
        return MinecraftVersionCompat.id("siegeworks", "textures/" + path);
    }

    /**
     * Every manual string lives under this translation prefix; args fill its placeholders.
     */
    private static Component key(String path, Object... args) {
        return Component.translatable("gui.siegeworks.manual." + path, args);
    }

    /**
     * A button drawn as wrapped link text, underlined line by line while hovered or focused.
     */
    private final class TextButton extends Button {
        private final int textOffset;

        /**
         * textOffset moves the text down inside the button without changing its click area.
         */
        private TextButton(int x, int y, int width, int height, int textOffset, Component message, OnPress action) {
            super(x, y, width, height, message, action, Button.DEFAULT_NARRATION);
            this.textOffset = textOffset;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            int lineX = getX();
            int lineY = getY() + textOffset;
            // Clips to the button bounds, so lines that wrap past its height are hidden.
            graphics.enableScissor(lineX, getY(), lineX + getWidth(), getY() + getHeight());
            for (FormattedCharSequence line : font.split(getMessage(), getWidth())) {
                graphics.drawString(font, line, lineX, lineY, link, false);
                if (isHoveredOrFocused()) {
                    graphics.hLine(lineX, lineX + font.width(line) - 1, lineY + font.lineHeight, opaque(link));
                }
                lineY += font.lineHeight + 1;
            }
            graphics.disableScissor();
        }
    }

    /**
     * Every screen position comes from the book rectangle. With a width of 452, each column is
     * 187px wide, starting 22px and 242px from the book's left edge.
     */
    private record Layout(int x, int y, int width, int height) {
        int leftText() { return x + 22; }
        int rightText() { return x + width / 2 + 16; }
        int column() { return width / 2 - 39; }
        int textTop() { return y + 52; }
        int tools() { return y + height - 69; }
        int footer() { return y + height - 38; }
        int ribbonX() { return x + width - 46; }
    }

    /**
     * Page arrow drawn from the navigation texture in 23 by 13 frames: forward in the right half,
     * hover state in the lower row.
     */
    private final class TurnPageButton extends PageButton {
        private final boolean forward;

        private TurnPageButton(int x, boolean forward) {
            // Sits just below the footer; pressing it turns one leaf in its direction.
            super(x, layout.footer() + 2, forward, b -> turnPage(forward ? 1 : -1), true);
            this.forward = forward;
            setMessage(key(forward ? "next" : "previous"));
            setTooltip(Tooltip.create(key(forward ? "next_page" : "previous_page")));
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.blit(NAVIGATION, getX(), getY(), forward ? 23 : 0,
                    isHoveredOrFocused() ? 13 : 0, 23, 13, 46, 26);
        }
    }
}
