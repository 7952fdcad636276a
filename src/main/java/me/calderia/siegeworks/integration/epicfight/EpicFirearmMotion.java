/*
 * Computes, per entity and per frame, where a firearm, both hands, a matchlock trigger and a held
 * loading prop (powder flask, ball or ramrod) sit for each use action, and blends between actions
 * when they change. `sample` is the entry point. It keeps one `Playback` per entity in two maps,
 * one for first person and one for the body, detects an action change or a gap in sampling, and
 * then eases from the previous frame to the new pose over five ticks. The pose builders
 * (`viewCarry`, `aim`, `load`, `match`) turn action progress into curves with `ease`. `place` and
 * `point` convert between model-local points (sixteenths, scaled) and body-space points, and each
 * inverts the other.
 */
package me.calderia.siegeworks.integration.epicfight;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.client.firearm.FirearmMesh;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/// Samples per-entity firearm poses (gun, grips, trigger and held prop) for the
/// Epic Fight integration, blending between actions when they change.
final class EpicFirearmMotion {
    /**
     * Grip, butt and support constants are model-local contact points in sixteenths, before the
     * weapon scale; `place` and `point` multiply them by the part scale.
     */
    private static final Vector3f CANNON_GRIP = new Vector3f(-1.6f, 0.1f, 1.1f);
    private static final Vector3f ARQUEBUS_GRIP = new Vector3f(-1.9f, -1f, -11.1f);
    private static final Vector3f ARQUEBUS_LOAD_GRIP = new Vector3f(-1.75f, -1.8f, 8.2f);
    private static final Vector3f CANNON_LOAD_GRIP = new Vector3f(-1.55f, -1.1f, 6.6f);
    private static final Vector3f ARQUEBUS_BUTT = new Vector3f(0f, -1.8f, -20.15f);
    private static final Vector3f ARQUEBUS_SUPPORT = new Vector3f(1.7f, -2.65f, -4.6f);
    private static final Vector3f CANNON_SUPPORT = new Vector3f(1.0f, -1.9f, 4.8f);
    /**
     * Body-space off-hand rest point, used when a frame has no support hand and as the start of
     * the match reach.
     */
    private static final Vector3f RELAXED_HAND = new Vector3f(0.37f, 0.88f, 0.08f);
    private static final float ROD_SCALE = 1f;
    /**
     * Forward shift applied to the loading grip and the loading rest point in first person,
     * together with `LOAD_VIEW_DROP`.
     */
    static final float LOAD_VIEW_FORWARD = 0.24f;
    /// Vertical drop applied to the loading pose in first person.
    static final float LOAD_VIEW_DROP = 0.13f;

    private EpicFirearmMotion() {}

    /**
     * A held loading prop: the name it is published under in `Frame.equipment`, its pose in
     * sixteenths, and the item stack it shows.
     */
    private record Prop(String name, FirearmAnimation.Part part, ItemStack material) {
        /**
         * Shifts the prop by a body-space delta, scaled by 16 into part units, so that during a
         * blend it follows the hand holding it.
         */
        Prop follow(Vector3f delta) {
            return new Prop(name, new FirearmAnimation.Part(new Vector3f(part.position()).fma(16f, delta), part.rotation(), part.scale()), material);
        }
    }

    /// One sampled pose: the gun, both hands, an optional trigger and held prop,
    /// and body posture weights.
    record Frame(
        FirearmAnimation.Part gun,
        Vector3f mainGrip,
        Vector3f support,
        FirearmAnimation.Part trigger,
        Prop prop,
        float turn,
        float lean,
        float loading,
        float relaxedOffhand,
        boolean showOffhand
    ) {
        /**
         * Builds a new map each call. "weapon" is always present, while trigger and prop entries
         * appear only when set. A prop named "trigger" or "weapon" would overwrite that entry.
         */
        Map<String, FirearmAnimation.Part> equipment() {
            HashMap<String, FirearmAnimation.Part> parts = new HashMap<>();
            parts.put("weapon", gun);
            if (trigger != null) parts.put("trigger", trigger);
            if (prop != null) parts.put(prop.name, prop.part);
            return parts;
        }
        ItemStack material() {
            return prop == null ? ItemStack.EMPTY : prop.material;
        }
    }

