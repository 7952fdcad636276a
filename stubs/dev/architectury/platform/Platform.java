// Stand-in for Architectury's dev.architectury.platform.Platform: platform queries.
package dev.architectury.platform;

import net.neoforged.fml.*;

public final class Platform {
  public static boolean isModLoaded(String id) { return ModList.get().isLoaded(id); }
}
