// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel: the top-level bones of a model.
package software.bernie.geckolib.cache.object;

import java.util.*;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
  public Optional<GeoBone> getBone(String name) {
    for (GeoBone bone : topLevelBones) {
      Optional<GeoBone> found = search(bone, name);
      if (found.isPresent()) return found;
    }
    return Optional.empty();
  }

  private static Optional<GeoBone> search(GeoBone bone, String name) {
    if (bone.getName().equals(name)) return Optional.of(bone);
    for (GeoBone child : bone.getChildBones()) {
      Optional<GeoBone> found = search(child, name);
      if (found.isPresent()) return found;
    }
    return Optional.empty();
  }
}
