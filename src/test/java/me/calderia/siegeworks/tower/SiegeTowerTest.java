/*
 * Covers the siege tower's leather coverings and its bridge: leather fits the bottom and then the
 * top and keeps fire damage off, shears remove the coverings before the banners, and a rider's
 * forward and back input moves the bridge target between 0 and 1.
 */
package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SiegeTowerTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::discard);
    }

    private SiegeTowerEntity tower(ServerPlayer owner, int x) {
        SiegeTowerEntity tower = TowerTesting.deploy(owner, SiegeworksItems.SIEGE_TOWER_SPAWNER.get(), SiegeTowerEntity.class, new BlockPos(x, 64, 700));
        spawned.addAll(List.of(owner, tower));
        return tower;
    }

    /**
     * The stack itself goes into the hand, so changes to its count or damage show on the caller's
     * reference.
     */
    private static void use(SiegeTowerEntity tower, ServerPlayer player, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        tower.interact(player, InteractionHand.MAIN_HAND);
    }

    private static long leather(ServerPlayer player) {
        return player.getInventory().items.stream().filter(stack -> stack.is(Items.LEATHER)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void leatherFitsBottomThenTopKeepsFireOffAndShearsTakeItOffBeforeTheBanners() {
        ServerPlayer owner = TowerTesting.player("Tanner");
        SiegeTowerEntity tower = tower(owner, 700);
        // A banner goes on first, so the shears later show that they take leather off before
        // touching the banner.
        use(tower, owner, new ItemStack(Items.WHITE_BANNER));
        ItemStack hides = new ItemStack(Items.LEATHER, 64);

        use(tower, owner, hides);
        assertTrue(tower.hasLeatherBottom() && !tower.hasLeatherTop());
        // With only the bottom covering, fire damage is already refused.
        assertFalse(tower.hurt(level.damageSources().onFire(), 4.0F));
        use(tower, owner, hides);
        assertTrue(tower.hasLeatherBottom() && tower.hasLeatherTop());
        // The two fittings together use all 64 hides.
        assertEquals(0, hides.getCount());

        ItemStack shears = new ItemStack(Items.SHEARS);
        use(tower, owner, shears);
        assertTrue(tower.hasLeatherBottom() && !tower.hasLeatherTop());
        use(tower, owner, shears);
        assertFalse(tower.hasLeatherBottom());
        // Removing both coverings gives back all 64 hides.
        assertEquals(64, leather(owner));
        assertFalse(tower.getBanners().get(0).isEmpty());

        float health = tower.getHealth();
        // Uncovered, the tower takes the full 4 fire damage.
        assertTrue(tower.hurt(level.damageSources().onFire(), 4.0F));
        assertEquals(health - 4.0F, tower.getHealth());
        use(tower, owner, shears);
        assertTrue(tower.getBanners().get(0).isEmpty());
        // Three cuts, two coverings and then the banner, each cost the shears one point of damage.
        assertEquals(3, shears.getDamageValue());
    }

    @Test
    void theRiderLowersTheBridgeOntoTheWallAndRaisesItAgain() {
        ServerPlayer owner = TowerTesting.player("Sapper");
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(709, 63, 699), new BlockPos(711, 63, 701))) level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        SiegeTowerEntity tower = tower(owner, 710);
        // Empty-handed use seats the owner on the tower.
        use(tower, owner, ItemStack.EMPTY);
        assertEquals(tower, owner.getVehicle());

        for (int tick = 0; tick < 60; tick++) {
            owner.zza = 1.0F;
            level.tick();
        }
        // Sixty ticks of forward input bring the target to 1, and the rendered progress has caught
        // up with it.
        assertEquals(1.0F, tower.getBridgeTargetProgress());
        assertEquals(1.0F, tower.getRenderedBridgeProgress(1.0F), 1e-4F);

        for (int tick = 0; tick < 30; tick++) {
            owner.zza = -1.0F;
            level.tick();
        }
        // From 1, thirty ticks of back input leave 0.25: a fall of 0.75, or 0.025 per tick on
        // average.
        assertEquals(0.25F, tower.getBridgeTargetProgress(), 1e-4F);
        for (int tick = 0; tick < 15; tick++) {
            owner.zza = -1.0F;
            level.tick();
        }
        // At that rate 15 more ticks would go 0.375 lower, past zero, yet the target stops at
        // exactly 0.
        assertEquals(0.0F, tower.getBridgeTargetProgress());
        assertEquals(0.0F, tower.getRenderedBridgeProgress(1.0F), 1e-4F);
    }
}