    /**
     * Mutable blend state for one entity and view. `start` is in level game time, while `changed`
     * and `lastSample` are in entity tick time (`tickCount` plus partial tick). `previous` is the
     * frame a transition eases from, and `last` is the most recently returned frame.
     */
    private static final class Playback {
        FirearmItem weapon;
        String action;
        long start;
        float changed;
        float lastSample;
        ItemStack material = ItemStack.EMPTY;
        Frame previous;
        Frame last;
    }

    /**
     * Weak keys let playback state go once an entity is no longer referenced elsewhere. The body
     * and view maps are separate so third- and first-person sampling never reset each other's
     * blends.
     */
    private static final Map<LivingEntity, Playback> BODY_PLAYBACK = new WeakHashMap<>();
    private static final Map<LivingEntity, Playback> VIEW_PLAYBACK = new WeakHashMap<>();

    /// Returns whether a just-finished powder or ball load should keep its final
    /// pose for a few ticks after the use action has ended.
    static boolean reloadHandoff(LivingEntity entity, String useAction, boolean firstPerson) {
        // Only applies while no use action is active and a firearm is in the main hand.
        if (!useAction.isEmpty() || !(entity.getMainHandItem().getItem() instanceof FirearmItem weapon)) return false;
        Playback playback = (firstPerson ? VIEW_PLAYBACK : BODY_PLAYBACK).get(entity);
        if (playback == null || playback.weapon != weapon || playback.last == null) return false;
        FirearmLoad.Operation operation = switch (playback.action) {
            case "POWDER" -> FirearmLoad.Operation.POWDER;
            case "BALL" -> FirearmLoad.Operation.BALL;
            default -> null;
        };
        if (operation == null) return false;
        long elapsed = entity.level().getGameTime() - playback.start;
        int duration = FirearmActions.duration(operation, weapon.matchlock());
        // Holds for elapsed game ticks from one before the load duration to eight after it. For
        // example, a 20-tick load keeps its final pose for elapsed values from 19 through 28.
        return elapsed >= duration - 1 && elapsed <= duration + 8;
    }

