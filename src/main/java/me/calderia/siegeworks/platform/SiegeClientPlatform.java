/*
 * Client-side entry points for returning to a mount, opening the siege manual and creating key
 * mappings; each body forwards to the NeoForge client implementation, which the platform
 * annotation marks as the per-loader replacement.
 */
package me.calderia.siegeworks.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.UUID;

import me.calderia.siegeworks.platform.neoforge.SiegeClientPlatformImpl;

import net.minecraft.client.KeyMapping;

public final class SiegeClientPlatform {
  private SiegeClientPlatform() {}

  @ExpectPlatform
  public static void returnToMount(UUID ownerId, UUID entityId) {
    SiegeClientPlatformImpl.returnToMount(ownerId, entityId);
  }

  @ExpectPlatform
  public static void openManual() {
    SiegeClientPlatformImpl.openManual();
  }

  @ExpectPlatform
  public static KeyMapping keyMapping(String descriptionKey, int key, String category) {
    return SiegeClientPlatformImpl.keyMapping(descriptionKey, key, category);
  }
}
