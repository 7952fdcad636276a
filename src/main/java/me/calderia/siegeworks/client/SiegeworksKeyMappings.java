/*
 * Declares the mod's two client key mappings through the platform helper: free look, bound to left
 * Alt by default, and barrel sight, bound to V, both under the siegeworks key category. Both are
 * created once, when the class loads.
 */
package me.calderia.siegeworks.client;

import me.calderia.siegeworks.platform.SiegeClientPlatform;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class SiegeworksKeyMappings {
    public static final KeyMapping FREE_LOOK = SiegeClientPlatform.keyMapping(
            "key.siegeworks.free_look", GLFW.GLFW_KEY_LEFT_ALT, "key.categories.siegeworks");
    public static final KeyMapping BARREL_SIGHT = SiegeClientPlatform.keyMapping(
            "key.siegeworks.barrel_sight", GLFW.GLFW_KEY_V, "key.categories.siegeworks");

    private SiegeworksKeyMappings() {
    }
}
