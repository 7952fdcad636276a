/*
 * Exercises the onager and siege tower from the client, with one host that holds a server level
 * and player next to the Minecraft client. clientLevel() creates the client level and local player
 * on first need, and each test spawns its engines at its own x so they stay apart. After each
 * test, cleanUp dismounts both players, releases jump and discards onagers, horses and projectiles
 * in both levels. The rendering tests read the block states the block renderer drew and the
 * vertices sent to the rope's render type, and compare them from frame to frame.
 */
package me.calderia.siegeworks.siege;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import me.calderia.siegeworks.client.entity.onager.OnagerRenderer;
import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.gameplay.crew.SiegePassengerPhysics;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OnagerClientTest {

    /**
     * host.level() and host.player() are the server side; the first test shows that a jump pressed
     * on the client reaches it as a fire request.
     */
    private final StandInLauncher.Handle host = StandInLauncher.start();
    private final Minecraft mc = Minecraft.getInstance();

    private ClientLevel clientLevel() {
        // The check is on the player: the first call builds the level and player, and later calls
        // reuse them, so cleanUp can call this first to be sure mc.player exists before
        // stopRiding.
        if (mc.player == null) {
            mc.level = new ClientLevel(Level.OVERWORLD, host.level().getRecipeManager());
            mc.player = new LocalPlayer(mc, mc.level, "Player");
        }
        return mc.level;
    }

    @AfterEach
    void cleanUp() {
        clientLevel();
        mc.player.stopRiding();
        host.player().stopRiding();
        mc.options.keyJump.setDown(false);
        for (Level level : List.of(mc.level, host.level())) {
            // Players are kept and only the kinds these tests spawn are discarded, so each test
            // starts its projectile count from zero.
            level.getEntities(null, AABB.INFINITE, e -> e instanceof OnagerEntity || e instanceof Horse || e instanceof SiegeProjectile)
                    .forEach(e -> e.discard());
        }
    }

    private static OnagerEntity onager(Level level, double x) {
        OnagerEntity onager = SiegeworksEntities.ONAGER.get().create(level);
        // Each caller passes its own x (500, 520, 540 and so on) so the engines of different tests
        // do not overlap.
        onager.moveTo(x, 150, 0, 0, 0);
        level.addFreshEntity(onager);
        return onager;
    }

    @Test
    void pressingJumpOnAnOnagerSendsOneFireRequestPerPress() {
        // The server onager gets grapeshot and is ticked 80 times, its winding time, so it is
        // ready before the host player mounts it.
        OnagerEntity served = onager(host.level(), 500);
        host.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SiegeworksItems.GRAPESHOT.get()));
        served.interact(host.player(), InteractionHand.MAIN_HAND);
        for (int t = 0; t < 80; t++) served.tick();
        host.player().startRiding(served);
        // The local player rides a second onager at the same x in the client level and presses
        // jump on it.
        OnagerEntity ridden = onager(clientLevel(), 500);
        mc.player.startRiding(ridden);

        mc.options.keyJump.setDown(true);
        // After two ticks with jump held there is still one projectile and the loaded ammo is
        // empty, so holding the key does not send the request again.
        mc.tick();
        mc.tick();

        assertEquals(1, host.level().getEntitiesOfClass(SiegeProjectile.class, AABB.INFINITE).size());
        assertEquals("", served.getAmmoLoaded());
    }

    @Test
    void aRiddenEngineSkipsVanillaRiddenTravel() {
        OnagerEntity onager = onager(clientLevel(), 520);
        mc.player.startRiding(onager);
        // Forward input would push a ridden entity under ordinary ridden travel; after five level
        // ticks x and z must still be 520 and 0.
        mc.player.input.forwardImpulse = 1;

        for (int t = 0; t < 5; t++) mc.level.tick();
        mc.player.input.forwardImpulse = 0;

        assertEquals(520, onager.getX());
        assertEquals(0, onager.getZ());
    }

    @Test
    void aHorseOnATowedEngineStandsStillFacesAlongItAndWalksWithItsSeatOnTheClient() {
        ServerLevel server = host.level();
        OnagerEntity engine = onager(server, 540);
        engine.setYRot(90);
        engine.setYBodyRot(90);
        Horse horse = EntityType.HORSE.create(server);
        server.addFreshEntity(horse);
        assertTrue(horse.startRiding(engine));
        assertTrue(engine.isTowed());
        // The horse's forward input must not move it. After one server tick its motion is zero, it
        // sits at the engine position plus the rotated seat offset, and its yaw, body and head all
        // follow the engine's 90.
        horse.zza = 1;

        server.tick();

        assertEquals(Vec3.ZERO, horse.getDeltaMovement());
        assertEquals(engine.position().add(SiegePassengerPhysics.rotatedSeatOffset(engine, horse)), horse.position());
        assertEquals(90, horse.getYRot());
        assertEquals(90, horse.yBodyRot);
        assertEquals(90, horse.yHeadRot);

        OnagerEntity drawn = onager(clientLevel(), 560);
        Horse draft = EntityType.HORSE.create(mc.level);
        mc.level.addFreshEntity(draft);
        draft.startRiding(drawn);
        // The client engine is moved 0.2 per tick for six ticks, dragging the seated horse, which
        // must give the horse a walk animation.
        for (int t = 0; t < 6; t++) {
            drawn.setPos(drawn.getX() + 0.2, drawn.getY(), drawn.getZ());
            mc.level.tick();
        }
        // The speed is read before drawing, and drawnWalk checks the value the renderer hands to
        // the model. After six more ticks without movement the speed must fall below 0.1.
        float walking = draft.walkAnimation.speed(1);
        assertTrue(drawnWalk(draft) > 0.5F);
        for (int t = 0; t < 6; t++) mc.level.tick();
        assertTrue(walking > 0.5F);
        assertTrue(draft.walkAnimation.speed(1) < 0.1F);
    }

    /** Draws the horse with the game's living renderer; returns the walk its legs were given. */
    private float drawnWalk(Horse horse) {
        // A one-slot array lets the anonymous model pass the limb swing amount back out.
        float[] walk = new float[1];
        EntityModel<Horse> legs = new EntityModel<>() {
            @Override
            public void setupAnim(Horse entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                walk[0] = limbSwingAmount;
            }

            @Override
            public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
            }
        };
        var context = new EntityRendererProvider.Context(mc.getEntityRenderDispatcher(), mc.getEntityRenderDispatcher().getItemInHandRenderer(), mc.getEntityModels());
        // A plain LivingEntityRenderer with the capturing model shows what the game's living
        // renderer computes for leg swing; the texture only has to be a valid location.
        new LivingEntityRenderer<Horse, EntityModel<Horse>>(context, legs, 0.0F) {
            @Override
            public ResourceLocation getTextureLocation(Horse entity) {
                return ResourceLocation.withDefaultNamespace("textures/entity/horse/horse_brown.png");
            }
        }.render(horse, 0.0F, 1.0F, new PoseStack(), MultiBufferSource.immediate(), 0xF000F0);
        return walk[0];
    }

    /**
     * One drawn frame: the block states the block renderer drew and the rope's vertices, four per
     * quad, so 48 vertices make twelve quads.
     */
    private record Frame(List<?> blocks, List<BufferBuilder.Vertex> rope) {
        /** Height of the rope's midpoint: the end of the sixth of its twelve quads. */
        double ropeMiddle() {
            // The sixth quad holds indices 20 to 23, and index 22 is the vertex that ends it.
            return rope.get(22).y;
        }

        /** The rope's length, which its texture runs along: the last vertex's v. */
        double ropeLength() {
            return rope.get(rope.size() - 1).v;
        }
    }

    private Frame render(OnagerEntity onager) {
        List<?> drawn = mc.getBlockRenderer().drawn;
        // The list is cleared first so the frame holds only this render's blocks.
        drawn.clear();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
        var renderer = mc.getEntityRenderDispatcher().getRenderer(onager);
        assertInstanceOf(OnagerRenderer.class, renderer);
        renderer.render(onager, 0, 0, new PoseStack(), buffers, 0xF000F0);
        RenderType rope = RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("siegeworks", "textures/entity/rope.png"));
        // The drawn list is copied because the next render clears it.
        return new Frame(List.copyOf(drawn), buffers.vertices(rope));
    }

    @Test
    void theRopeShortensWhileTheOnagerWindsAndLiesTautToTheDrawnArmWithTheShotShownWhenReady() {
        OnagerEntity onager = onager(host.level(), 580);
        Frame idle = render(onager);
        assertTrue(idle.blocks().isEmpty());
        // With nothing loaded no shot block is drawn, and the rope has its full 48 vertices.
        assertEquals(48, idle.rope().size());
        // The drum, 0.75 before the model's centre, is drawn turned as the model is.
        assertEquals(0.75, idle.rope().get(0).z, 1e-4);

        host.player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE));
        onager.interact(host.player(), InteractionHand.MAIN_HAND);
        // Loading stone starts the winding. Each of the next three seconds of 20 ticks must
        // shorten the rope by more than 0.1 while still showing no block.
        double length = render(onager).ropeLength();
        for (int second = 1; second < 4; second++) {
            for (int t = 0; t < 20; t++) host.level().tick();
            Frame winding = render(onager);
            assertTrue(winding.blocks().isEmpty());
            assertTrue(winding.ropeLength() < length - 0.1);
            length = winding.ropeLength();
        }
        for (int t = 0; t < 20; t++) host.level().tick();
        Frame ready = render(onager);

        // After 80 ticks in all the engine is ready, and the loaded stone is drawn as the default
        // stone block state.
        assertEquals(List.of(Blocks.STONE.defaultBlockState()), ready.blocks());
        // Taut from the drum to the arm drawn down 60 degrees, whose rope end is then 15/16 high.
        assertEquals((0.625 + 0.9375) / 2, ready.ropeMiddle(), 1e-4);
        assertTrue(ready.ropeLength() < length);
    }

    @Test
    void theClientAnswersTheFinishingItemsAndTowerLeatherAndBannersAsTheServerDoesSoTheOffHandIsNotTried() {
        OnagerEntity onager = onager(clientLevel(), 600);
        // The client must return SUCCESS for these main-hand items so the game does not go on to
        // try the off hand.
        for (Item item : List.of(Items.HONEYCOMB, Items.COPPER_INGOT)) {
            mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
            assertEquals(InteractionResult.SUCCESS, onager.interact(mc.player, InteractionHand.MAIN_HAND));
        }
        SiegeTowerEntity tower = SiegeworksEntities.SIEGE_TOWER_ENTITY.get().create(clientLevel());
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LEATHER, 32));
        assertEquals(InteractionResult.SUCCESS, tower.interact(mc.player, InteractionHand.MAIN_HAND));
        // The client answers SUCCESS for leather but takes nothing, so all 32 stay in hand.
        assertEquals(32, mc.player.getMainHandItem().getCount());
        for (Item item : List.of(Items.WHITE_BANNER, Items.SHEARS)) {
            mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
            assertEquals(InteractionResult.SUCCESS, tower.interact(mc.player, InteractionHand.MAIN_HAND));
        }
        // Minecraft.getInstance() keeps the same player across tests, so the hand is emptied here.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }
}
