// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.AnimationSubFileReader: first-person view settings.
package yesman.epicfight.api.client.animation;

import java.util.Map;

import yesman.epicfight.api.animation.TransformSheet;

public final class AnimationSubFileReader {
  private AnimationSubFileReader() {
  }

  public record PovSettings(TransformSheet cameraTransform, Map<String, Boolean> visibilities,
      RootTransformation rootTransformation, ViewLimit viewLimit, boolean visibilityOthers,
      boolean hasUniqueSwapAnimation, boolean syncFrame) {
    public enum RootTransformation {
      CAMERA, WORLD
    }

    public record ViewLimit(float xRotMin, float xRotMax, float yRotMin, float yRotMax) {
    }
  }
}
