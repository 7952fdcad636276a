// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.AnimationSubFileReader: POV settings.
package yesman.epicfight.api.client.animation;

import java.util.Map;
import yesman.epicfight.api.animation.TransformSheet;

public class AnimationSubFileReader {
  public record PovSettings(TransformSheet cameraTransform, Map<String, Boolean> visibilities, RootTransformation rootTransformation,
      ViewLimit viewLimit, boolean visibilityOthers, boolean hasUniqueSwapAnimation, boolean syncFrame) {
    public enum RootTransformation { CAMERA }
    public record ViewLimit(float xRotMin, float xRotMax, float yRotMin, float yRotMax) {}
  }
}
