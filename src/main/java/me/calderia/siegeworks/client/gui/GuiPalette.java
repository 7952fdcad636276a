package me.calderia.siegeworks.client.gui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Theme palette loaded from a resource pack. Each key holds a hex colour
 * (optionally prefixed with {@code #}); unknown, malformed or missing keys
 * fall back to the supplied default.
 */
public final class GuiPalette {
    /**
     * Stays empty when the resource is missing or unreadable, so every lookup then returns its
     * fallback.
     */
    private final Properties colors;

    private GuiPalette(Properties colors) {
        this.colors = colors;
    }

    /** Loads the palette from {@code location} in the given resource manager. */
    public static GuiPalette load(ResourceManager resources, ResourceLocation location) {
        Properties colors = new Properties();
        resources.getResource(location).ifPresent(resource -> {
            try (InputStream stream = resource.open()) {
                colors.load(stream);
            } catch (IOException | IllegalArgumentException ignored) {
                // A half-read file is discarded whole, so a bad escape never leaves a partial
                // palette.
                colors.clear();
            }
        });
        return new GuiPalette(colors);
    }

    /** Resolves {@code key} as an {@code RRGGBB} colour, or {@code fallback}. */
    public int color(String key, int fallback) {
        String value = colors.getProperty(key, "").trim();
        if (value.startsWith("#")) {
            value = value.substring(1);
        }
        // Exactly six hex digits are accepted, so "#FFF" or ARGB values fall back; "#1a2B3c" gives
        // 0x1A2B3C.
        return value.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(value, 16) : fallback;
    }
}
