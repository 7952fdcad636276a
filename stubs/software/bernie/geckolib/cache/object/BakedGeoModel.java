// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel: a baked model.
package software.bernie.geckolib.cache.object;

import java.util.*;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
  public Optional<GeoBone> getBone(String name) { return search(topLevelBones, name); }

  private static Optional<GeoBone> search(List<GeoBone> bones, String name) {
    for (GeoBone bone : bones) {
      Optional<GeoBone> found = bone.getName().equals(name) ? Optional.of(bone) : search(bone.getChildBones(), name);
      if (found.isPresent()) return found;
    }
    return Optional.empty();
  }
}
