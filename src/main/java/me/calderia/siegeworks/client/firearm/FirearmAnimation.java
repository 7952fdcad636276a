/*
 * Loads per-gun keyframe clips from JSON on resource reload, then samples them every frame to pose
 * a living entity holding a firearm and to draw the weapon, loading items and first-person arms.
 * The pose, renderHeld and renderFirstPerson entry points check holds, then call sample. sample
 * reads the action and start tick from the main-hand stack's custom data and picks and retimes a
 * clip. It then layers procedural steps (walk swing, aiming, hand-cannon ignition reach, ball
 * alignment) and crossfades from the previous result kept in a per-entity Playback. Third-person
 * and first-person sampling keep separate Playback maps, so the two views never blend into each
 * other's poses. A reload clears every cache, including the lazily baked player models.
 */
package me.calderia.siegeworks.client.firearm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.calderia.siegeworks.Siegeworks;
import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Stateful: holds the loaded clips, the per-entity crossfade state and the lazily baked player
 * models, all reset by onResourceManagerReload.
 */
public final class FirearmAnimation implements ResourceManagerReloadListener {
    public static final FirearmAnimation INSTANCE = new FirearmAnimation();

    /**
     * One posed element of a frame: position in model pixel units (transform divides by 16 to get
     * blocks), orientation, and a uniform scale.
     */
    public record Part(Vector3f position, Quaternionf rotation, float scale) {
        /**
         * Linear for position and scale, spherical for rotation. Weight 0 gives this part and 1
         * gives the target. The receivers are copied because JOML lerp and slerp mutate the vector
         * or quaternion they are called on.
         */
        Part blend(Part to, float weight) {
            return new Part(new Vector3f(position).lerp(to.position, weight), new Quaternionf(rotation)
                    .slerp(to.rotation, weight), Mth.lerp(weight, scale, to.scale));
        }
    }

    /**
     * Keyframes: times holds ascending seconds, and frames is parallel to it with one part map per
     * key. times must be non-empty, and it must be sorted for the binary search.
     */
    private record Clip(float[] times, List<Map<String, Part>> frames) {
            float duration() {
                return times[times.length - 1];
            }

            /**
             * Clamps outside the keyed range and interpolates inside it. For example, with times
             * [0, 0.5, 1] and 0.75 s, binarySearch returns -3, so next is 2 and the weight is
             * (0.75-0.5)/0.5 = 0.5 between frames 1 and 2.
             */
            Map<String, Part> sample(float seconds) {
                int index = Arrays.binarySearch(times, seconds);
                if (index >= 0) return frames.get(index);
                int next = -index - 1;
                if (next == 0) return frames.get(0);
                if (next >= times.length) return frames.get(frames.size() - 1);
                return blend(frames.get(next - 1), frames.get(next), (seconds - times[next - 1]) / (times[next] - times[next - 1]));
            }
        }

    /**
     * Per-entity crossfade state: what was last shown, when the shown action changed, and the
     * loading weight used by first-person hands.
     */
    static final class Playback {
        Object weapon;
        String key = "";
        float changed;
        float lastSample = Float.NEGATIVE_INFINITY;
        Map<String, Part> previous = Map.of();
        Map<String, Part> current = Map.of();
        ItemStack material = ItemStack.EMPTY;
        float previousLoading;
        float currentLoading;

        /**
         * Playback is continuous only for the same weapon object, a non-decreasing age and a gap
         * of at most 2 ticks since the last sample. A break or a new key restarts the fade. After
         * a break, previous is emptied so the new action snaps in instead of blending from a stale
         * pose.
         */
        void select(Object weapon, String key, float age) {
            boolean continuous = this.weapon == weapon && age >= lastSample && age - lastSample <= 2;
            if (!continuous || !key.equals(this.key)) {
                previous = continuous ? current : Map.of();
                previousLoading = currentLoading;
                this.weapon = weapon;
                this.key = key;
                changed = age;
            }
            // Updated on every call, so a steady stream of samples keeps the playback continuous.
            lastSample = age;
        }
    }

    /**
     * Gun resource path, then action name, then clip. A gun whose file failed to load has no
     * entry, and sample then returns an empty map.
     */
    private final Map<String, Map<String, Clip>> models = new HashMap<>();
    /**
     * Weak keys let entries for entities that are no longer referenced be collected without
     * explicit removal.
     */
    private final Map<LivingEntity, Playback> playing = new WeakHashMap<>();
    private final Map<LivingEntity, Playback> firstPersonPlaying = new WeakHashMap<>();
    private final FirearmFirstPerson firstPerson = new FirearmFirstPerson();
    private PlayerModel<LivingEntity> wideModel;
    private PlayerModel<LivingEntity> slimModel;

