/*
 * Checks client rules while a player rides a siege engine: the vehicle health bar is not drawn,
 * jump input is dropped, and the barrel-sight key hides the first-person hands and the crosshair
 * but not the hotbar. On foot the same inputs change nothing. `localPlayer()` builds the client
 * level and player only once and reuses them. Because that state lasts across tests, `cleanUp()`
 * dismounts the player, empties the hand and releases the sight key after each test. A separate
 * test checks the default keys and category of the two Siegeworks key mappings.
 */
package me.calderia.siegeworks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.registry.SiegeworksEntities;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientGameRulesTest {

    static LocalPlayer localPlayer() {
        StandInLauncher.Handle h = StandInLauncher.start();
        Minecraft mc = Minecraft.getInstance();
        // Only the first call creates the level and player. Later calls, including those from
        // other test classes in the package, get the same player back.
        if (mc.player == null) {
            mc.level = new ClientLevel(Level.OVERWORLD, h.level().getRecipeManager());
            mc.player = new LocalPlayer(mc, mc.level, "Player");
        }
        return mc.player;
    }

    @AfterEach
    void cleanUp() {
        LocalPlayer player = Minecraft.getInstance().player;
        // Discards any ridden engine and dismounts the player, so the next test starts on foot
        // with nothing left in the level.
        if (player.getVehicle() != null) player.getVehicle().discard();
        player.stopRiding();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The key mapping's pressed state is static and would otherwise leak into the next test.
        SiegeworksKeyMappings.BARREL_SIGHT.setDown(false);
    }

    /** Renders one frame; returns whether the hands were drawn. */
    private static boolean frame(Minecraft mc) {
        List<?> drawn = mc.getItemRenderer().drawn;
        // The renderer's draw record is cleared first, so the check below sees only this frame.
        drawn.clear();
        mc.gameRenderer.render(mc.getTimer(), true);
        // Hands count as drawn when this frame drew an item in the FIRST_PERSON_RIGHT_HAND
        // context.
        return mc.getItemRenderer().drawn.stream().anyMatch(d -> d.context() == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
    }

    private static boolean jumps(LocalPlayer player) {
        // Sets jump input, runs one AI step and reports whether the input survived. A false result
        // means the step cleared it.
        player.input.jumping = true;
        player.aiStep();
        return player.input.jumping;
    }

    @Test
    void ridingAnEngineHidesItsHealthDropsJumpAndTheBarrelSightHidesHandsAndCrosshair() {
        LocalPlayer player = localPlayer();
        Minecraft mc = Minecraft.getInstance();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // An onager is created in the client level for the player to mount.
        AbstractSiegeEntity engine = SiegeworksEntities.ONAGER.get().create(mc.level);
        assertTrue(player.startRiding(engine));

        assertTrue(frame(mc));
        assertFalse(mc.gui.renderedLayers.contains(VanillaGuiLayers.VEHICLE_HEALTH));
        assertTrue(mc.gui.renderedLayers.contains(VanillaGuiLayers.CROSSHAIR));
        assertFalse(jumps(player));

        // Holding the sight key while mounted hides both the hands and the crosshair in the next
        // frame, while the hotbar layer is still drawn.
        SiegeworksKeyMappings.BARREL_SIGHT.setDown(true);
        assertFalse(frame(mc));
        assertFalse(mc.gui.renderedLayers.contains(VanillaGuiLayers.CROSSHAIR));
        assertTrue(mc.gui.renderedLayers.contains(VanillaGuiLayers.HOTBAR));
    }

    @Test
    void onFootTheBarrelSightAndJumpChangeNothing() {
        LocalPlayer player = localPlayer();
        Minecraft mc = Minecraft.getInstance();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // The sight key is held, yet with no vehicle the hands and crosshair still draw and the
        // jump input survives.
        SiegeworksKeyMappings.BARREL_SIGHT.setDown(true);

        assertTrue(frame(mc));
        assertTrue(mc.gui.renderedLayers.contains(VanillaGuiLayers.CROSSHAIR));
        assertTrue(jumps(player));
    }

    @Test
    void freeLookAndBarrelSightAreRegisteredUnderTheSiegeworksCategory() {
        localPlayer();
        List<KeyMapping> keys = List.of(Minecraft.getInstance().options.keyMappings);
        assertTrue(keys.contains(SiegeworksKeyMappings.FREE_LOOK));
        assertTrue(keys.contains(SiegeworksKeyMappings.BARREL_SIGHT));
        // Default bindings are Left Alt for free look and V for the barrel sight.
        assertEquals(GLFW.GLFW_KEY_LEFT_ALT, SiegeworksKeyMappings.FREE_LOOK.getKey().getValue());
        assertEquals(GLFW.GLFW_KEY_V, SiegeworksKeyMappings.BARREL_SIGHT.getKey().getValue());
        assertEquals("key.categories.siegeworks", SiegeworksKeyMappings.FREE_LOOK.getCategory());
        assertEquals("key.categories.siegeworks", SiegeworksKeyMappings.BARREL_SIGHT.getCategory());
    }
}
