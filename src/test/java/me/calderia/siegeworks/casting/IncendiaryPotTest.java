/*
 * Checks the placed incendiary pot: an explosion or adjacent fire turns it into fire that also
 * reaches neighbouring blocks, and a blast drops the pot item by the explosion's drop rule.
 * placePot() places the pot on a stone floor through its item. cleanUp() clears a 5 by 5 area two
 * blocks high and every item entity in the level, so the next test starts empty.
 */
package me.calderia.siegeworks.casting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IncendiaryPotTest {
    static final BlockPos FLOOR = new BlockPos(48, 63, 48);
    static final BlockPos POT = FLOOR.above();

    @AfterEach
    void cleanUp() {
        StandInLauncher.Handle h = StandInLauncher.start();
        // The box runs from two blocks west and north of the floor to two east and south of the
        // pot, which takes in the fire the burst leaves.
        for (BlockPos pos : BlockPos.betweenClosed(FLOOR.offset(-2, 0, -2), POT.offset(2, 0, 2))) {
            h.level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
        h.player().getInventory().clearContent();
        h.level().getEntitiesOfClass(ItemEntity.class, AABB.INFINITE).forEach(ItemEntity::discard);
    }

    private static ServerLevel placePot() {
        StandInLauncher.Handle h = StandInLauncher.start();
        h.level().setBlock(FLOOR, Blocks.STONE.defaultBlockState(), 3);
        h.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SiegeworksItems.FIRE_PROJECTILE.get()));
        h.player().getMainHandItem().useOn(new UseOnContext(h.player(), InteractionHand.MAIN_HAND, CastingTableTest.top(FLOOR)));
        assertTrue(h.level().getBlockState(POT).is(SiegeworksBlocks.INCENDIARY_POT.get()));
        return h.level();
    }

    @Test
    void aBlastBurstsThePotIntoFireAndDropsWhatSurvivesIt() {
        ServerLevel level = placePot();
        level.explode(null, POT.getX() + 0.5, POT.getY() + 0.5, POT.getZ() + 0.5, 1.0F, Level.ExplosionInteraction.TNT);
        assertTrue(level.getBlockState(POT).is(Blocks.FIRE));
        // Fire also appears west of the pot and one block east and north, so the burst spreads
        // fire beyond the pot's own block.
        assertTrue(level.getBlockState(POT.relative(Direction.WEST)).is(Blocks.FIRE));
        assertTrue(level.getBlockState(POT.offset(1, 0, -1)).is(Blocks.FIRE));
        // A TNT blast keeps every drop; a mob's blast of radius 8 keeps each block's drop one time in 8.
        assertEquals(1, dropped(level, SiegeworksItems.FIRE_PROJECTILE.get()));
        // Each round places a fresh pot and a casting table three blocks east, then sets off a
        // mob-type blast of power 8 at the pot.
        for (int i = 0; i < 100; i++) {
            level.setBlock(POT, SiegeworksBlocks.INCENDIARY_POT.get().defaultBlockState(), 3);
            level.setBlock(POT.offset(3, 0, 0), SiegeworksBlocks.CASTING_TABLE.get().defaultBlockState(), 3);
            level.explode(null, POT.getX() + 0.5, POT.getY() + 0.5, POT.getZ() + 0.5, 8.0F, Level.ExplosionInteraction.MOB);
        }
        // At one in 8 over 100 rounds, about 12 or 13 drops of each item are expected; keeping
        // every drop would give about 100, so fewer than 40 shows the chance applies.
        assertTrue(dropped(level, SiegeworksItems.FIRE_PROJECTILE.get()) < 40);
        assertTrue(dropped(level, SiegeworksItems.CASTING_TABLE.get()) < 40);
    }

    /**
     * Counts item entities of that item anywhere in the level, one per entity whatever its stack
     * size.
     */
    private static int dropped(ServerLevel level, Item item) {
        return level.getEntitiesOfClass(ItemEntity.class, AABB.INFINITE, drop -> drop.getItem().is(item)).size();
    }

    @Test
    void fireBesideThePotBurstsIt() {
        ServerLevel level = placePot();
        level.setBlock(POT.relative(Direction.EAST), Blocks.FIRE.defaultBlockState(), 3);
        // Ticks the level until the pot is gone, up to 200 ticks, giving the fire's random spread
        // time to reach it.
        for (int i = 0; i < 200 && level.getBlockState(POT).is(SiegeworksBlocks.INCENDIARY_POT.get()); i++) level.tick();
        // Fire only reaches the pot from the east; the west side burns because the pot burst.
        assertTrue(level.getBlockState(POT).is(Blocks.FIRE));
        assertTrue(level.getBlockState(POT.relative(Direction.WEST)).is(Blocks.FIRE));
    }
}
