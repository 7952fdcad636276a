/*
 * Server tests of the onager: deploying it from its spawner, loading and winding ammunition,
 * firing through the rider's payload, projectile hits, weathering, and finishing with honeycomb
 * and copper. onager() stands each engine on a stone block and records the block so cleanUp can
 * clear it. use() puts an item in the main hand, interacts, and returns the count left and the key
 * of the player's latest translated message. readyOnager loads one item and ticks through the
 * 80-tick winding, and shots() counts the projectiles in the level.
 */
package me.calderia.siegeworks.siege;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.calderia.axiomata.blueprint.registry.BlueprintItems;
import me.calderia.siegeworks.api.SiegeOperationState;
import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.network.OnagerFireC2SPayload;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import dev.architectury.networking.NetworkManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OnagerTest {

    private final ServerLevel level = StandInLauncher.start().level();
    private final ServerPlayer player = StandInLauncher.start().player();

    @AfterEach
    void cleanUp() {
        player.stopRiding();
        player.getInventory().clearContent();
        player.getAbilities().instabuild = false;
        player.clientMessages.clear();
        // Rain from the weathering test would otherwise halve the weathering time in later tests.
        level.setRainLevel(0);
        placed.forEach(pos -> level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3));
        // The player is passed as the excluded entity and players are filtered out, so the shared
        // server player survives.
        level.getEntities(player, AABB.INFINITE, e -> !(e instanceof Player)).forEach(e -> e.discard());
    }

    private final List<BlockPos> placed = new ArrayList<>();

    /** An onager standing on a stone block. */
    private OnagerEntity onager(double x, double y, double z) {
        // The floor is the block one below the given point, so (0, 200, 80) stands on (0, 199,
        // 80).
        BlockPos floor = BlockPos.containing(x, y - 1, z);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        placed.add(floor);
        OnagerEntity onager = SiegeworksEntities.ONAGER.get().create(level);
        onager.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(onager);
        return onager;
    }

    private Used use(OnagerEntity onager, Item item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        onager.interact(player, InteractionHand.MAIN_HAND);
        // The hand is read after interact, so left is what the engine did not take.
        return new Used(player.getMainHandItem().getCount(), lastMessage());
    }

    private record Used(int left, String message) {
    }

    private String lastMessage() {
        List<Player.ClientMessage> messages = player.clientMessages;
        // Returns an empty string when no message was sent; otherwise it casts the last message to
        // translatable contents and returns its key.
        return messages.isEmpty() ? "" : ((TranslatableContents) messages.get(messages.size() - 1).message().getContents()).getKey();
    }

    private OnagerEntity readyOnager(double x, Item ammo) {
        OnagerEntity onager = onager(x, 200, 0);
        use(onager, ammo, 1);
        // 80 ticks is the full winding, as the loading test shows: 79 leave it WINDING and the
        // 80th makes it READY.
        for (int i = 0; i < 80; i++) level.tick();
        return onager;
    }

    private List<SiegeProjectile> shots() {
        return level.getEntitiesOfClass(SiegeProjectile.class, AABB.INFINITE);
    }

    @Test
    void theSpawnerDeploysAnOnagerOnTheClickedFaceOwnedByThePlayer() {
        BlockPos floor = new BlockPos(300, 64, 300);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SiegeworksItems.ONAGER_SPAWNER.get()));

        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(300.5, 65, 300.5), Direction.UP, floor, false)));

        // Searching only the block above the floor checks that the onager landed on the clicked
        // face.
        List<OnagerEntity> deployed = level.getEntitiesOfClass(OnagerEntity.class, new AABB(floor.above()));
        // The floor is removed before the assertions so a failing one does not leave it in the
        // level.
        level.setBlock(floor, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(1, deployed.size());
        assertEquals(new Vec3(300.5, 65, 300.5), deployed.get(0).position());
        assertEquals(player.getUUID(), deployed.get(0).getOwnerUUID());
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void eachAmmunitionLoadsAndWindsUntilReadyAndNothingMoreLoadsMeanwhile() {
        Item[] ammo = {Items.STONE, SiegeworksItems.GRAPESHOT.get(), SiegeworksItems.FIRE_PROJECTILE.get()};
        String[] keys = {"stone", "grapeshot", "fire"};
        for (int i = 0; i < ammo.length; i++) {
            // x steps 0, 10, 20 so the three engines stand apart.
            OnagerEntity onager = onager(10 * i, 200, 20);
            // Cleared so that sounds.get(0) is the reload sound of this load.
            level.sounds.clear();
            // Loading takes one of the three items.
            assertEquals(2, use(onager, ammo[i], 3).left());
            assertEquals(keys[i], onager.getAmmoLoaded());
            assertEquals(SiegeOperationState.WINDING, onager.getOperationState());
            assertEquals(SiegeworksSounds.ONAGER_RELOAD.get(), level.sounds.get(0).sound());

            // While the engine winds, a further stone is refused and all three stay in hand.
            assertEquals(3, use(onager, Items.STONE, 3).left());
            for (int t = 0; t < 79; t++) level.tick();
            assertEquals(SiegeOperationState.WINDING, onager.getOperationState());
            level.tick();
            assertEquals(SiegeOperationState.READY, onager.getOperationState());
            // The winding time is back at 0 once ready.
            assertEquals(0, onager.getWindingTime());
            assertEquals(keys[i], onager.getAmmoLoaded());
            onager.discard();
        }
        OnagerEntity idle = onager(0, 200, 40);
        // A stick is not ammunition: nothing is taken and nothing is loaded.
        assertEquals(3, use(idle, Items.STICK, 3).left());
        assertEquals("", idle.getAmmoLoaded());
    }

    @Test
    void theRidersPayloadLaunchesTheShotAlongTheAimAndEmptiesTheEngine() {
        OnagerEntity onager = readyOnager(40, SiegeworksItems.GRAPESHOT.get());
        // The engine is turned to yaw 90 after loading. A dot product above 0.99 keeps the shot
        // within about 8 degrees of pitch -35 at that yaw.
        onager.setYRot(90);
        assertTrue(player.startRiding(onager));
        level.sounds.clear();

        // The payload names no engine, so it only fires when the sender rides a loaded, ready one.
        NetworkManager.sendToServer(OnagerFireC2SPayload.INSTANCE);

        assertEquals(1, shots().size());
        SiegeProjectile shot = shots().get(0);
        assertEquals("grapeshot", shot.getAmmo());
        assertEquals(player, shot.getOwner());
        assertTrue(shot.getDeltaMovement().normalize().dot(Vec3.directionFromRotation(-35, 90)) > 0.99);
        assertEquals(SiegeworksSounds.ONAGER_SHOOT.get(), level.sounds.get(0).sound());
        assertEquals("", onager.getAmmoLoaded());
        assertEquals(SiegeOperationState.FIRING, onager.getOperationState());

        // A second request while FIRING adds no projectile, and after 10 ticks the engine is IDLE
        // again.
        NetworkManager.sendToServer(OnagerFireC2SPayload.INSTANCE);
        assertEquals(1, shots().size());
        for (int t = 0; t < 10; t++) level.tick();
        assertEquals(SiegeOperationState.IDLE, onager.getOperationState());
    }

    @Test
    void anUnloadedEngineOrASenderWhoIsNotRidingItFiresNothing() {
        OnagerEntity empty = onager(60, 200, 0);
        assertTrue(player.startRiding(empty));
        // Riding an unloaded engine fires nothing.
        NetworkManager.sendToServer(OnagerFireC2SPayload.INSTANCE);
        player.stopRiding();

        OnagerEntity ready = readyOnager(70, Items.STONE);
        // The player no longer rides, so neither the payload nor a direct requestRiderFire call
        // fires the ready engine, which keeps its stone and state.
        NetworkManager.sendToServer(OnagerFireC2SPayload.INSTANCE);
        ready.requestRiderFire(player);

        assertTrue(shots().isEmpty());
        assertEquals(SiegeOperationState.READY, ready.getOperationState());
        assertEquals("stone", ready.getAmmoLoaded());
    }

    @Test
    void aStoneHurtsWhatItHitsAndAFirePotSetsFireWhereItLands() {
        LivingEntity target = EntityType.HORSE.create(level);
        // The horse stands four blocks down z from the stone, which flies along z at 1.6.
        target.moveTo(100.5, 200, 104.5, 0, 0);
        level.addFreshEntity(target);
        SiegeProjectile stone = SiegeworksEntities.ONAGER_PROJECTILE.get().create(level);
        stone.setAmmo("stone");
        stone.moveTo(100.5, 200.5, 100.5, 0, 0);
        stone.shoot(0, 0, 1, 1.6F, 0);
        level.addFreshEntity(stone);
        BlockPos floor = new BlockPos(120, 60, 120);
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        SiegeProjectile pot = SiegeworksEntities.ONAGER_PROJECTILE.get().create(level);
        pot.setAmmo("fire");
        // The pot starts at y 63 above the stone floor block at 60 and falls straight down; fire
        // must appear on the block above that floor.
        pot.moveTo(120.5, 63, 120.5, 0, 0);
        pot.shoot(0, -1, 0, 1.0F, 0);
        level.addFreshEntity(pot);

        for (int t = 0; t < 10; t++) level.tick();

        // Read before the blocks are cleared so the cleanup runs even when the assertions fail.
        boolean burning = level.getBlockState(floor.above()).is(Blocks.FIRE);
        level.setBlock(floor, Blocks.AIR.defaultBlockState(), 3);
        level.setBlock(floor.above(), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(stone.isRemoved() && pot.isRemoved());
        // The stone must cost the horse more than 10 health.
        assertTrue(target.getHealth() < target.getMaxHealth() - 10);
        assertTrue(burning);
    }

    @Test
    void anUncoveredEngineWeathersInTheConfiguredDaysHalvedByRainAndLosesHealth() {
        OnagerEntity onager = onager(0, 250, 80);
        level.setRainLevel(1);
        // Three days of 24000 ticks, halved by rain, are 36000 ticks; 20 short of that the finish
        // is still plain, and 20 more weather it.
        for (int t = 0; t < 3 * 24000 / 2 - 20; t++) level.tick();
        assertEquals("", onager.finishTextureSuffix());
        for (int t = 0; t < 20; t++) level.tick();
        assertEquals("_weathered", onager.finishTextureSuffix());
        // Weathering takes a quarter of the maximum health.
        assertEquals(onager.getMaxHealth() * 0.75F, onager.getHealth(), 1e-4);

        // Honeycomb on a weathered engine is refused with the weathered_wax message.
        assertEquals("message.siegeworks.finish.weathered_wax", use(onager, Items.HONEYCOMB, 4).message());
        // The construction hammer restores full health and removes the weathered finish.
        use(onager, BlueprintItems.CONSTRUCTION_HAMMER.get(), 1);
        assertEquals(onager.getMaxHealth(), onager.getHealth());
        assertEquals("", onager.finishTextureSuffix());
    }

    @Test
    void honeycombAndCopperFinishUpToTheProfileCountsAndSurviveSaving() {
        OnagerEntity onager = onager(0, 200, 100);
        // Wax takes 4 honeycomb: all 3 of the first stack, then 1 of 5, leaving 4; once waxed none
        // is taken. Bronze takes 8 copper: 5 here, then 3 of 10 after loading, leaving 7.
        assertEquals(new Used(0, "message.siegeworks.finish.wax_progress"), use(onager, Items.HONEYCOMB, 3));
        assertEquals(new Used(4, "message.siegeworks.finish.waxed"), use(onager, Items.HONEYCOMB, 5));
        assertEquals(new Used(5, "message.siegeworks.finish.already_waxed"), use(onager, Items.HONEYCOMB, 5));
        assertEquals(new Used(0, "message.siegeworks.finish.bronze_progress"), use(onager, Items.COPPER_INGOT, 5));
        assertEquals("_waxed", onager.finishTextureSuffix());

        OnagerEntity loaded = SiegeworksEntities.ONAGER.get().create(level);
        // A round trip through the saved tag must keep both the wax and the copper progress of 5,
        // since the next use only needs 3 more.
        loaded.load(onager.saveWithoutId(new CompoundTag()));
        level.addFreshEntity(loaded);
        assertEquals("_waxed", loaded.finishTextureSuffix());
        assertEquals(new Used(7, "message.siegeworks.finish.bronze"), use(loaded, Items.COPPER_INGOT, 10));
        assertEquals("_bronze_waxed", loaded.finishTextureSuffix());
        // The saved Weathered flag is false for a finished engine that never weathered.
        assertFalse(loaded.saveWithoutId(new CompoundTag()).getBoolean("Weathered"));
    }
}
