/*
 * Drives the casting table through its block item, its server menu and its client screen in the
 * launcher's world. client() sets up a local player once, and top() aims a click at a block's top
 * face. placeAndOpen() places the table on a stone floor, opens it and returns the screen. The
 * tests click screen coordinates or call clickMenuButton directly, then check the inventory, the
 * caliber and the advancement.
 */
package me.calderia.siegeworks.casting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.calderia.siegeworks.block.CastingTableBlock;
import me.calderia.siegeworks.client.CastingScreen;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.menu.CastingMenu;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CastingTableTest {
    /**
     * Fixed coordinates: the table always goes on the block above this floor.
     */
    static final BlockPos FLOOR = new BlockPos(40, 63, 40);
    static final BlockPos TABLE = FLOOR.above();

    /** The client of this run: a local player whose menu clicks reach the server player. */
    static Minecraft client(StandInLauncher.Handle h) {
        Minecraft mc = Minecraft.getInstance();
        // Built only on first use, then reused by every later test in the run.
        if (mc.player == null) {
            mc.level = new ClientLevel(Level.OVERWORLD, h.level().getRecipeManager());
            mc.player = new LocalPlayer(mc, mc.level, "Player");
            mc.gameMode = new MultiPlayerGameMode(h::player);
        }
        return mc;
    }

    static BlockHitResult top(BlockPos pos) {
        // The block's centre raised by half a block is the middle of its top face, clicked from
        // above.
        return new BlockHitResult(pos.getCenter().add(0, 0.5, 0), Direction.UP, pos, false);
    }

    @AfterEach
    void cleanUp() {
        // Every test reuses these positions and the same player, so the table, floor, inventory,
        // open menu and screen are reset after each one.
        StandInLauncher.Handle h = StandInLauncher.start();
        h.level().setBlock(TABLE, Blocks.AIR.defaultBlockState(), 3);
        h.level().setBlock(FLOOR, Blocks.AIR.defaultBlockState(), 3);
        h.player().getInventory().clearContent();
        h.player().closeContainer();
        Minecraft.getInstance().setScreen(null);
    }

    private CastingScreen placeAndOpen(StandInLauncher.Handle h) {
        ServerPlayer player = h.player();
        Minecraft mc = client(h);
        // Stands the player south of the table with a yaw of 90, so it looks west.
        player.setPos(40.5, 64, 42.5);
        player.setYRot(90);
        h.level().setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SiegeworksItems.CASTING_TABLE.get()));
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, top(FLOOR)));
        // Placed looking west, the table faces east, back at the player.
        assertEquals(Direction.EAST, h.level().getBlockState(TABLE).getValue(CastingTableBlock.FACING));
        // Using the table with an empty hand opens the menu on the server, and the assertions
        // below also require the matching client screen.
        h.level().getBlockState(TABLE).useWithoutItem(h.level(), player, top(TABLE));
        assertInstanceOf(CastingMenu.class, player.containerMenu);
        return assertInstanceOf(CastingScreen.class, mc.screen);
    }

    @Test
    void breakingTheTableOrThePotDropsItsItemNamedAsItsBlock() {
        StandInLauncher.Handle h = StandInLauncher.start();
        ServerPlayer player = h.player();
        h.level().setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        // The table and the pot are each placed at the same spot, broken with drops and checked
        // for exactly one drop of their own item, which is removed so the next round counts from
        // zero.
        for (var item : List.of(SiegeworksItems.CASTING_TABLE, SiegeworksItems.FIRE_PROJECTILE)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
            player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, top(FLOOR)));
            h.level().destroyBlock(TABLE, true, player);
            List<ItemEntity> drops = h.level().getEntitiesOfClass(ItemEntity.class, new AABB(TABLE).inflate(1));
            assertEquals(1, drops.size());
            assertEquals(item.get(), drops.get(0).getItem().getItem());
            drops.get(0).discard();
        }
        assertEquals("Casting Table", new ItemStack(SiegeworksItems.CASTING_TABLE.get()).getHoverName().getString());
        assertEquals("Incendiary Pot", new ItemStack(SiegeworksItems.FIRE_PROJECTILE.get()).getHoverName().getString());
        // A 120 mm cannon ball keeps the plain name.
        assertEquals("Cannon Ball", shot(120, 1).getHoverName().getString());
    }

    private static ItemStack shot(int caliber, int count) {
        return RoundShotItem.withCaliber(new ItemStack(SiegeworksItems.CANNON_BALL.get(), count), caliber);
    }

    @Test
    void castingTakesTheScaledCostTopsUpMatchingShotAndAwardsTheAdvancement() {
        StandInLauncher.Handle h = StandInLauncher.start();
        CastingScreen screen = placeAndOpen(h);
        CastingMenu menu = (CastingMenu) h.player().containerMenu;
        // Nine ingots pay for the cast, and seven 130 mm balls give the new ball a stack to join.
        h.player().getInventory().setItem(0, new ItemStack(Items.IRON_INGOT, 9));
        h.player().getInventory().setItem(5, shot(130, 7));

        // Two presses of + take the caliber from its starting value to 130.
        screen.mouseClicked(390, 116, 0); // +
        screen.mouseClicked(390, 116, 0);
        assertEquals(130, menu.caliber());
        // The screen is drawn once at the new caliber before the cast and must not throw.
        screen.render(new GuiGraphics(Minecraft.getInstance(), MultiBufferSource.immediate()), 0, 0, 0);
        screen.mouseClicked(320, 168, 0); // Cast: 130³ × 2 / 100³ rounds up to 5 ingots

        // 9 − 5 leaves 4, and the new ball joins the matching stack in slot 5, making 8, instead
        // of starting one in slot 1.
        assertEquals(4, h.player().getInventory().getItem(0).getCount());
        ItemStack topped = h.player().getInventory().getItem(5);
        assertEquals(8, topped.getCount());
        assertEquals(130, RoundShotItem.caliber(topped));
        assertTrue(h.player().getInventory().getItem(1).isEmpty());
        assertTrue(SiegeAdvancement.CAST_TO_SIZE.isDone(h.player()));

        // Four ingots are short of five: nothing changes.
        screen.mouseClicked(320, 168, 0);
        assertEquals(4, h.player().getInventory().getItem(0).getCount());
        assertEquals(8, h.player().getInventory().getItem(5).getCount());
    }

    @Test
    void caliberStaysWithinFiveAndFourHundredNinetyAndCastingIsRefusedWhenTheOutputHasNoRoom() {
        StandInLauncher.Handle h = StandInLauncher.start();
        CastingScreen screen = placeAndOpen(h);
        CastingMenu menu = (CastingMenu) h.player().containerMenu;
        // Thirty presses of − are more than enough to reach the lower bound, where the caliber
        // stops at 5.
        for (int i = 0; i < 30; i++) screen.mouseClicked(318, 116, 0); // −
        assertEquals(5, menu.caliber());

        // One ingot casts sixteen 5 mm balls, but every slot stays full.
        h.player().getInventory().setItem(0, new ItemStack(Items.IRON_INGOT, 64));
        // Slots 1 to 35 are filled with stone, so no slot can take the cast shot.
        for (int i = 1; i < 36; i++) h.player().getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        // Button 2 casts; it returns false and takes no ingot when the output has no room.
        assertEquals(false, menu.clickMenuButton(h.player(), 2));
        assertEquals(64, h.player().getInventory().getItem(0).getCount());

        // Button 1 raises the caliber; 120 presses from 5 run past the top, where it stops at 490.
        for (int i = 0; i < 120; i++) menu.clickMenuButton(h.player(), 1);
        assertEquals(490, menu.caliber());
    }
}
