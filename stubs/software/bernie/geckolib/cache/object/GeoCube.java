// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoCube: a cube.
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.*;

public record GeoCube(Vec3 origin, Vec3 size, double inflate) { }
