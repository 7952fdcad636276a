/*
 * Client-side NeoForge implementations: return-to-mount requests go to the server through the
 * Recruits network, the manual opens its screen, and key mappings are built for keyboard keys.
 */
package me.calderia.siegeworks.platform.neoforge;

import com.mojang.blaze3d.platform.InputConstants;
import com.talhanation.recruits.network.MessageBackToMountEntity;
import com.talhanation.recruits.network.RecruitsNetwork;

import java.util.UUID;

import me.calderia.siegeworks.client.guide.SiegeManualScreen;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public final class SiegeClientPlatformImpl {
  public static void returnToMount(UUID ownerId, UUID entityId) {
    RecruitsBridge.returnToMount(ownerId, entityId);
  }

  private static final class RecruitsBridge {
    public static void returnToMount(UUID ownerId, UUID entityId) {
      // The owner id and the entity id travel together in a single message to the server.
      RecruitsNetwork.sendToServer(new MessageBackToMountEntity(ownerId, entityId));
    }
  }

  public static void openManual() {
    SiegeManualScreen.open();
  }

  /**
   * IN_GAME limits the binding to gameplay, and KEYSYM means the key argument is read as a
   * keyboard key code.
   */
  public static KeyMapping keyMapping(String descriptionKey, int key, String category) {
    return new KeyMapping(
        descriptionKey, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, key, category);
  }
}
