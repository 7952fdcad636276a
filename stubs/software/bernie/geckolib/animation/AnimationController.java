// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationController: a controller that plays its animation's rotation keyframes.
package software.bernie.geckolib.animation;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.cache.object.*;

public class AnimationController<T extends GeoAnimatable> {
  protected final T animatable;
  protected final String name;
  protected final AnimationStateHandler<T> stateHandler;
  protected RawAnimation currentRawAnimation;
  private double startTick, seconds;

  /**
   * transitionTickTime is ignored, so a new animation replaces the old one at once; GeckoLib
   * blends between them over that many ticks.
   */
  public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
    this.animatable = animatable;
    this.name = name;
    stateHandler = handler;
  }

  public String getName() { return name; }
  public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }

  /** Asks the handler what to play; a new animation starts from the animatable's current tick. */
  public void process(AnimationState<T> state) {
    state.controller = this;
    RawAnimation previous = currentRawAnimation;
    if (stateHandler.handle(state) == PlayState.STOP) currentRawAnimation = null;
    // Animatables that are not entities get tick 0, so their animations never advance; GeckoLib
    // reads each animatable's own tick.
    double tick = animatable instanceof Entity entity ? entity.tickCount + state.getPartialTick() : 0;
    if (currentRawAnimation != previous) startTick = tick;
    seconds = (tick - startTick) / 20;
  }

  /** Adds the playing animation's rotation, sampled linearly between keyframes, to its bones; a finished, unheld animation adds nothing. */
  public void animate(JsonObject animations, Function<String, Optional<GeoBone>> bones) {
    if (currentRawAnimation == null || !animations.has(currentRawAnimation.name)) return;
    JsonObject animation = animations.getAsJsonObject(currentRawAnimation.name);
    double length = animation.get("animation_length").getAsDouble();
    if (seconds > length && !currentRawAnimation.hold) return;
    for (Map.Entry<String, JsonElement> bone : animation.getAsJsonObject("bones").entrySet()) {
      if (!bone.getValue().getAsJsonObject().has("rotation")) continue;
      double[] r = sample(bone.getValue().getAsJsonObject().get("rotation"), Math.min(seconds, length));
      bones.apply(bone.getKey()).ifPresent(b -> {
        b.setRotX(b.getRotX() + (float) Math.toRadians(-r[0]));
        b.setRotY(b.getRotY() + (float) Math.toRadians(-r[1]));
        b.setRotZ(b.getRotZ() + (float) Math.toRadians(r[2]));
      });
    }
  }

  /**
   * Keyframes are always interpolated linearly; GeckoLib also honours a keyframe's catmullrom lerp
   * mode.
   */
  private static double[] sample(JsonElement keyframes, double time) {
    if (keyframes.isJsonArray()) return vector(keyframes);
    double[] before = null, after = null;
    double t0 = 0, t1 = 0;
    for (Map.Entry<String, JsonElement> frame : keyframes.getAsJsonObject().entrySet()) {
      double t = Double.parseDouble(frame.getKey());
      if (t <= time && (before == null || t >= t0)) { before = vector(frame.getValue()); t0 = t; }
      if (t >= time && (after == null || t < t1)) { after = vector(frame.getValue()); t1 = t; }
    }
    if (before == null || after == null || t1 == t0) return before == null ? after : before;
    double f = (time - t0) / (t1 - t0);
    return new double[] {before[0] + (after[0] - before[0]) * f, before[1] + (after[1] - before[1]) * f, before[2] + (after[2] - before[2]) * f};
  }

  private static double[] vector(JsonElement value) {
    JsonArray array = value.getAsJsonArray();
    return new double[] {array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble()};
  }

  public interface AnimationStateHandler<A extends GeoAnimatable> {
    PlayState handle(AnimationState<A> state);
  }
}
