/*
 * Loads per-gun view placements from JSON and re-poses whole animation frames onto them, and
 * solves arm poses so each hand reaches its grip point, the ramrod shaft or a component. Each
 * placement holds a position and a rotation given as XYZ angles in degrees. `reload` must run
 * first; until a gun's file has loaded, `place` returns an empty map for it. `hands` rebuilds both
 * arms from the incoming frame, then derives an `offhand` part from the new left arm.
 */
package me.calderia.siegeworks.client.firearm;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import me.calderia.siegeworks.Siegeworks;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

final class FirearmFirstPerson {
	/**
	 * Maps gun name to view name to placement; only `reload` fills it.
	 */
	private final Map<String, Map<String, FirearmAnimation.Part>> placements = new HashMap<>();

	void reload(ResourceManager resources) {
		placements.clear();
		for (var gun : new String[] {"arquebus", "hand_cannon"}) {
			var id = MinecraftVersionCompat.id("siegeworks", "firearm/first_person/" + gun + ".json");
			// A missing resource or malformed JSON is logged, and only that gun is left out; the
			// other gun still loads.
			try (var reader = resources.getResourceOrThrow(id).openAsReader()) {
				var views = new HashMap<String, FirearmAnimation.Part>();
				for (var entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
					var data = entry.getValue().getAsJsonObject();
					var p = data.getAsJsonArray("position");
					var r = data.getAsJsonArray("rotation");
					// The rotation is composed with `rotationXYZ` from degree angles, and the
					// scale is fixed at 1.
					views.put(entry.getKey(), new FirearmAnimation.Part(new Vector3f(p.get(0).getAsFloat(), p.get(1).getAsFloat(), p.get(2).getAsFloat()), new Quaternionf().rotationXYZ((float) Math.toRadians(r.get(0).getAsFloat()), (float) Math.toRadians(r.get(1).getAsFloat()), (float) Math.toRadians(r.get(2).getAsFloat())), 1.0F));
				}
				placements.put(gun, Map.copyOf(views));
			} catch (Exception e) {
				Siegeworks.LOG.error("Cannot load firearm view model {}", id, e);
			}
		}
	}

	Map<String, FirearmAnimation.Part> place(String gun, String view, Map<String, FirearmAnimation.Part> frame, FirearmAnimation.Part reference) {
		var views = placements.get(gun);
		if (views == null) return Map.of();
		// The `ready` view ignores the caller's reference and anchors on the right hand's grip
		// point instead.
		if (view.equals("ready")) reference = carryReference(frame);
		return place(frame, reference, views.get(view));
	}

	static FirearmAnimation.Part carryReference(Map<String, FirearmAnimation.Part> frame) {
		var arm = frame.get("right_arm");
		// The grip sits at (-1, -9, 0) in the arm's local space, rotated into frame space and
		// offset by the arm's position.
		var grip = arm.rotation().transform(new Vector3f(-1.0F, -9.0F, 0.0F)).add(arm.position());
		return new FirearmAnimation.Part(grip, frame.get("weapon").rotation(), 1.0F);
	}

	static Map<String, FirearmAnimation.Part> place(Map<String, FirearmAnimation.Part> frame, FirearmAnimation.Part reference, FirearmAnimation.Part destination) {
		// `destination * inverse(reference)`, so a part oriented like the reference ends up
		// oriented like the destination.
		var rotation = new Quaternionf(destination.rotation()).mul(new Quaternionf(reference.rotation()).conjugate());
		var result = new HashMap<String, FirearmAnimation.Part>();
		// Each part's offset from the reference is rotated, then added to the destination
		// position. With identity rotations, reference (1,0,0) and destination (0,5,0), a part at
		// (2,0,0) lands at (1,5,0).
		frame.forEach((name, part) -> result.put(name, new FirearmAnimation.Part(rotation.transform(new Vector3f(part.position()).sub(reference.position())).add(destination.position()), new Quaternionf(rotation).mul(part.rotation()), part.scale())));
		return result;
	}