    static Frame sample(LivingEntity entity, String useAction, boolean firstPerson, float pitch, float yaw, float partialTick) {
        // Precondition: the main-hand item must be a `FirearmItem`, otherwise this cast throws.
        FirearmItem weapon = (FirearmItem) entity.getMainHandItem().getItem();
        Playback playback = (firstPerson ? VIEW_PLAYBACK : BODY_PLAYBACK).computeIfAbsent(entity, __ -> new Playback());
        if (reloadHandoff(entity, useAction, firstPerson)) {
            // `valueOf` cannot fail here because `reloadHandoff` only returns true when the stored
            // action is POWDER or BALL.
            FirearmLoad.Operation operation = FirearmLoad.Operation.valueOf(playback.action);
            // Samples the load at its full duration to freeze the end pose. Action and start are
            // left unchanged, so when the window closes the switch to CARRY is detected as a
            // change and blends from this frame.
            playback.last = load(weapon, operation, FirearmActions.duration(operation, weapon.matchlock()), firstPerson, playback.material);
            playback.lastSample = entity.tickCount + partialTick;
            return playback.last;
        }
        CompoundTag tag = MinecraftVersionCompat.customData(entity.getMainHandItem());
        String action;
        if (useAction.isEmpty()) action = "CARRY";
        else action = useAction;

        // CARRY uses a fixed start of 0 so that continued carrying never looks like a restarted
        // action.
        long start = action.equals("CARRY") ? 0L : tag.getLong("FirearmActionStart");
        float tick = entity.tickCount + partialTick;
        float age = Math.max(0f, entity.level().getGameTime() - start + partialTick);
        // -1 marks that no shot time is stored; `aim` then applies no recoil.
        float sinceShot = tag.contains("FirearmShotAt") ? entity.level().getGameTime() - tag.getLong("FirearmShotAt") + partialTick : -1f;
        ItemStack loadMaterial = loadingMaterial(action, entity.getOffhandItem());
        // Counts as continuous only when the same weapon was sampled within three entity ticks.
        // After a longer gap the old frame is stale and is not blended from.
        boolean continuous = playback.weapon == weapon && Math.abs(tick - playback.lastSample) <= 3f;
        // A new action, a new start time on the same action, or a gap starts a fresh transition.
        // The off-hand material is copied so the prop keeps showing it even if the off-hand stack
        // later changes.
        if (!continuous || !action.equals(playback.action) || start != playback.start) {
            playback.previous = continuous ? playback.last : null;
            playback.weapon = weapon;
            playback.action = action;
            playback.start = start;
            playback.changed = tick;
            playback.material = loadMaterial.copy();
        } else if (playback.material.isEmpty() && !loadMaterial.isEmpty()) {
            playback.material = loadMaterial.copy();
        }
        playback.lastSample = tick;

        Frame target = switch (action) {
            case "CARRY" -> viewCarry(entity, weapon, partialTick);
            case "AIM", "FIRE" -> aim(weapon, firstPerson, pitch, yaw, action.equals("FIRE"), age, sinceShot);
            case "POWDER", "BALL", "RAM" -> load(weapon, FirearmLoad.Operation.valueOf(action), age, firstPerson, playback.material);
            case "INSERT_MATCH", "LIGHT_MATCH", "EXTINGUISH_MATCH" ->
                match(weapon, FirearmLoad.Operation.valueOf(action), age, firstPerson);
            default -> throw new IllegalArgumentException("No Epic Fight firearm action: " + action);
        };

        // Matchlock aim and fire snap without blending in third person. Matchlock fire also snaps
        // in first person, leaving first-person matchlock AIM as the only blended matchlock case.
        boolean impulsive = !firstPerson && weapon.matchlock() && (action.equals("AIM") || action.equals("FIRE"));
        // `&&` binds tighter than `||` here. Otherwise the blend eases in over the 5 entity ticks
        // after `changed`, reaching exactly 1 at tick 5 and using the target directly from then
        // on.
        float blend = impulsive || action.equals("FIRE") && weapon.matchlock() ? 1f : ease(tick - playback.changed, 0f, 5f);
        Frame result = playback.previous == null || blend == 1f ? target : blend(playback.previous, target, blend);
        playback.last = result;
        return result;
    }

    /**
     * Only a black-powder stack during POWDER, or a cannon-ball stack during BALL, counts as
     * loading material; anything else yields an empty stack.
     */
    private static ItemStack loadingMaterial(String action, ItemStack offhand) {
        return switch (action) {
            case "POWDER" -> offhand.is(SiegeworksItems.BLACK_POWDER.get()) ? offhand : ItemStack.EMPTY;
            case "BALL" -> offhand.is(SiegeworksItems.CANNON_BALL.get()) ? offhand : ItemStack.EMPTY;
            default -> ItemStack.EMPTY;
        };
    }

    private static Frame viewCarry(LivingEntity entity, FirearmItem weapon, float partialTick) {
        float walkSpeed = Math.min(entity.walkAnimation.speed(partialTick), 1f);
        // Walk swing is a cosine of walk position scaled by walk speed clamped to 1. It drives a
        // small vertical bounce from its magnitude and a sideways sway and yaw wobble from its
        // sign.
        float swing = Mth.cos(entity.walkAnimation.position(partialTick) * 0.6662f) * walkSpeed;
        Vector3f main = mainGrip(weapon);
        float bounce = 0.018f * Math.abs(swing);
        float lateral = 0.06f * swing;
        Vector3f heldGrip = new Vector3f(-0.39f, 1.12f - bounce, 0.35f + lateral);
        FirearmAnimation.Part gun = place(heldGrip, rotation(weapon.matchlock() ? 9f : 6f, (weapon.matchlock() ? -9f : 3f) + 7f * swing, -7f), main, scale(weapon));
        return new Frame(gun, main, new Vector3f(0.46f, 0.89f, 0.15f), null, null, 0f, 0f, 0f, 1f, true);
    }