    /**
     * Clearing playback here drops poses built from the old clips before anything blends from
     * them. Each gun loads independently, so one bad file only removes that gun's animations. The
     * expected shape is an object mapping action name to {times: [...], frames: [{part: [x, y, z,
     * qx, qy, qz, qw, scale]}]}.
     */
    public void onResourceManagerReload(ResourceManager resources) {
        models.clear();
        playing.clear();
        firstPersonPlaying.clear();
        wideModel = null;
        slimModel = null;
        firstPerson.reload(resources);
        for (String gun : List.of("hand_cannon", "arquebus")) {
            ResourceLocation id = MinecraftVersionCompat.id("siegeworks", "firearm/animations/" + gun + ".json");
            try (BufferedReader reader = resources.getResourceOrThrow(id).openAsReader()) {
                Map<String, Clip> clips = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    JsonObject json = entry.getValue().getAsJsonObject();
                    float[] times = new float[json.getAsJsonArray("times").size()];
                    for (int i = 0; i < times.length; i++) times[i] = json.getAsJsonArray("times").get(i).getAsFloat();
                    List<Map<String, Part>> frames = new ArrayList<>();
                    for (JsonElement frame : json.getAsJsonArray("frames")) {
                        Map<String, Part> parts = new HashMap<>();
                        for (Map.Entry<String, JsonElement> partEntry : frame.getAsJsonObject().entrySet()) {
                            JsonArray values = partEntry.getValue().getAsJsonArray();
                            // Quaternionf takes (x, y, z, w). Normalizing protects slerp and the
                            // Euler conversion from authored values that are not unit length.
                            parts.put(partEntry.getKey(), new Part(new Vector3f(values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat()), new Quaternionf(values.get(3).getAsFloat(), values.get(4).getAsFloat(), values.get(5).getAsFloat(), values.get(6).getAsFloat()).normalize(), values.get(7).getAsFloat()));
                        }
                        frames.add(Map.copyOf(parts));
                    }
                    clips.put(entry.getKey(), new Clip(times, List.copyOf(frames)));
                }
                models.put(gun, Map.copyOf(clips));
            } catch (Exception e) {
                Siegeworks.LOG.error("Cannot load firearm animation {}", id, e);
            }
        }
    }

    /**
     * Excludes swimming, elytra flight and ladder carrying, so those states keep their own poses.
     */
    public static boolean holds(LivingEntity entity) {
        return entity.getMainHandItem().getItem() instanceof FirearmItem && !entity.isSwimming()
                && !entity.isFallFlying() && !LadderCarry.isCarrying(entity);
    }

    /**
     * Drops playback whose entity stopped holding a firearm or switched items. The weapon stored
     * by select is the FirearmItem, so the comparison is by item identity.
     */
    public void discardInactivePlayback() {
        playing.entrySet().removeIf(e -> !holds(e.getKey()) || e.getKey().getMainHandItem().getItem() != e.getValue().weapon);
        firstPersonPlaying.entrySet().removeIf(e -> !holds(e.getKey()) || e.getKey().getMainHandItem().getItem() != e.getValue().weapon);
    }

    /**
     * age is tickCount plus the partial tick, so subtracting tickCount recovers the partial used
     * for every interpolation. The aim yaw is the body-to-head difference wrapped into -180..180.
     */
    private Map<String, Part> sample(LivingEntity entity, float age, boolean firstPerson) {
        float partial = age - entity.tickCount;
        float bodyYaw = FirearmClient.renderedBodyYaw(entity, partial, Mth.rotLerp(partial, entity.yBodyRotO, entity.yBodyRot));
        float headYaw = Mth.rotLerp(partial, entity.yHeadRotO, entity.yHeadRot);
        return sample(entity, age, firstPerson, entity.getViewXRot(partial), Mth.wrapDegrees(bodyYaw - headYaw));
    }

    /**
     * Order matters: pick the action and time, sample the clip, apply procedural layers, place for
     * first person or aim, crossfade from the last result, then add the first-person hands or the
     * third-person ball fit. Returns an empty map when the gun has no clips.
     */
    private Map<String, Part> sample(LivingEntity entity, float age, boolean firstPerson, float pitch, float aimYaw) {
        FirearmItem gun = (FirearmItem) entity.getMainHandItem().getItem();
        Map<String, Clip> clips = models.get(gun.profile().getPath());
        if (clips == null) return Map.of();
        CompoundTag tag = MinecraftVersionCompat.customData(entity.getMainHandItem());
        // Without an active use, the carry clip plays. An action name with no matching clip also
        // falls back to CARRY.
        String action = entity.isUsingItem() ? tag.getString("FirearmAction") : "CARRY";
        if (!clips.containsKey(action)) action = "CARRY";
        long start = tag.getLong("FirearmActionStart");
        Playback playback = (firstPerson ? firstPersonPlaying : playing).computeIfAbsent(entity, ignored -> new Playback());
        // The start tick makes a repeated action count as a new key. Carry ignores the start tick
        // but includes the off-hand item, so swapping that item while carrying triggers a fade.
        String key = gun.profile() + "/" + action + "/" + (action.equals("CARRY") ? 0 : start);
        if (action.equals("CARRY")) key += "/" + entity.getOffhandItem().getItem();
        // Computed before select, because select overwrites playback.key.
        boolean actionChanged = !key.equals(playback.key);
        playback.select(gun, key, age);
        // The off-hand stack is copied only when the action changes, so the item shown during an
        // action stays fixed even if the off-hand stack changes later.
        if (actionChanged) playback.material = entity.getOffhandItem().copy();
        // Game ticks since the action started, plus the partial tick, in seconds. For example, 10
        // ticks and a partial of 0.5 give 0.525 s.
        float seconds = (entity.level().getGameTime() - start + (age - entity.tickCount)) / 20.0F;
        boolean handCannonShot = action.equals("FIRE") && !gun.matchlock();
        float clipSeconds = handCannonShot ? handCannonFireClipTime(seconds) : seconds;
        // The hand cannon fires at clip time 1.0 s with an authored peak of 0.1 s, and the
        // matchlock fires at 0 with a peak of 0.125 s.
        if (action.equals("FIRE")) clipSeconds = recoilClipTime(clipSeconds, handCannonShot ? 1.0F : 0.0F, handCannonShot ? 0.1F : 0.125F);
        Clip clip = clips.get(action);
        switch (action) {
            // Stretches a loading clip to the gameplay duration of that operation, treating the
            // returned duration as ticks. A 2 s clip (40 ticks) over an 80-tick operation gets
            // factor 0.5, so it plays at half speed and ends when the operation does.
            case "POWDER", "BALL", "RAM" ->
                clipSeconds *= clip.duration() * 20 / FirearmActions.duration(FirearmLoad.Operation.valueOf(action), gun.matchlock());
        }
        Map<String, Part> result = clip.sample(clipSeconds);
        // The first authored frame of the clip, used by first-person placement as the weapon's
        // reference pose.
        Map<String, Part> reference = clip.frames.get(0);
        if (handCannonShot) {
            // Requires an AIM clip for this gun: its first frame supplies the resting relation
            // between the main hand and the weapon.
            result = anchorMainHand(result, clips.get("AIM").frames.get(0));
            result = ignite(result, seconds, gun.profile().getPath());
        }
        if (action.equals("CARRY")) result = attachHeldAccessory(result, entity.getOffhandItem());
        if (!firstPerson && action.equals("CARRY") && !entity.isPassenger()) {
            float partial = age - entity.tickCount;
            // Walk phase is tripled for babies. The π offset for right-main-arm entities puts the
            // main arm in the opposite phase from the other case.
            float phase = entity.walkAnimation.position(partial) * (entity.isBaby() ? 3 : 1);
            float speed = Math.min(1, entity.walkAnimation.speed(partial));
            float main = Mth.cos(phase * 0.6662F + (entity.getMainArm() == HumanoidArm.RIGHT ? (float) Math.PI : 0)) * speed;
            // The off arm swings opposite the main arm, at half strength while it holds something.
            result = walk(result, main * 0.5F, -main * (entity.getOffhandItem().isEmpty() ? 1 : 0.5F));
        }
        // In first person the ball is fitted before view placement. In third person it is fitted
        // at the end, after blending.
        if (firstPerson && action.equals("BALL")) result = alignBall(result, gun.profile().getPath());
        String view = "";
        if (firstPerson) {
            // Aim and fire use the aim view, carry uses ready, match lighting uses ignition, and
            // every other action uses loading.
            view = action.equals("AIM") || action.equals("FIRE") ? "aim"
                    : action.equals("CARRY") ? "ready" : action.equals("LIGHT_MATCH") ? "ignition" : "loading";
            result = this.firstPerson.place(gun.profile().getPath(), view, result, reference.get("weapon"));
        }
        else if (FirearmClient.aiming(entity)) {
            // While the hand cannon's match is being brought to the touch-hole, the left hand's
            // cradle offset shrinks by the reach weight so the hand can leave the barrel.
            float support = handCannonShot ? 1 - ignitionReach(seconds) : 1;
            // Mirrored for left-main-arm entities, because their frames are mirrored when applied.
            float yaw = entity.getMainArm() == HumanoidArm.LEFT ? -aimYaw : aimYaw;
            result = aim(result, pitch, 0, yaw, support);
        }
        // The fade lasts 6 ticks.
        float progress = action.equals("FIRE") && gun.matchlock()
                // Matchlock shots skip the transition blend.
                ? 1 : Mth.clamp((age - playback.changed) / 6, 0, 1);
        // Smoothstep. For example, 1.5 ticks after a change gives raw progress 0.25, eased to
        // 0.0625 × 2.5 = 0.15625.
        progress = progress * progress * (3 - 2 * progress);
        if (!playback.previous.isEmpty() && progress < 1) result = blend(playback.previous, result, progress);
        // The blended result is stored, so an action switch mid-fade starts from what was actually
        // shown. It is stored before the hands or third-person ball fit are added.
        playback.current = result;
        if (firstPerson) {
            float loading = view.equals("loading") ? 1 : 0;
            // Crossfades the loading weight with the same eased progress, so first-person hands
            // move between loading and non-loading poses at the same rate as the body.
            playback.currentLoading = playback.previous.isEmpty() ? loading : Mth.lerp(progress, playback.previousLoading, loading);
            result = this.firstPerson.hands(result, !action.equals("CARRY"), playback.currentLoading);
        } else if (action.equals("BALL")) result = alignBall(result, gun.profile().getPath());
        return result;
    }

    /**
     * Keeps the main hand on the weapon while the shot clip moves the gun. The grip, found 9 units
     * down the arm, is taken from the AIM frame. It is expressed in the resting gun's local space,
     * then mapped into this frame's gun to get a target. reach only rotates the arm, so the hand
     * can fall short. The miss is then removed by shifting weapon and trigger onto the hand rather
     * than stretching the arm.
     */
    static Map<String, Part> anchorMainHand(Map<String, Part> frame, Map<String, Part> aim) {
        Part restingArm = aim.get("right_arm");
        Part restingGun = aim.get("weapon");
        Part gun = frame.get("weapon");
        Vector3f grip = restingArm.rotation.transform(new Vector3f(-1, -9, 0)).add(restingArm.position);
        Vector3f local = new Quaternionf(restingGun.rotation).conjugate().transform(new Vector3f(grip).sub(restingGun.position)).div(restingGun.scale);
        Vector3f target = gun.rotation.transform(local.mul(gun.scale)).add(gun.position);
        Part arm = reach(restingArm, grip, target);
        Vector3f correction = arm.rotation.transform(new Vector3f(-1, -9, 0)).add(arm.position).sub(target);
        HashMap<String, Part> result = new HashMap<>(frame);
        result.put("right_arm", arm);
        for (String name : List.of("weapon", "trigger")) {
            Part part = frame.get(name);
            if (part != null) result.put(name, new Part(new Vector3f(part.position).add(correction), part.rotation, part.scale));
        }
        return result;
    }

    /**
     * Holds the clip at the 0.6 s strike pose for an extra 0.6 s. For example, 1.0 s maps to
     * max(0.6, 0.4) = 0.6, and 1.5 s maps to 0.9.
     */
    private static float handCannonFireClipTime(float seconds) {
        float strike = 0.6F;
        float extra = 0.6F;
        return seconds <= strike ? seconds : Math.max(strike, seconds - extra);
    }

    /**
     * Before the shot, time passes unchanged. In the first 0.05 s after it, the clip runs from
     * shot to shot + authoredPeak. The remainder is slowed so that 1.6 s after the shot real time
     * and clip time meet again. Matchlock example: elapsed 0.025 maps to 0.0625, and elapsed 1.6
     * maps to 0.125 + 1.55 × (1.475/1.55) = 1.6.
     */
    private static float recoilClipTime(float seconds, float shot, float authoredPeak) {
        float elapsed = seconds - shot;
        if (elapsed <= 0) return seconds;
        float peak = 0.05F;
        if (elapsed <= peak) return shot + elapsed / peak * authoredPeak;
        return shot + authoredPeak + (elapsed - peak) * ((1.6F - authoredPeak) / (1.6F - peak));
    }

    /**
     * Rises from 0 to 1 over 0.6 s, falls back over 0.7 s, then is eased by smoothstep. For
     * example, both 0.3 s and 0.95 s give raw 0.5, which eases to 0.5.
     */
    private static float ignitionReach(float seconds) {
        float strike = 0.6F;
        float withdrawal = 0.7F;
        float weight = seconds < strike
                ? Mth.clamp(seconds / strike, 0, 1)
                : Mth.clamp(1 - (seconds - strike) / withdrawal, 0, 1);
        return weight * weight * (3 - 2 * weight);
    }

    /**
     * Swings the left arm from its current hand position toward the gun's ignition socket, offset
     * by (4, -2, 0) in gun space, by the reach weight. The frame is returned unchanged when the
     * gun has no socket or the weight is zero.
     */
    private static Map<String, Part> ignite(Map<String, Part> frame, float seconds, String model) {
        float weight = ignitionReach(seconds);
        Vector3f socket = FirearmMesh.INSTANCE.ignitionSocket(model);
        if (socket == null || weight == 0) return frame;
        Part gun = frame.get("weapon");
        Part arm = frame.get("left_arm");
        // The off-hand grip uses +1 on X, mirroring the main hand's -1.
        Vector3f grip = arm.rotation.transform(new Vector3f(1, -9, 0)).add(arm.position);
        Vector3f target = gun.rotation.transform(socket.add(4, -2, 0).mul(gun.scale)).add(gun.position);
        HashMap<String, Part> result = new HashMap<>(frame);
        result.put("left_arm", reach(arm, grip, new Vector3f(grip).lerp(target, weight)));
        return result;
    }

    /**
     * Swings each arm about X at its shoulder and carries the arm's held parts along: weapon and
     * trigger with the main arm, and ramrod, component and off-hand item with the other.
     */
    static Map<String, Part> walk(Map<String, Part> frame, float mainAngle, float offAngle) {
        HashMap<String, Part> result = new HashMap<>(frame);
        swing(result, frame, "right_arm", mainAngle, "weapon", "trigger");
        swing(result, frame, "left_arm", offAngle, "ramrod", "component", "offhand");
        return result;
    }

    /**
     * Held parts are rotated about the arm's position by the same angle, so they stay in the hand.
     * Held parts missing from the frame are skipped, but the arm itself must be present.
     */
    private static void swing(Map<String, Part> result, Map<String, Part> frame, String armName, float angle, String... held) {
        Part arm = frame.get(armName);
        Quaternionf rotation = new Quaternionf().rotationX(angle);
        result.put(armName, new Part(arm.position, new Quaternionf(rotation).mul(arm.rotation), arm.scale));
        for (String name : held) {
            Part part = frame.get(name);
            if (part == null) continue;
            result.put(name, new Part(rotation.transform(new Vector3f(part.position).sub(arm.position)).add(arm.position), new Quaternionf(rotation).mul(part.rotation), part.scale));
        }
    }

    /**
     * Turns the weapon toward the look direction while keeping both hands on it. Grip offsets from
     * the gun are rotated by the look, and the torso, head and shoulders turn 15 degrees about a
     * waist point 12 units below the torso. FirearmAim.position is then given each
     * shoulder-relative anchor, each arm length and the desired gun point, and returns the gun
     * position. Finally both arms are rotated to reach their new grips.
     */
    static Map<String, Part> aim(Map<String, Part> frame, float pitch, float headYaw, float bodyYaw, float support) {
        float yaw = Mth.wrapDegrees(bodyYaw - headYaw);
        Part gun = frame.get("weapon");
        Part right = frame.get("right_arm");
        Part left = frame.get("left_arm");
        Quaternionf look = new Quaternionf().rotationYXZ(yaw * Mth.DEG_TO_RAD, pitch * Mth.DEG_TO_RAD, 0);
        Vector3f rightGrip = right.rotation.transform(new Vector3f(-1, -9, 0)).add(right.position);
        Vector3f leftGrip = left.rotation.transform(new Vector3f(1, -9, 0)).add(left.position);
        Vector3f rightOffset = look.transform(new Vector3f(rightGrip).sub(gun.position));
        // The left hand's cradle offset in gun space, scaled by support. Support 0 leaves the left
        // grip exactly where the frame had it.
        Vector3f cradle = gun.rotation.transform(new Vector3f(1.6F, -1.1F, 0.8F).mul(support));
        Vector3f leftOffset = look.transform(new Vector3f(leftGrip).sub(gun.position).add(cradle));
        Vector3f shoulderMid = new Vector3f(right.position).add(left.position).mul(0.5F);
        // The desired gun point is pushed 2 units along X, then swung about the shoulder midpoint
        // by the look rotation.
        Vector3f desired = look.transform(new Vector3f(gun.position).add(2, 0, 0).sub(shoulderMid)).add(shoulderMid);
        Part torso = frame.get("torso");
        Vector3f waist = torso.rotation.transform(new Vector3f(0, -12, 0)).add(torso.position);
        Quaternionf turn = new Quaternionf().rotationY(0.2617994F); // 15 degree turn of the upper body about the waist.
        // Arm lengths are measured from the frame's own grips and passed to the solver as reach
        // limits.
        float rightReach = rightGrip.distance(right.position);
        float leftReach = leftGrip.distance(left.position);
        right = turnAround(right, waist, turn);
        left = turnAround(left, waist, turn);
        // Grips are recomputed after the turn, because reach needs the grip positions of the
        // turned arms.
        rightGrip = right.rotation.transform(new Vector3f(-1, -9, 0)).add(right.position);
        leftGrip = left.rotation.transform(new Vector3f(1, -9, 0)).add(left.position);
        Vector3f position = FirearmAim.position(new Vector3f(right.position).sub(rightOffset), new Vector3f(left.position).sub(leftOffset), rightReach, leftReach, desired);
        Map<String, Part> result = new HashMap<>(frame);
        result.put("torso", turnAround(torso, waist, turn));
        result.put("head", turnAround(frame.get("head"), waist, turn));
        // Held parts follow the weapon as it is rotated by the look direction.
        for (String name : List.of("weapon", "trigger", "component", "ramrod")) {
            Part part = frame.get(name);
            if (part == null) continue;
            result.put(name, new Part(look.transform(new Vector3f(part.position).sub(gun.position)).add(position),
                    new Quaternionf(look).mul(part.rotation), part.scale));
        }
        result.put("right_arm", reach(right, rightGrip, new Vector3f(position).add(rightOffset)));
        result.put("left_arm", reach(left, leftGrip, new Vector3f(position).add(leftOffset)));
        return result;
    }

    private static Part turnAround(Part part, Vector3f pivot, Quaternionf rotation) {
        return new Part(rotation.transform(new Vector3f(part.position).sub(pivot)).add(pivot),
                new Quaternionf(rotation).mul(part.rotation), part.scale);
    }

    /**
     * Keeps the shoulder fixed and prepends the shortest rotation taking the old grip direction
     * onto the new one. Arm length never changes, so distant targets are only pointed at, not
     * reached.
     */
    private static Part reach(Part arm, Vector3f oldGrip, Vector3f newGrip) {
        Quaternionf delta = new Quaternionf().rotationTo(new Vector3f(oldGrip).sub(arm.position), new Vector3f(newGrip).sub(arm.position));
        return new Part(arm.position, delta.mul(arm.rotation), arm.scale);
    }

    /**
     * Output contains only the parts of `to`. A part missing from `from` blends with itself and
     * appears at once. Trigger, ramrod and component are re-blended in their parent's local space,
     * so they stay attached to the gun or hand instead of drifting on their own paths.
     */
    private static Map<String, Part> blend(Map<String, Part> from, Map<String, Part> to, float weight) {
        Map<String, Part> result = new HashMap<>();
        to.forEach((name, part) -> result.put(name, from.getOrDefault(name, part).blend(part, weight)));
        if (from.containsKey("trigger") || to.containsKey("trigger")) {
            Part fromGun = from.get("weapon");
            Part toGun = to.get("weapon");
            // A side without a trigger uses the weapon pose itself, giving an identity local pose.
            // Any trigger therefore needs a weapon on both sides.
            Part fromTrigger = relativeTo(from.getOrDefault("trigger", fromGun), fromGun);
            Part toTrigger = relativeTo(to.getOrDefault("trigger", toGun), toGun);
            result.put("trigger", attach(fromTrigger.blend(toTrigger, weight), result.get("weapon")));
        }
        for (String name : List.of("ramrod", "component")) {
            if (!from.containsKey(name) || !to.containsKey(name) || !result.containsKey("left_arm")) continue;
            Part local = relativeTo(from.get(name), from.get("left_arm")).blend(relativeTo(to.get(name), to.get("left_arm")), weight);
            result.put(name, attach(local, result.get("left_arm")));
        }
        return result;
    }

    /**
     * Inverse of attach. Parent scale is ignored in both directions.
     */
    private static Part relativeTo(Part part, Part parent) {
        Quaternionf inverse = new Quaternionf(parent.rotation).conjugate();
        return new Part(inverse.transform(new Vector3f(part.position).sub(parent.position)), new Quaternionf(inverse).mul(part.rotation), part.scale);
    }

    private static Part attach(Part local, Part arm) {
        return new Part(arm.rotation.transform(new Vector3f(local.position)).add(arm.position), new Quaternionf(arm.rotation).mul(local.rotation), local.scale);
    }

    /**
     * Maps the carried off-hand item to the loading action it belongs to. Returns null for
     * anything else.
     */
    private static String accessoryAction(ItemStack held) {
        return held.is(SiegeworksItems.FIREARM_RAMROD.get()) ? "RAM"
                : held.getItem() instanceof RoundShotItem ? "BALL"
                : held.is(SiegeworksItems.BLACK_POWDER.get()) ? "POWDER" : null;
    }

    /**
     * Shows a carried loading item at the off-hand grip unless the frame already places a ramrod or component.
     */
    private static Map<String, Part> attachHeldAccessory(Map<String, Part> frame, ItemStack held) {
        if (frame.containsKey("ramrod") || frame.containsKey("component")) return frame;
        String action = accessoryAction(held);
        if (action == null) return frame;
        String part = action.equals("RAM") ? "ramrod" : "component";
        HashMap<String, Part> result = new HashMap<>(frame);
        Part arm = frame.get("left_arm");
        // (1, -9, 0) is the off-hand grip point used elsewhere. The ramrod is additionally pushed
        // 6 units back along Z.
        Part local = new Part(new Vector3f(1, -9, action.equals("RAM") ? -6 : 0), new Quaternionf(), 1);
        result.put(part, attach(local, arm));
        return result;
    }

    /**
     * Moves the loading ball onto the barrel line through the muzzle socket, using the gun's +Z as
     * the barrel axis. The left arm is then rotated so the hand follows the ball. The frame is
     * unchanged without a socket, a ball, or when the ball is scaled to zero.
     */
    private static Map<String, Part> alignBall(Map<String, Part> frame, String name) {
        FirearmMesh.LoadingSocket socket = FirearmMesh.INSTANCE.loadingSocket(name);
        Part gun = frame.get("weapon");
        Part ball = frame.get("component");
        if (socket == null || ball == null || ball.scale <= 0.0F) return frame;
        Vector3f muzzle = gun.rotation.transform(new Vector3f(socket.muzzle()).mul(gun.scale)).add(gun.position);
        Vector3f axis = gun.rotation.transform(new Vector3f(0, 0, 1));
        Vector3f position = FirearmLoadingFit.position(ball.position, muzzle, axis);
        HashMap<String, Part> result = new HashMap<>(frame);
        result.put("component", new Part(position, ball.rotation, ball.scale));
        Part arm = frame.get("left_arm");
        result.put("left_arm", reach(arm, ball.position, position));
        return result;
    }

    /**
     * Returns false, leaving the model untouched, when the entity is not holding a firearm or its
     * gun has no clips.
     */
    public boolean pose(HumanoidModel<?> model, LivingEntity entity, float age, float pitch) {
        if (!holds(entity)) return false;
        Map<String, Part> frame = sample(entity, age, false);
        if (frame.isEmpty()) return false;
        applyFrame(model, entity, frame);
        return true;
    }

    /**
     * Draws the equipment with an explicit material and the component pose always enabled. The X
     * offset and the mirror follow the entity's main arm.
     */
    public void renderArmatureHand(LivingEntity entity, HumanoidArm hand, PoseStack poses, MultiBufferSource buffers,
            int light, float partialTick, Map<String, Part> frame, Vector3f offset, ItemStack material) {
        poses.pushPose();
        poses.mulPose(Axis.YP.rotationDegrees(180));
        if (entity.getMainArm() == HumanoidArm.LEFT) poses.scale(-1, 1, 1);
        poses.translate(entity.getMainArm() == HumanoidArm.LEFT ? offset.x : -offset.x, offset.y, -offset.z);
        renderEquipment(entity, hand, poses, buffers, light, partialTick, frame, material, true);
        poses.popPose();
    }

    /**
     * Frame names follow the main hand: "right_arm" is the main arm. For left-main-arm entities,
     * each frame part is therefore applied to the opposite model part and mirrored on X.
     */
    private static void applyFrame(HumanoidModel<?> model, LivingEntity entity, Map<String, Part> frame) {
        boolean left = entity.getMainArm() == HumanoidArm.LEFT;
        // The walk swing already on the legs is saved and re-added after the frame overwrites
        // them, so the legs keep walking.
        float rightWalk = model.rightLeg.xRot;
        float leftWalk = model.leftLeg.xRot;
        apply(model.body, frame.get("torso"), left);
        apply(left ? model.leftArm : model.rightArm, frame.get("right_arm"), left);
        apply(left ? model.rightArm : model.leftArm, frame.get("left_arm"), left);
        apply(left ? model.leftLeg : model.rightLeg, frame.get("right_leg"), left);
        apply(left ? model.rightLeg : model.leftLeg, frame.get("left_leg"), left);
        model.rightLeg.xRot += rightWalk;
        model.leftLeg.xRot += leftWalk;
        Part head = frame.get("head");
        // Only the head position comes from the frame. The head's rotation is left as the model
        // had it, and the hat copies the result.
        model.head.setPos(left ? -head.position.x : head.position.x, 24 - head.position.y, -head.position.z);
        model.hat.copyFrom(model.head);
    }

    /**
     * Converts a frame part into model part space: positions are measured from 24 units up, with Y
     * and Z flipped, and negating the quaternion's y and z mirrors the rotation for those flips.
     * For left-main-arm entities the X mirror negates them again, which cancels the first
     * negation.
     */
    private static void apply(ModelPart target, Part part, boolean left) {
        Vector3f p = new Vector3f(part.position).sub(0, 24, 0);
        Quaternionf q = new Quaternionf(part.rotation);
        q.set(q.x, -q.y, -q.z, q.w);
        if (left) q.set(q.x, -q.y, -q.z, q.w);
        // ZYX Euler extraction yields x, y and z angles for setRotation.
        Vector3f angles = q.getEulerAnglesZYX(new Vector3f());
        target.setPos(left ? -p.x : p.x, -p.y, -p.z);
        target.setRotation(angles.x, angles.y, angles.z);
    }

    public boolean renderHeld(LivingEntity entity, HumanoidArm hand, PoseStack pose, MultiBufferSource buffers,
            int light, float partialTick) {
        if (!holds(entity)) return false;
        // The off hand is drawn only while using the item or holding the ramrod. Otherwise the
        // method returns false.
        if (hand != entity.getMainArm() && !entity.isUsingItem() && !entity.getOffhandItem().is(SiegeworksItems.FIREARM_RAMROD.get())) return false;
        Map<String, Part> frame = sample(entity, entity.tickCount + partialTick, false);
        return renderHeld(entity, hand, pose, buffers, light, partialTick, frame);
    }

    private boolean renderHeld(LivingEntity entity, HumanoidArm hand, PoseStack pose, MultiBufferSource buffers,
            int light, float partialTick, Map<String, Part> frame) {
        if (frame.isEmpty()) return false;
        pose.pushPose();
        // Moves 1.5 blocks (24 units) up and flips Y and Z, the same offset and axis flip apply
        // uses for model parts, so frame positions line up with the posed body.
        pose.translate(0, 1.5, 0);
        pose.scale(1, -1, -1);
        if (entity.getMainArm() == HumanoidArm.LEFT) pose.scale(-1, 1, 1);
        renderEquipment(entity, hand, pose, buffers, light, partialTick, frame, playing.get(entity));
        pose.popPose();
        return true;
    }

    /**
     * With no playback yet, material is null, and the off-hand path falls back to the live
     * off-hand stack.
     */
    private void renderEquipment(LivingEntity entity, HumanoidArm hand, PoseStack pose, MultiBufferSource buffers,
            int light, float partialTick, Map<String, Part> frame, Playback playback) {
        renderEquipment(entity, hand, pose, buffers, light, partialTick, frame,
                playback == null ? null : playback.material, entity.isUsingItem());
    }

    private void renderEquipment(LivingEntity entity, HumanoidArm hand, PoseStack pose, MultiBufferSource buffers,
            int light, float partialTick, Map<String, Part> frame, ItemStack material, boolean useComponentPose) {
        FirearmItem item = (FirearmItem) entity.getMainHandItem().getItem();
        // While aiming, the off hand draws nothing except during a hand-cannon shot before
        // FirearmActions.HAND_CANNON_SHOT_TICK, when it holds the match.
        if (hand != entity.getMainArm() && FirearmClient.aiming(entity)) {
            CompoundTag tag = MinecraftVersionCompat.customData(entity.getUseItem());
            boolean lighting = !item.matchlock() && tag.getString("FirearmAction").equals("FIRE")
                    && entity.level().getGameTime() - tag.getLong("FirearmActionStart") < FirearmActions.HAND_CANNON_SHOT_TICK;
            if (!lighting) return;
        }
        pose.pushPose();
        if (hand == entity.getMainArm()) {
            pose.pushPose();
            transform(pose, frame.get("weapon"));
            Part trigger = frame.get("trigger");
            // When the frame has its own trigger part, the weapon mesh skips the trigger so it is
            // not drawn twice.
            FirearmMesh.INSTANCE.render(item.profile().getPath(), pose, buffers, light,
                OverlayTexture.NO_OVERLAY, name -> trigger == null || !name.equals("trigger"));
            FirearmEffects.render(entity, item, pose, buffers, partialTick);
            pose.popPose();
            if (trigger != null) {
                // Applied after the weapon pose is popped: trigger positions are frame-space, not
                // relative to the gun.
                transform(pose, trigger);
                FirearmMesh.INSTANCE.render(item.profile().getPath(), pose, buffers, light, OverlayTexture.NO_OVERLAY, "trigger"::equals);
            }
        } else {
            Part rod = frame.get("ramrod");
            Part component = frame.get("component");
            if (rod != null) {
                transform(pose, rod);
                FirearmMesh.INSTANCE.render("firearm_loading_ramrod", pose, buffers, light, OverlayTexture.NO_OVERLAY);
            } else {
                boolean usingComponent = useComponentPose && component != null;
                ItemStack held = usingComponent && material != null ? material : entity.getOffhandItem();
                // A component scaled to about zero is hidden.
                if (!held.isEmpty() && (component == null || component.scale > 0.0001F)) {
                    if (component != null && held.getItem() instanceof RoundShotItem) {
                        renderBall(held, component, frame.get("weapon"), item, pose, buffers, light, entity);
                    } else if (usingComponent) {
                        transform(pose, component);
                        pose.scale(0.5F, 0.5F, 0.5F);
                        // A component pose during use draws the item as a ground item at half
                        // size.
                        Minecraft.getInstance().getItemRenderer().renderStatic(held, ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, pose, buffers, entity.level(), entity.getId());
                    } else {
                        // Otherwise the item is drawn as a normal left-hand item from the off-arm
                        // pose, corrected by fixed rotations and offsets.
                        transform(pose, frame.get("left_arm"));
                        pose.scale(1, -1, -1);
                        pose.mulPose(Axis.XP.rotationDegrees(-90));
                        pose.mulPose(Axis.YP.rotationDegrees(180));
                        pose.translate(-0.0625F, 0.125F, -0.625F);
                        Minecraft.getInstance().getEntityRenderDispatcher().getItemInHandRenderer().renderItem(entity, held, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, true, pose, buffers, light);
                    }
                }
            }
        }
        pose.popPose();
    }

    /**
     * The base diameter is 10 pixels times the caliber scale, shown at 0.4 of that. During a BALL
     * action the shown size is refitted from the distance to the muzzle and the socket diameter.
     */
    private static void renderBall(ItemStack held, Part ball, Part gun, FirearmItem item, PoseStack pose,
            MultiBufferSource buffers, int light, LivingEntity entity) {
        float diameter = (float) (10 * RoundShotSize.scale(RoundShotItem.caliber(held), 1));
        float displayDiameter = diameter * 0.4F;
        FirearmMesh.LoadingSocket socket = FirearmMesh.INSTANCE.loadingSocket(item.profile().getPath());
        // While the ball is being loaded, its size is fitted to the distance from the muzzle.
        if (socket != null && entity.isUsingItem() && MinecraftVersionCompat.customData(entity.getUseItem())
                .getString("FirearmAction").equals("BALL")) {
            Vector3f muzzle = gun.rotation.transform(new Vector3f(socket.muzzle()).mul(gun.scale)).add(gun.position);
            displayDiameter = FirearmLoadingFit.diameter(ball.position.distance(muzzle), displayDiameter, socket.diameter() * gun.scale);
        }
        // The ball uses the gun's rotation, not its own, so it stays aligned with the barrel.
        transform(pose, new Part(ball.position, gun.rotation, ball.scale));
        float scale = displayDiameter / diameter;
        pose.scale(scale, scale, scale);
        // Shifts by 0.5 minus half the unscaled diameter in blocks (diameter / 16 / 2).
        pose.translate(0, 0.5F - diameter / 32, 0);
        Minecraft.getInstance().getItemRenderer().renderStatic(held, ItemDisplayContext.NONE, light,
                OverlayTexture.NO_OVERLAY, pose, buffers, entity.level(), entity.getId());
    }

    /**
     * Converts pixel units to blocks, then rotates and scales about that point, in that order.
     */
    private static void transform(PoseStack pose, Part part) {
        pose.translate(part.position.x / 16, part.position.y / 16, part.position.z / 16);
        pose.mulPose(part.rotation);
        pose.scale(part.scale, part.scale, part.scale);
    }

    public boolean renderFirstPerson(LocalPlayer player, PoseStack poses, MultiBufferSource buffers, int light,
            float partialTick) {
        // Also gives up when this gun's clips failed to load.
        if (!holds(player) || !models.containsKey(((FirearmItem) player.getMainHandItem().getItem()).profile().getPath())) return false;
        Minecraft minecraft = Minecraft.getInstance();
        // Runs only when the camera is this player in a first-person camera mode.
        if (minecraft.getCameraEntity() != player || !minecraft.options.getCameraType().isFirstPerson()) return false;
        boolean slim = player.getSkin().model() == PlayerSkin.Model.SLIM;
        ResourceLocation skin = player.getSkin().texture();
        // Baked lazily on first use; reload nulls them so they are rebuilt from fresh layers.
        if (wideModel == null) wideModel = new PlayerModel<>(minecraft.getEntityModels().bakeLayer(ModelLayers.PLAYER), false);
        if (slimModel == null) slimModel = new PlayerModel<>(minecraft.getEntityModels().bakeLayer(ModelLayers.PLAYER_SLIM), true);
        PlayerModel<LivingEntity> model = slim ? slimModel : wideModel;
        Map<String, Part> frame = sample(player, player.tickCount + partialTick, true);
        if (frame.isEmpty()) return false;
        poses.pushPose();
        // The X mirror for right-main-arm players and the Z flip map frame space into the view.
        poses.scale(player.getMainArm() == HumanoidArm.LEFT ? 1 : -1, 1, -1);
        VertexConsumer buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(skin));
        // Invisible players get no arms, but the weapon is still drawn.
        if (!player.isInvisible()) {
            boolean left = player.getMainArm() == HumanoidArm.LEFT;
            renderViewArm(left ? model.leftArm : model.rightArm, left ? model.leftSleeve : model.rightSleeve,
                    frame.get("right_arm"), poses, buffer, light, left, slim, player.isModelPartShown(left ? PlayerModelPart.LEFT_SLEEVE : PlayerModelPart.RIGHT_SLEEVE));
            if (player.isUsingItem() || player.getOffhandItem().is(SiegeworksItems.FIREARM_RAMROD.get())) {
                renderViewArm(left ? model.rightArm : model.leftArm, left ? model.rightSleeve : model.leftSleeve,
                        frame.get("left_arm"), poses, buffer, light, !left, slim, player.isModelPartShown(left ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE));
            }
        }
        renderEquipment(player, player.getMainArm(), poses, buffers, light, partialTick, frame, firstPersonPlaying.get(player));
        if (player.isUsingItem() || player.getOffhandItem().is(SiegeworksItems.FIREARM_RAMROD.get())) {
            renderEquipment(player, player.getMainArm().getOpposite(), poses, buffers, light, partialTick, frame, firstPersonPlaying.get(player));
        }
        poses.popPose();
        return true;
    }

    /**
     * Resets the shared baked part and sleeve to zero, so only the frame transform places them.
     * The one-pixel shift toward the mesh's side is halved for slim arms.
     */
    private static void renderViewArm(ModelPart arm, ModelPart sleeve, Part part, PoseStack pose, VertexConsumer buffer,
            int light, boolean leftMesh, boolean slim, boolean showSleeve) {
        pose.pushPose();
        transform(pose, part);
        pose.scale(1, -1, -1);
        pose.translate((leftMesh ? -1 : 1) * (slim ? 0.5F : 1) / 16, 0, 0);
        arm.setPos(0, 0, 0);
        arm.setRotation(0, 0, 0);
        sleeve.setPos(0, 0, 0);
        sleeve.setRotation(0, 0, 0);
        arm.render(pose, buffer, light, OverlayTexture.NO_OVERLAY);
        if (showSleeve) sleeve.render(pose, buffer, light, OverlayTexture.NO_OVERLAY);
        pose.popPose();
    }
}
