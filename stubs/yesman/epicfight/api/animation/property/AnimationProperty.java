// Stand-in for Epic Fight's yesman.epicfight.api.animation.property.AnimationProperty: property key.
package yesman.epicfight.api.animation.property;

public abstract class AnimationProperty<T> {
  public static class StaticAnimationProperty<T> extends AnimationProperty<T> {}
}