    private static Frame aim(FirearmItem weapon, boolean firstPerson, float pitch, float yaw, boolean firing,
                             float age, float sinceShot) {
        boolean matchlock = weapon.matchlock();
        // Recoil is a pulse that rises over the first tick after the shot and fades by tick 13. At
        // sinceShot 7 it is 1 × (1 − ease(7,1,13) = 0.5) = 0.5, lifting a matchlock barrel 3.5°
        // and pushing the rest point back.
        float recoil = firing && sinceShot >= 0f
            ? ease(sinceShot, 0f, 1f) * (1f - ease(sinceShot, 1f, 13f))
            : 0f;
        Quaternionf horizontal = rotation(yaw, 0f, 0f);
        Quaternionf barrel = rotation(yaw, pitch - recoil * (matchlock ? 7f : 10f), recoil * 2f);
        Vector3f main = mainGrip(weapon);
        FirearmAnimation.Part gun;
        if (matchlock) {
            // A matchlock is placed by its butt at the shoulder point. A hand cannon is placed by
            // its main grip instead, and both positions are rotated by yaw only, so pitch tilts
            // the barrel without moving the anchor.
            Vector3f shoulder = firstPerson ? new Vector3f(-0.115f, 1.42f, -0.045f) : new Vector3f(-0.29f, 1.415f, -0.150f);
            shoulder.z -= 0.035f * recoil;
            gun = place(horizontal.transform(shoulder), barrel, ARQUEBUS_BUTT, scale(weapon));
        } else {
            Vector3f returningGrip = new Vector3f(firstPerson ? -0.21f : -0.31f, firstPerson ? 1.40f : 1.39f, 0.34f);
            returningGrip.z -= 0.065f * recoil;
            gun = place(horizontal.transform(returningGrip), barrel, main, scale(weapon));
        }
        Vector3f support = point(gun, matchlock ? ARQUEBUS_SUPPORT : CANNON_SUPPORT);
        // While a hand cannon is firing and before its shot tick, the support hand reaches to the
        // ignition socket. The reach peaks at the ignition tick, fades over the next nine ticks,
        // and the off hand is shown only during this phase.
        boolean lightingSlow = !matchlock && firing && age < FirearmActions.HAND_CANNON_SHOT_TICK;
        if (lightingSlow) {
            Vector3f ignition = FirearmMesh.INSTANCE.ignitionSocket(weapon.profile().getPath());
            if (ignition != null) {
                float contact = FirearmActions.HAND_CANNON_IGNITION_TICK;
                float contactStrength = ease(age, 0f, contact) * (1f - ease(age, contact, contact + 9f));
                support.lerp(point(gun, ignition).add(0.13f, 0.07f, -0.02f), contactStrength);
            }
        }
        // The matchlock trigger is pulled during ticks 0–1, held to tick 3 and released by tick 9.
        FirearmAnimation.Part trigger = matchlock && firing ? trigger(gun, ease(age, 0f, 1f) * (1f - ease(age, 3f, 9f))) : null;
        // Body turn decreases as yaw increases, so with yaw 10 a matchlock turns 25. Lean drops by
        // up to 8 with recoil.
        return new Frame(gun, main, support, trigger, null, (matchlock ? 35f : 17f) - yaw, 5f - 8f * recoil, 0f, 0f, lightingSlow);
    }

