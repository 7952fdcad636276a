// Stand-in for GeckoLib's software.bernie.geckolib.cache.GeckoLibCache: baked models.
package software.bernie.geckolib.cache;

import java.util.*;
import net.minecraft.resources.*;
import software.bernie.geckolib.cache.object.*;

public final class GeckoLibCache {
  private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();

  public static Map<ResourceLocation, BakedGeoModel> getBakedModels() { return BAKED_MODELS; }
}
