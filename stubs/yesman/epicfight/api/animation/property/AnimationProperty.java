// Stand-in for Epic Fight's yesman.epicfight.api.animation.property.AnimationProperty: typed animation property key.
package yesman.epicfight.api.animation.property;

public abstract class AnimationProperty<T> {
  private final String name;

  protected AnimationProperty(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  public static class StaticAnimationProperty<T> extends AnimationProperty<T> {
    public StaticAnimationProperty(String name) {
      super(name);
    }
  }
}