    private static Frame load(FirearmItem weapon, FirearmLoad.Operation operation, float age, boolean firstPerson, ItemStack material) {
        boolean matchlock = weapon.matchlock();
        int length = FirearmActions.duration(operation, matchlock);
        // `t` is action progress from 0 to 1, and `eventAt` is the commit tick as a fraction of
        // the duration. The phase windows below are expressed in these fractions.
        float t = Mth.clamp(age / length, 0f, 1f);
        float eventAt = (float) FirearmActions.commitTick(operation, matchlock) / length;
        Vector3f main = matchlock ? ARQUEBUS_LOAD_GRIP : CANNON_LOAD_GRIP;
        Vector3f gripPosition = new Vector3f(-0.37f, 1.02f, 0.34f);
        if (firstPerson) gripPosition.add(0f, -LOAD_VIEW_DROP, LOAD_VIEW_FORWARD);
        FirearmAnimation.Part gun = place(gripPosition, rotation(firstPerson ? -14f : 16f, -67f, 7f), main, scale(weapon));
        FirearmMesh.LoadingSocket socket = FirearmMesh.INSTANCE.loadingSocket(weapon.profile().getPath());
        // Without a loading socket on the mesh there is no support hand or prop. `blend` then
        // substitutes the relaxed hand for the missing support point.
        if (socket == null) return new Frame(gun, main, null, null, null, 15f, 4f, 1f, 0f, true);
        Vector3f muzzle = point(gun, socket.muzzle());
        // Barrel direction is the gun's local +Z in body space; ball and ramrod offsets move along
        // it.
        Vector3f direction = gun.rotation().transform(new Vector3f(0f, 0f, 1f));
        Vector3f rest = new Vector3f(0.350f, 0.960f, 0.160f);
        if (firstPerson) rest.add(0f, -LOAD_VIEW_DROP, LOAD_VIEW_FORWARD);
        Vector3f support;
        Prop prop;
        switch (operation) {
            case POWDER -> {
                // The hand reaches toward the muzzle between 6% and 39% and returns after 77%. The
                // pour window inside that reach drives the flask tilt and a sine shake of the pour
                // point.
                float reach = ease(t, 0.06f, 0.39f) * (1f - ease(t, 0.77f, 1f));
                float pour = ease(t, 0.34f, 0.50f) * (1f - ease(t, 0.65f, 0.79f));
                float shake = Mth.sin(age * 0.8f) * pour;
                Vector3f plume = new Vector3f(muzzle).add(0.145f, 0.070f + 0.021f * shake, 0.025f);
                if (firstPerson) plume.z += 0.080f;
                support = new Vector3f(rest).lerp(plume, reach);
                Vector3f flask = new Vector3f(support).add(-0.115f, 0.040f, firstPerson ? -0.100f : -0.025f);
                // Flask scale is its visibility: it grows in over the first 12% and shrinks away
                // between 70% and 90%.
                float flaskVisibility = ease(t, 0f, 0.12f) * (1f - ease(t, 0.70f, 0.90f));
                Quaternionf tilt = rotation(0f, -18f, -65f * pour + 9f * shake);
                prop = new Prop("component", at(flask, tilt, 0.460f * flaskVisibility), material);
            }
            case BALL -> {
                float lift = ease(t, 0.08f, 0.39f);
                float drop = ease(t, 0.40f, eventAt);
                // The ball lifts from beside the rest point to 0.115 along the barrel above the
                // muzzle, then drops to the muzzle itself by `eventAt`.
                Vector3f ball = new Vector3f(rest).add(-0.055f, 0.050f, 0f).lerp(
                    new Vector3f(muzzle).fma(0.115f * (1f - drop), direction),
                    lift
                );
                support = new Vector3f(ball).add(
                    0.055f + 0.050f * lift,
                    -0.050f + 0.035f * lift,
                    -0.025f * lift
                ).lerp(rest, ease(t, eventAt, 0.94f));
                // The ball vanishes in the 0.035 of progress just before the commit, so it is gone
                // when the load registers.
                float ballVisibility = ease(t, 0f, 0.11f) * (1f - ease(t, eventAt - 0.035f, eventAt));
                prop = new Prop("component", at(ball, gun.rotation(), ballVisibility), material);
            }
            case RAM -> {
                float bringOut = ease(t, 0f, 0.24f) * (1f - ease(t, 0.87f, 1f));
                // The seat point is 7 ticks (matchlock) or 6 ticks (hand cannon) before the
                // commit. The rod is carried to the muzzle until the seat, thrust until the
                // commit, then withdrawn by 87%.
                float seat = eventAt - (matchlock ? 7f : 6f) / length;
                float carried = ease(t, 0.24f, seat);
                float thrust = ease(t, seat, eventAt);
                float restore = ease(t, eventAt + 0.06f, 0.87f);
                float driving = (0.78f * carried + 0.22f * thrust) * (1f - restore);
                float depth = (matchlock ? 0.83f : 0.47f) * driving;
                // `depth` pushes the rod tip down the barrel against its direction: up to 0.83 for
                // a matchlock and 0.47 for a hand cannon at full drive.
                Vector3f tip = new Vector3f(muzzle).fma(0.035f - depth, direction);
                float carry = 3.2f + (matchlock ? 6f : 3.5f) * carried * (1f - restore);
                // The hand's distance along the rod, in sixteenths, goes from 10 at rest to
                // `carry`. The hand position is set that far back from the tip.
                float handleOffset = Mth.lerp(bringOut, 10f, carry);
                Vector3f held = new Vector3f(tip).fma(carry / 16f, direction);
                Vector3f position = new Vector3f(rest).lerp(held, bringOut);
                Quaternionf rodRest = rotation(-16f, 46f, 0f);
                // The rod turns from a fixed resting angle to the gun's rotation as it is brought
                // out.
                Quaternionf alignedRod = rodRest.slerp(gun.rotation(), bringOut);
                FirearmAnimation.Part rod = rodAt(position, alignedRod, handleOffset);
                support = new Vector3f(position).add(
                    0.085f * bringOut,
                    -0.015f * bringOut,
                    (firstPerson ? 0.07f : 0.01f) * bringOut
                );
                prop = new Prop("ramrod", rod, ItemStack.EMPTY);
            }
            default -> throw new IllegalArgumentException("Not a loading operation: " + operation);
        }
        return new Frame(gun, main, support, null, prop, 15f, 4f, 1f, 0f, true);
    }

