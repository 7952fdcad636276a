// Stand-in for Minecraft's net.minecraft.Util: small shared helpers.
package net.minecraft;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public final class Util {
  public static final UUID NIL_UUID = new UUID(0L, 0L);

  public static String makeDescriptionId(String type, ResourceLocation id) {
    return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
  }
}
