/*
 * Follows a cannon ball's caliber through custom data, the tooltip and stack size limits. It then
 * follows it into block state when shot is placed and stacked, and back to an item when the block
 * is picked or broken. The last test covers CaliberInventory, a view over a player inventory that
 * hides shot of other calibers. shot() builds a stack with a given caliber and count, and use()
 * clicks a block's top face with the held item.
 */
package me.calderia.siegeworks.casting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.block.CaliberShotBlock;
import me.calderia.siegeworks.gameplay.loading.CaliberInventory;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RoundShotTest {
    static final BlockPos FLOOR = new BlockPos(44, 63, 44);
    static final BlockPos SHOT = FLOOR.above();

    @AfterEach
    void cleanUp() {
        StandInLauncher.Handle h = StandInLauncher.start();
        // Clears the floor, the shot and the block above it, nearby drops and the inventory, since
        // the positions and player are shared with the other tests.
        for (BlockPos pos : List.of(FLOOR, SHOT, SHOT.above())) h.level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        h.level().getEntitiesOfClass(ItemEntity.class, new AABB(FLOOR).inflate(3)).forEach(ItemEntity::discard);
        h.player().getInventory().clearContent();
    }

    private static ItemStack shot(int caliber, int count) {
        return RoundShotItem.withCaliber(new ItemStack(SiegeworksItems.CANNON_BALL.get(), count), caliber);
    }

    @Test
    void shotKeepsItsCaliberInCustomDataShowsItAndStacksByIt() {
        StandInLauncher.start();
        ItemStack stack = shot(200, 1);
        assertEquals(200, MinecraftVersionCompat.customData(stack).getInt("Caliber"));
        List<Component> tooltip = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // The caliber line is the last one added: a translatable key with the caliber as its only
        // argument.
        TranslatableContents line = (TranslatableContents) tooltip.get(tooltip.size() - 1).getContents();
        assertEquals("item.siegeworks.round_shot.caliber", line.getKey());
        assertArrayEquals(new Object[] {200}, line.getArgs());

        // Stack limits: 16 at 100 mm, 8 for a ball with no caliber set, 4 at 300 and 2 at 305, so
        // the limit falls as caliber grows.
        assertEquals(16, shot(100, 1).getMaxStackSize());
        assertEquals(8, new ItemStack(SiegeworksItems.CANNON_BALL.get()).getMaxStackSize());
        assertEquals(4, shot(300, 1).getMaxStackSize());
        assertEquals(2, shot(305, 1).getMaxStackSize());
    }

    @Test
    void placedShotStacksByCaliberAndGivesItsCaliberBack() {
        StandInLauncher.Handle h = StandInLauncher.start();
        ServerLevel level = h.level();
        ServerPlayer player = h.player();
        level.setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        // A yaw of 0 faces south, and the placed shot faces north, back toward the player.
        player.setYRot(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, shot(200, 4));
        // The click on the floor places a ball in the block above, and the click on that ball adds
        // one to it, so COUNT reads 2.
        use(player, FLOOR);
        use(player, SHOT);
        BlockState state = level.getBlockState(SHOT);
        assertTrue(state.is(SiegeworksBlocks.CANNON_BALL.get()));
        // The state holds 40 for a 200 mm ball, a fifth of the caliber; the clone and drop below
        // turn it back into 200.
        assertEquals(40, state.getValue(CaliberShotBlock.CALIBER));
        assertEquals(2, state.getValue(CaliberShotBlock.COUNT));
        assertEquals(Direction.NORTH, state.getValue(CaliberShotBlock.FACING));

        // Shot of another caliber does not join the stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, shot(100, 1));
        use(player, SHOT);
        // The state is unchanged, so the 100 mm ball neither joined the stack nor replaced it.
        assertEquals(state, level.getBlockState(SHOT));

        assertEquals(200, RoundShotItem.caliber(state.getBlock().getCloneItemStack(level, SHOT, state)));
        // Breaking the block gives one item entity holding both balls, with their caliber
        // restored.
        level.destroyBlock(SHOT, true, player);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(SHOT).inflate(1));
        assertEquals(1, drops.size());
        assertEquals(2, drops.get(0).getItem().getCount());
        assertEquals(200, RoundShotItem.caliber(drops.get(0).getItem()));
    }

    private static void use(ServerPlayer player, BlockPos pos) {
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, CastingTableTest.top(pos)));
    }

    @Test
    void caliberInventoryHidesShotOfOtherCalibersOnly() {
        Inventory source = StandInLauncher.start().player().getInventory();
        source.setItem(0, shot(120, 3));
        source.setItem(1, shot(200, 2));
        source.setItem(2, new ItemStack(Items.IRON_INGOT, 5));
        // The view is filtered for 120 mm: the matching shot in slot 0 and the ingots in slot 2
        // show through, while the 200 mm shot in slot 1 does not.
        CaliberInventory view = new CaliberInventory(source, 120);

        assertEquals(3, view.getItem(0).getCount());
        assertTrue(view.getItem(1).isEmpty());
        assertEquals(5, view.getItem(2).getCount());
        // A hidden slot gives nothing when taken from, ignores a set and refuses any item.
        assertTrue(view.removeItem(1, 1).isEmpty());
        view.setItem(1, new ItemStack(Items.IRON_INGOT));
        assertFalse(view.canPlaceItem(1, new ItemStack(Items.IRON_INGOT)));
        // Clearing the view empties only the slots it shows, so the hidden 200 mm stack survives
        // in the source.
        view.clearContent();
        assertEquals(2, source.getItem(1).getCount());
        assertEquals(200, RoundShotItem.caliber(source.getItem(1)));
        assertTrue(source.getItem(0).isEmpty());
        assertTrue(source.getItem(2).isEmpty());
    }
}
