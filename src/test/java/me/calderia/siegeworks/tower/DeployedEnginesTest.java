/*
 * Deploys onagers, siege towers and mantlets from their spawner items through TowerTesting.deploy,
 * then handles them as a player would: steering by strafing, hitching a led saddled horse, driving
 * forward, cutting the horse loose with shears, and placing spawners where the engine would
 * overlap. Movement comes from setting the player's xxa or zza input before calling level.tick.
 * Entities a test creates go through keep so that cleanUp discards them.
 */
package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.client.entity.onager.OnagerRenderer;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Engines deployed from their spawners, then turned, towed and cut loose as a player does it. */
class DeployedEnginesTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        // JUnit runs this after a failing test too, so a failed assertion does not leave its
        // engines, horses and players in the level.
        spawned.forEach(Entity::discard);
    }

    private <T extends Entity> T keep(T entity) {
        spawned.add(entity);
        return entity;
    }

    private OnagerEntity onager(ServerPlayer player, int x) {
        return keep(TowerTesting.deploy(player, SiegeworksItems.ONAGER_SPAWNER.get(), OnagerEntity.class, new BlockPos(x, 64, 400)));
    }

    /** A saddled horse beside the engine, on the player's lead. */
    private Horse ledHorse(ServerPlayer player, Entity engine) {
        Horse horse = keep(EntityType.HORSE.create(level));
        horse.moveTo(engine.getX() + 3, engine.getY(), engine.getZ(), 0, 0);
        horse.equipSaddle(new ItemStack(Items.SADDLE), null);
        // The lead tied here is what interact takes when it hitches the horse: afterwards the
        // horse has no leash holder and no lead drops as an item, and shears later hand a lead
        // back.
        horse.setLeashedTo(player, true);
        level.addFreshEntity(horse);
        return horse;
    }

    @Test
    void anEngineDeployedAtThePlayersYawFacesAlongItAndItsBodyFollowsItsTurns() {
        ServerPlayer player = keep(TowerTesting.player("Engineer"));
        player.setYRot(30);
        OnagerEntity onager = onager(player, 400);
        assertEquals(List.of(30F, 30F, 30F), List.of(onager.getYRot(), onager.yBodyRot, onager.yHeadRot));

        // With no led horse near, the empty-handed interact is taken to seat the player, so the
        // strafe input below steers the onager.
        onager.interact(player, InteractionHand.MAIN_HAND);
        // xxa is the sideways input; at -1 the yaw must rise above 35 within five ticks, more than
        // 5 degrees past the starting 30.
        player.xxa = -1;
        for (int t = 0; t < 5; t++) level.tick();

        assertTrue(onager.getYRot() > 35);
        assertEquals(onager.getYRot(), onager.yBodyRot);
    }

    @Test
    void aLedSaddledHorseIsTiedToEachEngineUsingUpTheLeadAndShearsCutItLooseForTheLead() {
        ServerPlayer player = keep(TowerTesting.player("Teamster"));
        Item[] spawners = {SiegeworksItems.ONAGER_SPAWNER.get(), SiegeworksItems.SIEGE_TOWER_SPAWNER.get(), SiegeworksItems.MANTLET_SPAWNER.get()};
        for (int i = 0; i < spawners.length; i++) {
            AbstractSiegeEntity engine = keep(TowerTesting.deploy(player, spawners[i], AbstractSiegeEntity.class, new BlockPos(420 + 20 * i, 64, 400)));
            Horse horse = ledHorse(player, engine);

            // With a led horse beside it, interact returns CONSUME and hitches the horse instead
            // of seating the player: the horse rides the engine, its leash holder is cleared, the
            // player is no passenger, and no lead lies as an item within 8 blocks.
            assertEquals(InteractionResult.CONSUME, engine.interact(player, InteractionHand.MAIN_HAND));
            assertTrue(engine.isTowed());
            assertEquals(engine, horse.getVehicle());
            assertNull(horse.getLeashHolder());
            assertFalse(player.isPassenger());
            assertTrue(level.getEntitiesOfClass(ItemEntity.class, engine.getBoundingBox().inflate(8)).isEmpty());

            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
            assertEquals(InteractionResult.CONSUME, engine.interact(player, InteractionHand.MAIN_HAND));
            assertFalse(engine.isTowed());
            assertNull(horse.getVehicle());
            assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(Items.LEAD)));
            // Clearing also empties the main hand, so the next engine is again met empty-handed
            // and cannot pass its lead check on this lead.
            player.getInventory().clearContent();
        }
    }

    /** An onager towed by a horse, which its rider drives forward. */
    private OnagerEntity driven(String rider, int x) {
        ServerPlayer player = keep(TowerTesting.player(rider));
        OnagerEntity onager = onager(player, x);
        ledHorse(player, onager);
        // The first interact hitches the led horse, as the hitching test shows; the second, with
        // the horse now tied, seats the player as the controlling passenger.
        onager.interact(player, InteractionHand.MAIN_HAND);
        onager.interact(player, InteractionHand.MAIN_HAND);
        // Forward input is set once, and callers tick without setting it again; it moves the
        // onager along +z, as the driving test checks.
        player.zza = 1;
        return onager;
    }

    @Test
    void aRiddenTowedOnagerDrivenOffALedgeFalls() {
        // A three-block stone strip at y 63 under x 499 to 501, so the onager at x 500 has floor
        // only at z 400.
        for (int x = 499; x <= 501; x++) level.setBlock(new BlockPos(x, 63, 400), Blocks.STONE.defaultBlockState(), 3);
        OnagerEntity onager = driven("Rider", 500);

        for (int t = 0; t < 5; t++) level.tick();
        assertEquals(64, onager.getY());
        for (int t = 0; t < 20; t++) level.tick();

        // Still ridden and towed, so the fall happened while being driven; below y 62 means it
        // dropped more than two blocks under the strip's top at y 64.
        assertTrue(onager.getControllingPassenger() != null && onager.isTowed());
        assertTrue(onager.getY() < 62);
        for (int x = 499; x <= 501; x++) level.setBlock(new BlockPos(x, 63, 400), Blocks.AIR.defaultBlockState(), 3);
    }

    @Test
    void theSpawnersRefuseWhereTheEngineOrTheLyingLadderWouldOverlapBlocksOrAnotherEngine() {
        ServerPlayer player = keep(TowerTesting.player("Layer"));
        BlockPos wall = new BlockPos(520, 64, 410);
        level.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        ItemStack onager = new ItemStack(SiegeworksItems.ONAGER_SPAWNER.get());
        // Three ladder spawners carrying 4 sections; a ladder placed 8 blocks north of the wall is
        // refused, so from there its lying length reaches the wall, while from 13 blocks north it
        // fits.
        ItemStack ladders = SiegeLadderDeploymentItem.withSections(new ItemStack(SiegeworksItems.SIEGE_LADDER_SPAWNER.get(), 3), 4);

        assertEquals(InteractionResult.FAIL, TowerTesting.use(player, onager, wall.relative(Direction.NORTH)));
        assertEquals(InteractionResult.FAIL, TowerTesting.use(player, ladders, wall.relative(Direction.NORTH, 8)));
        assertEquals(InteractionResult.CONSUME, TowerTesting.use(player, ladders, wall.relative(Direction.NORTH, 13)));
        keep(level.getEntitiesOfClass(SiegeLadderEntity.class, new AABB(wall.relative(Direction.NORTH, 13))).get(0));
        assertEquals(InteractionResult.FAIL, TowerTesting.use(player, ladders, wall.relative(Direction.NORTH, 13)));
        // No block stands 8 north of the wall, so this onager is refused for overlapping the
        // ladder placed from 13 north.
        assertEquals(InteractionResult.FAIL, TowerTesting.use(player, onager, wall.relative(Direction.NORTH, 8)));

        // Refusals use up nothing: the onager stack keeps its 1, and the ladder stack lost only
        // the one successful placement, 3 to 2.
        assertEquals(1, onager.getCount());
        assertEquals(2, ladders.getCount());
        level.setBlock(wall, Blocks.AIR.defaultBlockState(), 3);
    }

    @Test
    void itsRiderDrawsATowedOnagerForwardAndItsWheelsRollWithItsWalk() {
        OnagerEntity onager = driven("Driver", 480);

        for (int t = 0; t < 5; t++) level.tick();
        // Rendering once poses this onager's model, so the axis bone is read only after the render
        // call.
        OnagerRenderer renderer = (OnagerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(onager);
        renderer.render(onager, 0, 0, new PoseStack(), MultiBufferSource.immediate(), 0xF000F0);

        assertTrue(onager.getZ() > 401);
        // An x rotation below -1 means the wheels' axis turned more than one radian in the
        // negative direction as the onager walked.
        assertTrue(renderer.getGeoModel().getBone("axis").orElseThrow().getRotX() < -1);
    }
}
