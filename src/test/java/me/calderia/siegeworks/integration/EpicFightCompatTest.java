/*
 * Checks how Siegeworks firearms behave under Epic Fight on the client: which living motion a held
 * gun reports, how the rig poses the arms and who draws the gun, when riding falls back to the
 * vanilla player model, and when aiming couples the camera. Each test builds a second LocalPlayer
 * through gunner(), whose main-hand gun carries the FirearmAction and FirearmActionStart tags, and
 * wraps it in a new LivingEntityPatch. client() must run before any player is made, because it
 * lazily creates the shared client level and camera player. cleanUp() undoes what tests leave on
 * that shared camera player and discards any vehicle the gunner mounted.
 */
package me.calderia.siegeworks.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.integration.epicfight.EpicFirearmRig;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

class EpicFightCompatTest {
    /**
     * The most recent gunner, kept so cleanUp() can reach the vehicle it rode; each gunner() call
     * overwrites it.
     */
    private LocalPlayer gunner;

    /** A player other than the camera's, so Epic Fight sees it in third person. */
    private LocalPlayer gunner(String gun, String action, long start) {
        // LocalPlayer needs mc.level, which only exists once client() has run at least once.
        Minecraft mc = client();
        gunner = new LocalPlayer(mc, mc.level, "Gunner");
        // Any name other than "arquebus" gives the hand cannon.
        ItemStack stack = new ItemStack(gun.equals("arquebus") ? SiegeworksItems.ARQUEBUS.get() : SiegeworksItems.HAND_CANNON.get());
        // Start is a game-time tick, so passing "now minus a duration" places the action that many
        // ticks along.
        MinecraftVersionCompat.editCustomData(stack, tag -> {
            tag.putString("FirearmAction", action);
            tag.putLong("FirearmActionStart", start);
        });
        gunner.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return gunner;
    }

    private static Minecraft client() {
        Minecraft mc = Minecraft.getInstance();
        // Only the first call builds the level and camera player; later calls reuse them, so all
        // tests share one ClientLevel through Minecraft.getInstance().
        if (mc.player == null) {
            mc.level = new ClientLevel(Level.OVERWORLD, StandInLauncher.start().level().getRecipeManager());
            mc.player = new LocalPlayer(mc, mc.level, "Player");
        }
        return mc;
    }