    private static Frame match(FirearmItem weapon, FirearmLoad.Operation operation, float age, boolean firstPerson) {
        int length = FirearmActions.duration(operation, true);
        // For example, with length 20 the hand reaches over the first 7 ticks and retracts from
        // 14.4 to 20. The reach time is capped at 9 ticks for longer actions.
        float reach = ease(age, 0f, Math.min(9f, length * 0.35f)) * (1f - ease(age, length * 0.72f, length));
        Vector3f main = mainGrip(weapon);
        Vector3f matchGrip = new Vector3f(-0.290f, 1.100f, firstPerson ? 0.360f : 0.230f);
        FirearmAnimation.Part gun = place(matchGrip, rotation(35f, -23f, -20f), main, scale(weapon));
        Vector3f ignition = FirearmMesh.INSTANCE.ignitionSocket(weapon.profile().getPath());
        // With no ignition socket the support stays null.
        Vector3f support = ignition == null ? null : new Vector3f(RELAXED_HAND).lerp(
            point(gun, ignition).add(0.110f, 0.055f, -0.030f), reach);
        return new Frame(gun, main, support, null, null, 28f, 1f, 0f, 0f, true);
    }

    private static Frame blend(Frame a, Frame b, float t) {
        // A missing support point stands in as the relaxed hand. The result stays null only when
        // both frames lack one.
        Vector3f aSupport = a.support == null ? RELAXED_HAND : a.support;
        Vector3f bSupport = b.support == null ? RELAXED_HAND : b.support;
        Vector3f support = a.support == null && b.support == null ? null : new Vector3f(aSupport).lerp(bSupport, t);
        Prop prop = b.prop;
        // The prop is taken from the target and shifted by how far the blended hand sits from the
        // target hand, so it stays in the hand mid-blend.
        if (prop != null && support != null) prop = prop.follow(new Vector3f(support).sub(bSupport));
        return new Frame(
            mix(a.gun, b.gun, t),
            new Vector3f(a.mainGrip).lerp(b.mainGrip, t),
            support,
            b.trigger,
            prop,
            Mth.lerp(t, a.turn, b.turn),
            Mth.lerp(t, a.lean, b.lean),
            Mth.lerp(t, a.loading, b.loading),
            Mth.lerp(t, a.relaxedOffhand, b.relaxedOffhand),
            b.showOffhand
        );
    }