	Map<String, FirearmAnimation.Part> hands(Map<String, FirearmAnimation.Part> frame, boolean active, float loading) {
		// An empty frame is returned as the same instance, untouched.
		if (frame.isEmpty()) return frame;
		var result = new HashMap<>(frame);
		for (boolean left : new boolean[] {false, true}) {
			var name = left ? "left_arm" : "right_arm";
			var source = frame.get(name);
			var grip = source.rotation().transform(new Vector3f(left ? 1.0F : -1.0F, -9.0F, 0.0F)).add(source.position());
			Vector3f shaft = null;
			var component = left && frame.containsKey("component");
			// The left hand slides along the ramrod's local +Z axis to the point nearest its grip,
			// clamped to 0..24 from the rod origin. A projected distance of 30 gives 24.
			if (left && frame.containsKey("ramrod")) {
				var rod = frame.get("ramrod");
				shaft = rod.rotation().transform(new Vector3f(0.0F, 0.0F, 1.0F));
				var distance = new Vector3f(grip).sub(rod.position()).dot(shaft);
				grip = new Vector3f(rod.position()).add(new Vector3f(shaft).mul(Math.max(0.0F, Math.min(24.0F, distance))));
			} else if (component) {
				grip = new Vector3f(frame.get("component").position());
			}
			// The shaft is only passed when active, so an inactive arm keeps the default twist
			// even while holding the ramrod.
			result.put(name, arm(grip, left, active ? shaft : null, component, active, loading));
		}
		var left = result.get("left_arm");
		// The offhand item sits at the left hand's grip offset, pushed -2.3 along the arm's local
		// Z.
		result.put("offhand", new FirearmAnimation.Part(left.rotation().transform(new Vector3f(0.0F, -9.0F, -2.3F)).add(left.position()), new Quaternionf(left.rotation()), 1.0F));
		return result;
	}

	private static FirearmAnimation.Part arm(Vector3f grip, boolean left, Vector3f shaft, boolean component, boolean active, float loading) {
		// This is the arm's local +Y direction, mirrored on X for the left arm. Since the arm is
		// placed 9 units up +Y from the grip, it points from the hand back along the arm.
		var y = active ? new Vector3f(left ? 1.5F : -1.5F, -1.0F, -1.5F).normalize() : new Vector3f(left ? 2.0F : -2.0F, -1.0F, -1.0F).normalize();
		if (loading > 0.0F) {
			var towardsCamera = new Vector3f(left ? 9.0F : -9.0F, -44.0F, -8.0F).sub(grip).normalize();
			// `loading` of 0 keeps the default direction and 1 points fully from the grip toward
			// the fixed point (±9, -44, -8).
			y.lerp(towardsCamera, loading).normalize();
		}
		Vector3f z;
		if (shaft != null) {
			z = new Vector3f(shaft).cross(y);
			// When the shaft is parallel to Y, the cross product vanishes and X is used as a
			// fallback axis.
			if (z.lengthSquared() < 1.0E-6F) z.set(1.0F, 0.0F, 0.0F);
			z.normalize();
			// Z is kept with a non-negative z component so the arm does not flip sides as the
			// shaft turns.
			if (z.z < 0.0F) z.negate();
		} else {
			// Without a shaft, Z is world +Z with its component along Y removed.
			z = new Vector3f(0.0F, 0.0F, 1.0F).sub(new Vector3f(y).mul(y.z)).normalize();
		}
		var x = new Vector3f(y).cross(z).normalize();
		// Recomputing Z from X and Y makes the three columns an orthonormal basis before the
		// matrix is converted to a quaternion.
		z = new Vector3f(x).cross(y).normalize();
		Quaternionf rotation = new Matrix3f().setColumn(0, x).setColumn(1, y).setColumn(2, z).getNormalizedRotation(new Quaternionf());
		// The local grip offset is 2.35 forward when holding a shaft and 2.3 back when holding a
		// component.
		var localGrip = new Vector3f(0.0F, -9.0F, shaft != null ? 2.35F : component ? -2.3F : 0.0F);
		// The arm position is chosen so that the rotated local grip lands exactly on the target
		// grip.
		var position = new Vector3f(grip).sub(rotation.transform(localGrip));
		return new FirearmAnimation.Part(position, rotation, 1.0F);
	}
}