    @AfterEach
    void cleanUp() {
        // Without this, the onager mounted in the riding test would stay in the shared level.
        if (gunner != null && gunner.getVehicle() != null) gunner.getVehicle().discard();
        LocalPlayer player = Minecraft.getInstance().player;
        // The camera-coupling test puts a gun in this player's hand and starts using it, so both
        // are undone here.
        player.stopUsingItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    private static CapabilityItem capability(LivingEntityPatch<?> patch) {
        return patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
    }

    private static void edit(LocalPlayer player, String action) {
        // Rewrites only the action tag; FirearmActionStart keeps the value gunner() set, so
        // elapsed time is unchanged.
        MinecraftVersionCompat.editCustomData(player.getMainHandItem(), tag -> tag.putString("FirearmAction", action));
    }

    @Test
    void aFirearmGetsTheFirearmMotionForItsAction() {
        long now = client().level.getGameTime();
        int powder = FirearmActions.duration(FirearmLoad.Operation.POWDER, true);
        // Starting powder ticks ago puts the POWDER step exactly at its end on the current tick,
        // and it still reports RELOAD.
        LocalPlayer player = gunner("arquebus", "POWDER", now - powder);
        LivingEntityPatch<LocalPlayer> patch = new LivingEntityPatch<>(player);
        assertEquals(LivingMotions.RELOAD, capability(patch).getLivingMotion(patch, InteractionHand.MAIN_HAND));

        edit(player, "AIM");
        // The AIM tag alone gives no motion; the gun must also be in use.
        assertNull(capability(patch).getLivingMotion(patch, InteractionHand.MAIN_HAND));
        player.startUsingItem(InteractionHand.MAIN_HAND);
        assertEquals(LivingMotions.AIM, capability(patch).getLivingMotion(patch, InteractionHand.MAIN_HAND));
        player.stopUsingItem();

        // The load just sampled at its end is held a few ticks after the action clears.
        edit(player, "POWDER");
        // The sample has to be taken while the tag still reads POWDER, otherwise there is no
        // recent load to hold once it is cleared.
        EpicFirearmRig.sample(patch, 0);
        edit(player, "");
        assertEquals(LivingMotions.RELOAD, capability(patch).getLivingMotion(patch, InteractionHand.MAIN_HAND));
    }

    private static Vector3f joint(LivingEntityPatch<?> patch, OpenMatrix4f[] joints, String name) {
        // Finds the joint's id by name, then takes m30, m31 and m32, the translation part of its
        // pose matrix, as the joint's position.
        OpenMatrix4f m = joints[patch.getArmature().searchJointByName(name).getId()];
        return new Vector3f(m.m30, m.m31, m.m32);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean render(LivingEntity entity, LivingEntityPatch<?> patch, MultiBufferSource buffers) {
        // render reports whether the patched renderer drew the entity; the riding test expects
        // false when it declines.
        PatchedLivingEntityRenderer renderer = RenderEngine.getInstance().getEntityRenderer(entity);
        return renderer.render(entity, patch, new PoseStack(), buffers, 0xF000F0, 0);
    }

    @Test
    void theRigPosesTheArmsOntoTheGunAndTheLayerDrawsIt() {
        LocalPlayer player = gunner("hand_cannon", "POWDER", client().level.getGameTime());
        LivingEntityPatch<LocalPlayer> patch = new LivingEntityPatch<>(player);
        // Read before tick() and the render, as the idle reference the posed joints are compared
        // with.
        OpenMatrix4f[] idle = patch.getArmature().getPoseMatrices();
        patch.tick();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
        // Empties the item renderer's record so the final check sees only what this render drew.
        Minecraft.getInstance().getItemRenderer().drawn.clear();

        assertTrue(render(player, patch, buffers));

        // Both arms leave the idle pose to hold the gun and the flask.
        OpenMatrix4f[] posed = patch.getArmature().getPoseMatrices();
        // A joint counts as moved off idle when it shifts more than 0.1.
        assertTrue(joint(patch, idle, "Tool_R").distance(joint(patch, posed, "Tool_R")) > 0.1F);
        assertTrue(joint(patch, idle, "Tool_L").distance(joint(patch, posed, "Tool_L")) > 0.1F);
        // The firearm layer draws the gun's mesh itself instead of Epic Fight's item in hand.
        assertFalse(buffers.vertices(RenderType.entityCutoutNoCull(
                ResourceLocation.fromNamespaceAndPath("siegeworks", "textures/item/hand_cannon.png"))).isEmpty());
        // Nothing went through the item renderer, so the gun came only from the firearm layer.
        assertTrue(Minecraft.getInstance().getItemRenderer().drawn.isEmpty());
    }

    @Test
    void ridingAnEngineUsesTheVanillaPlayerModel() {
        // An empty action with start 0 gives a gun at rest, so only the riding decides the model.
        LocalPlayer player = gunner("hand_cannon", "", 0);
        LivingEntityPatch<LocalPlayer> patch = new LivingEntityPatch<>(player);
        assertTrue(render(player, patch, MultiBufferSource.immediate()));
        assertTrue(player.startRiding(SiegeworksEntities.ONAGER.get().create(player.level())));
        assertFalse(render(player, patch, MultiBufferSource.immediate()));
    }

    @Test
    void aimingCouplesTheCamera() {
        LocalPlayer player = gunner("hand_cannon", "AIM", 0);
        // shouldCoupleCamera reads the camera player, not the gunner, so the AIM-tagged stack is
        // placed in its hand.
        Minecraft.getInstance().player.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem());
        assertFalse(RenderEngine.getInstance().shouldCoupleCamera());
        Minecraft.getInstance().player.startUsingItem(InteractionHand.MAIN_HAND);
        // As with the motion, the AIM tag couples the camera only once the item is in use.
        assertTrue(RenderEngine.getInstance().shouldCoupleCamera());
    }
}
