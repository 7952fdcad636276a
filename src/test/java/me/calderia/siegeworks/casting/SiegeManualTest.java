/*
 * Checks that a book and the construction hammer craft the siege manual, and that the manual
 * screen moves between pages through links, keys, the mouse and a back history. Each screen test
 * opens the manual by using the item in the client player's main hand. It reaches pages by
 * clicking widgets found by translation key. It reads the rendered right-hand text column to
 * confirm which page is shown. The manual remembers its last page across openings, so `contents()`
 * first leaves any remembered page, and each test closes the screen at the end.
 */
package me.calderia.siegeworks.casting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import me.calderia.siegeworks.client.guide.SiegeManualScreen;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SiegeManualTest {

    @Test
    void aBookAndTheConstructionHammerCraftTheManualAndTheHammerComesBack() {
        ServerLevel level = StandInLauncher.start().level();
        // A 2-wide, 1-high grid with the book in slot 0 and the hammer in slot 1.
        CraftingInput input = CraftingInput.of(2, 1, List.of(new ItemStack(Items.BOOK), new ItemStack(BlueprintItems.CONSTRUCTION_HAMMER.get())));
        CraftingRecipe recipe = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level).orElseThrow().value();
        assertTrue(recipe.assemble(input, level.registryAccess()).is(SiegeworksItems.SIEGE_MANUAL.get()));
        // Remaining items are indexed by grid slot, so index 1 is the hammer's slot and index 0
        // the book's.
        var remaining = recipe.getRemainingItems(input);
        assertTrue(remaining.get(1).is(BlueprintItems.CONSTRUCTION_HAMMER.get()));
        assertTrue(remaining.get(0).isEmpty());
    }

    private static GuiGraphics render(Screen screen) {
        // A fresh GuiGraphics per call means its recorded texts and items hold only this one
        // frame.
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), MultiBufferSource.immediate());
        screen.render(graphics, 0, 0, 0);
        return graphics;
    }

    private static void click(Screen screen, String key) {
        // Every renderable is cast to AbstractWidget, and the first whose message is the
        // translation key "gui.siegeworks.manual." + key is used. If none matches, the test fails
        // with the missing key named.
        AbstractWidget link = screen.renderables.stream().map(AbstractWidget.class::cast)
                .filter(w -> w.getMessage().getContents() instanceof TranslatableContents t && t.getKey().equals("gui.siegeworks.manual." + key))
                .findFirst().orElseThrow(() -> new AssertionError("no link " + key));
        // Presses the left button one pixel inside the widget's top-left corner, which lands
        // within its bounds.
        screen.mouseClicked(link.getX() + 1, link.getY() + 1, 0);
    }

    /** The right page (text at x 94 + 452 / 2 + 16 in a 640-wide window) starts with this heading. */
    private static GuiGraphics assertShows(Screen screen, String key) {
        GuiGraphics graphics = render(screen);
        // Text fragments drawn at x 336 are joined in draw order, so the page heading comes first
        // and startsWith checks it against the resolved translation.
        String right = graphics.texts.stream().filter(t -> t.x() == 336).map(GuiGraphics.Text::text).collect(Collectors.joining());
        assertTrue(right.startsWith(Component.translatable("gui.siegeworks.manual." + key).getString()), "not on page " + key);
        return graphics;
    }

    private static boolean drew(GuiGraphics graphics, Item item) {
        // True if any item stack drawn in that frame is of the given item, whatever its count.
        return graphics.items.stream().anyMatch(i -> i.stack().is(item));
    }

    private static Screen useManual() {
        Minecraft mc = CastingTableTest.client(StandInLauncher.start());
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SiegeworksItems.SIEGE_MANUAL.get()));
        // Using the manual item sets mc.screen, and assertInstanceOf both checks that it is a
        // SiegeManualScreen and returns it.
        mc.player.getMainHandItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        return assertInstanceOf(SiegeManualScreen.class, mc.screen);
    }

    /** Opens the manual and goes to its contents page. */
    private static Screen contents() {
        Screen screen = useManual();
        // A reopened manual may show a remembered page that carries an all_chapters link. Clicking
        // that link leads back to the contents. If no such link is present the click is skipped,
        // and assertShows still requires the contents page.
        if (screen.renderables.stream().anyMatch(w -> ((AbstractWidget) w).getMessage().getContents() instanceof TranslatableContents t
                && t.getKey().endsWith(".all_chapters"))) click(screen, "all_chapters");
        assertShows(screen, "contents");
        return screen;
    }

    @Test
    void firearmPagesShowTheMaterialsTheirBlueprintsNameAndShotOfTheGunsCaliber() {
        Screen screen = contents();
        click(screen, "chapter.firearms");
        click(screen, "firearm_craft");
        GuiGraphics page = assertShows(screen, "firearm_craft");
        // The crafting page must draw iron ingots as a single stack of 6, not merely some iron.
        assertTrue(page.items.stream().anyMatch(i -> i.stack().is(Items.IRON_INGOT) && i.stack().getCount() == 6));
        assertTrue(page.items.stream().anyMatch(i -> i.stack().is(Items.STRING)));
        click(screen, "chapter.firearms");
        click(screen, "hand_cannon");
        // The hand cannon page must draw a round shot whose caliber equals the one FirearmActions
        // reports for the hand cannon item.
        int caliber = FirearmActions.caliber((FirearmItem) SiegeworksItems.HAND_CANNON.get());
        assertTrue(assertShows(screen, "hand_cannon").items.stream().anyMatch(i -> RoundShotItem.caliber(i.stack()) == caliber));
        // Closes the screen so later tests start with no open manual.
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void theManualOpensWhereItWasLeftAndItsLinksKeysAndHistoryMoveThroughIt() {
        Screen screen = contents();
        click(screen, "chapter.ammunition");
        assertShows(screen, "chapter.ammunition");
        click(screen, "casting");
        GuiGraphics casting = assertShows(screen, "casting");
        assertTrue(drew(casting, SiegeworksItems.CASTING_TABLE.get()));
        assertTrue(drew(casting, Items.IRON_INGOT));

        // Page Down follows reading order, which goes from casting to stone_shot.
        screen.keyPressed(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
        GuiGraphics stoneShot = assertShows(screen, "stone_shot");
        assertTrue(drew(stoneShot, SiegeworksItems.CANNON_BALL.get()) && drew(stoneShot, SiegeworksItems.GIANT_CANNON_BALL.get()));
        // Backspace steps back through the visit history to casting.
        screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        assertShows(screen, "casting");
        // A scroll of -1 moves forward a page, the same as Page Down.
        screen.mouseScrolled(320, 180, 0, -1);
        assertShows(screen, "stone_shot");
        // Mouse button 4 is another history-back input and also returns to casting.
        screen.mouseClicked(0, 0, GLFW.GLFW_MOUSE_BUTTON_4);
        assertShows(screen, "casting");
        // The previous link follows page order, not history, so it goes casting → supplies →
        // chapter.ammunition.
        click(screen, "previous");
        assertShows(screen, "supplies");
        click(screen, "previous");
        assertShows(screen, "chapter.ammunition");

        Minecraft.getInstance().setScreen(null);
        // After closing, a fresh use of the item reopens the manual on chapter.ammunition, the
        // last page it showed.
        assertShows(useManual(), "chapter.ammunition");
        // useManual created a new screen, so the current screen is read from Minecraft each time
        // instead of the old variable.
        click(Minecraft.getInstance().screen, "all_chapters");
        click(Minecraft.getInstance().screen, "chapter.siege");
        click(Minecraft.getInstance().screen, "siege_tower");
        GuiGraphics tower = assertShows(Minecraft.getInstance().screen, "siege_tower");
        // Callouts: both stair bones are "1", the bridge axis "2", in the label column at 116 + 187 - 7.
        assertEquals(List.of("1", "1", "2"), tower.texts.stream().filter(t -> t.x() == 296).map(GuiGraphics.Text::text).toList());
        // Page Down from siege_tower leads to tower_crew.
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
        // Leather keeps fire off the tower itself, not off its crew.
        String crew = assertShows(Minecraft.getInstance().screen, "tower_crew").texts.stream().map(GuiGraphics.Text::text).collect(Collectors.joining(" "));
        // The fragments are joined with spaces, so the phrase must sit within one drawn line, and
        // the message shows the full page text on failure.
        assertTrue(crew.contains("fire off the tower"), crew);
        Minecraft.getInstance().setScreen(null);
    }
}