    /**
     * Maps a model-local point to body space: scale, rotate, add the part position, then divide by
     * 16. It inverts `place` for the same contact point.
     */
    static Vector3f point(FirearmAnimation.Part part, Vector3f local) {
        return part.rotation().transform(new Vector3f(local).mul(part.scale())).add(part.position()).div(16f);
    }

    private static FirearmAnimation.Part trigger(FirearmAnimation.Part gun, float strength) {
        Vector3f frontNotch = new Vector3f(0f, -1.360f, -7.240f);
        // The trigger is tilted up to 18° back about X and re-placed so that its front notch stays
        // on the gun.
        Quaternionf reference = new Quaternionf(gun.rotation()).rotateX(-18f * strength * Mth.DEG_TO_RAD);
        Vector3f body = point(gun, frontNotch);
        return place(body, reference, frontNotch, gun.scale());
    }

    private static FirearmAnimation.Part rodAt(Vector3f grip, Quaternionf rotation, float offset) {
        // The rod is placed so that the point `offset` sixteenths along its axis lands on the
        // grip.
        Vector3f axis = new Vector3f(0f, 0f, offset).mul(ROD_SCALE);
        return place(grip, rotation, axis, ROD_SCALE);
    }

    /// Positions a scaled, rotated part so that its local contact point lands on
    /// the given body-space point.
    private static FirearmAnimation.Part place(Vector3f body, Quaternionf rotation, Vector3f localContact, float scale) {
        // Body units are converted to sixteenths before subtracting the rotated, scaled contact
        // offset. As a result, `point` on the returned part at `localContact` gives back `body`.
        Vector3f contact = new Vector3f(body).mul(16f);
        Vector3f scaledOffset = rotation.transform(new Vector3f(localContact).mul(scale));
        Vector3f position = contact.sub(scaledOffset);
        return new FirearmAnimation.Part(position, rotation, scale);
    }

    /**
     * Unlike `place`, puts the part's own origin at the body-space point.
     */
    private static FirearmAnimation.Part at(Vector3f position, Quaternionf rotation, float scale) {
        return new FirearmAnimation.Part(new Vector3f(position).mul(16f), rotation, scale);
    }

    /// Blends position, rotation and scale of two parts together.
    private static FirearmAnimation.Part mix(FirearmAnimation.Part a, FirearmAnimation.Part b, float t) {
        return new FirearmAnimation.Part(
            new Vector3f(a.position()).lerp(b.position(), t),
            new Quaternionf(a.rotation()).slerp(b.rotation(), t),
            Mth.lerp(t, a.scale(), b.scale())
        );
    }

    /**
     * Smoothstep: 0 at or below `from`, 1 at or above `to`, with an S-curve between. A value
     * halfway through the range gives 0.5, and a value a quarter of the way gives 0.15625.
     */
    private static float ease(float value, float from, float to) {
        float t = Mth.clamp((value - from) / (to - from), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /**
     * Applies rotations in yaw, pitch, roll order (Y, then X, then Z).
     */
    private static Quaternionf rotation(float yawDegrees, float pitchDegrees, float rollDegrees) {
        return new Quaternionf().rotationYXZ(
            yawDegrees * Mth.DEG_TO_RAD,
            pitchDegrees * Mth.DEG_TO_RAD,
            rollDegrees * Mth.DEG_TO_RAD
        );
    }
    /**
     * Matchlock weapons use the arquebus grip and a 0.70 model scale; other firearms use the
     * cannon grip at full scale.
     */
    static Vector3f mainGrip(FirearmItem weapon) { return weapon.matchlock() ? ARQUEBUS_GRIP : CANNON_GRIP; }
    static float scale(FirearmItem weapon) { return weapon.matchlock() ? 0.70f : 1.0f; }

}
