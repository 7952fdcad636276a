// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoCube: a box in model pixels (origin, size, inflate).
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.Vec3;

public record GeoCube(Vec3 origin, Vec3 size, double inflate) {
}
