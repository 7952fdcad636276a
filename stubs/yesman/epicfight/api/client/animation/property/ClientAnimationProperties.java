// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.property.ClientAnimationProperties: property keys.
package yesman.epicfight.api.client.animation.property;

import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.animation.types.DirectStaticAnimation;
import yesman.epicfight.api.client.animation.*;

public class ClientAnimationProperties {
  public static final StaticAnimationProperty<Layer.LayerType> LAYER_TYPE = new StaticAnimationProperty<>();
  public static final StaticAnimationProperty<Layer.Priority> PRIORITY = new StaticAnimationProperty<>();
  public static final StaticAnimationProperty<AnimationSubFileReader.PovSettings> POV_SETTINGS = new StaticAnimationProperty<>();
  public static final StaticAnimationProperty<JointMaskEntry> JOINT_MASK = new StaticAnimationProperty<>();
  public static final StaticAnimationProperty<DirectStaticAnimation> POV_ANIMATION = new StaticAnimationProperty<>();
}
