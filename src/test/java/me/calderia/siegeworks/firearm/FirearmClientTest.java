/*
 * Covers the client side of an aimed firearm: view zoom, the fire-key hint, jump firing instead of
 * jumping, and the drawing of the gun in first person, in inventory and on the ground, and on the
 * third-person body. Before each test a new client level and local player are built and installed.
 * `aim()` gives that player a ready, lit arquebus marked as aiming and starts using it. Teardown
 * releases jump and use, ticks once, then clears the client player and level. It also resets the
 * server player and removes any projectiles so the next test starts empty.
 */
package me.calderia.siegeworks.firearm;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.axiomata.ballistics.BallisticsCommon;
import me.calderia.siegeworks.entity.projectile.FirearmProjectile;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad.Charge;
import me.calderia.siegeworks.gameplay.firearm.FirearmStack;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FirearmClientTest {
    /**
     * Vertices recorded under this render type show that the arquebus texture itself was drawn.
     */
    private static final RenderType ARQUEBUS = RenderType.entityCutoutNoCull(MinecraftVersionCompat.id("siegeworks", "textures/item/arquebus.png"));
    private final Minecraft minecraft = Minecraft.getInstance();
    private StandInLauncher.Handle handle;
    private LocalPlayer local;

    @BeforeEach
    void start() {
        handle = StandInLauncher.start();
        minecraft.level = new ClientLevel(Level.OVERWORLD, handle.level().getRecipeManager());
        local = new LocalPlayer(minecraft, minecraft.level, "Player");
        // The player is added to the client level as well as set on Minecraft, so level-driven
        // rendering and ticking see it.
        minecraft.level.addFreshEntity(local);
        minecraft.player = local;
    }

    @AfterEach
    void clean() {
        minecraft.options.keyJump.setDown(false);
        local.stopUsingItem();
        // One more client tick runs after releasing input, before the client player and level are
        // cleared.
        minecraft.tick();
        minecraft.player = null;
        minecraft.level = null;
        handle.player().stopUsingItem();
        handle.player().getInventory().clearContent();
        handle.level().getEntitiesOfClass(FirearmProjectile.class, AABB.INFINITE).forEach(FirearmProjectile::discard);
    }

    /** The local player aims a ready, lit arquebus, as the server's AIM tag syncs it. */
    private ItemStack aim() {
        ItemStack gun = new ItemStack(SiegeworksItems.ARQUEBUS.get());
        // A ready charge, 16 match shots and a lit match, so aiming can fire at once.
        FirearmStack.save(gun, new FirearmLoad(Charge.READY, 16, true));
        // The AIM action tag is written by hand the way the server would sync it, and use is
        // started so the client treats the player as aiming.
        MinecraftVersionCompat.editCustomData(gun, tag -> tag.putString("FirearmAction", "AIM"));
        local.setItemInHand(InteractionHand.MAIN_HAND, gun);
        local.startUsingItem(InteractionHand.MAIN_HAND);
        return gun;
    }

    @Test
    void aimingZoomsTheViewNamesTheFireKeyAndJumpFiresWithoutJumping() {
        ServerPlayer server = handle.player();
        ItemStack served = new ItemStack(SiegeworksItems.ARQUEBUS.get());
        // The server player also holds a ready arquebus and uses it. A fire request sent when jump
        // is pressed therefore finds a loaded, aimed gun on the server.
        server.setItemInHand(InteractionHand.MAIN_HAND, served);
        FirearmStack.save(served, new FirearmLoad(Charge.READY, 16, true));
        served.use(handle.level(), server, InteractionHand.MAIN_HAND);

        aim();
        minecraft.tick();
        // The most recent overlay message must be the fire-key hint.
        var toast = (TranslatableContents) minecraft.gui.overlayMessages.get(minecraft.gui.overlayMessages.size() - 1).getContents();
        assertEquals("firearm.siegeworks.fire_key", toast.getKey());
        // Its argument is the jump key's displayed name, so the hint follows the player's binding.
        assertEquals(minecraft.options.keyJump.getTranslatedKeyMessage().getString(), ((Component) toast.getArgs()[0]).getString());
        // With the client tick above, 16 ticks have passed. A render at partial tick 1 must then
        // give a field of view of 70 × 0.65 = 45.5.
        for (int i = 0; i < 15; i++) minecraft.tick();
        minecraft.gameRenderer.render(partial -> 1, true);
        assertEquals(70 * 0.65, minecraft.gameRenderer.lastLevelFov, 1e-6);

        // Pressing jump while aiming sends one shot into the server level and clears the jump
        // input, so the player does not leave the ground.
        minecraft.options.keyJump.setDown(true);
        local.input.jumping = true;
        minecraft.tick();
        assertEquals(1, handle.level().getEntitiesOfClass(FirearmProjectile.class, AABB.INFINITE).size());
        assertFalse(local.input.jumping);
    }

    @Test
    void firstPersonDrawsTheArmsTheGunTheMatchGlowAndTheMuzzleBlast() {
        ItemStack gun = aim();
        // Setting the shot time to the current game time makes the gun render as just fired, which
        // produces the muzzle particles.
        MinecraftVersionCompat.editCustomData(gun, tag -> tag.putLong("FirearmShotAt", minecraft.level.getGameTime()));
        minecraft.particleEngine.created.clear();
        minecraft.gameRenderer.render(partial -> 0, true);
        var buffers = minecraft.gameRenderer.bufferSource();
        // The player skin drawn with this render type shows the arms were drawn, and the flame
        // texture below shows the match glow.
        assertFalse(buffers.vertices(RenderType.entityCutoutNoCull(local.getSkin().texture())).isEmpty());
        assertFalse(buffers.vertices(ARQUEBUS).isEmpty());
        assertFalse(buffers.vertices(RenderType.entityTranslucent(MinecraftVersionCompat.id("minecraft", "textures/particle/flame.png"))).isEmpty());
        // The camera looks along -z: the arms, the gun and the match glow are all drawn in front of it.
        buffers.buffers.values().forEach(drawn -> drawn.vertices.forEach(vertex -> assertTrue(vertex.z < 0)));
        var created = minecraft.particleEngine.created;
        assertTrue(created.stream().anyMatch(p -> p.options == BallisticsCommon.MUZZLE_CORE.get()));
        // The smoke must use the siege smoke option and be created as a SmokeParticle.
        assertTrue(created.stream().anyMatch(p -> p.options == SiegeworksParticles.SIEGE_SMOKE.get() && p instanceof SmokeParticle));
    }

    @Test
    void theItemRendererDrawsTheGunInTheInventoryAndOnTheGround() {
        // The same stack is drawn in the inventory and ground contexts, and each must produce
        // arquebus vertices.
        for (ItemDisplayContext context : new ItemDisplayContext[] {ItemDisplayContext.GUI, ItemDisplayContext.GROUND}) {
            var buffers = MultiBufferSource.immediate();
            minecraft.getItemRenderer().renderStatic(new ItemStack(SiegeworksItems.ARQUEBUS.get()), context, LightTexture.FULL_BRIGHT,
                    OverlayTexture.NO_OVERLAY, new PoseStack(), buffers, minecraft.level, 0);
            assertFalse(buffers.vertices(ARQUEBUS).isEmpty(), context.name());
        }
    }

    @Test
    void inThirdPersonTheModelTakesTheFirearmPoseAndTheLayerDrawsTheGun() {
        aim();
        var renderer = (PlayerRenderer) minecraft.getEntityRenderDispatcher().getRenderer(local);
        var buffers = MultiBufferSource.immediate();
        // The item renderer's record is cleared so the final check sees only this render.
        minecraft.getItemRenderer().drawn.clear();
        renderer.render(local, 0, 0, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
        // A right arm pitch that differs from zero shows the model took the firearm pose.
        assertNotEquals(0, renderer.getModel().rightArm.xRot, 1e-3);
        assertFalse(buffers.vertices(ARQUEBUS).isEmpty());
        // The gun appears under the arquebus render type, but nothing is drawn in the
        // THIRD_PERSON_RIGHT_HAND item context. The gun is therefore drawn by the layer, not by
        // the held-item path.
        assertTrue(minecraft.getItemRenderer().drawn.stream().noneMatch(d -> d.context() == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
    }

    @Test
    void aimingOnFootTurnsTheDrawnBodyAndTheBarrelToTheView() {
        aim();
        // Body yaw 0, head yaw 40 and pitch -30, with the previous-tick values set equal, so any
        // interpolation gives the same pose.
        local.yBodyRot = local.yBodyRotO = 0;
        local.yHeadRot = local.yHeadRotO = 40;
        local.setXRot(-30);
        local.xRotO = -30;
        var buffers = MultiBufferSource.immediate();
        minecraft.getEntityRenderDispatcher().getRenderer(local).render(local, 0, 0, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
        // The barrel quad runs from the breech (first two corners) to the muzzle (last two).
        var barrel = buffers.vertices(ARQUEBUS).subList(0, 4);
        // Summing the two muzzle corners and subtracting the two breech corners gives twice the
        // barrel's direction in x and z.
        float dx = barrel.get(2).x + barrel.get(3).x - barrel.get(0).x - barrel.get(1).x;
        float dz = barrel.get(2).z + barrel.get(3).z - barrel.get(0).z - barrel.get(1).z;
        // atan2(-dx, dz) turns that direction into yaw. About 40° within 5° means the barrel
        // follows the head's yaw, not the body's 0.
        assertEquals(40, Math.toDegrees(Math.atan2(-dx, dz)), 5);
    }
}
