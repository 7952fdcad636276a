/*
 * Smoothstep blends used while loading: one pulls a held point onto the bore axis near the muzzle,
 * the other narrows a held diameter toward 80% of the bore.
 */
package me.calderia.siegeworks.client.firearm;

import org.joml.Vector3f;

public final class FirearmLoadingFit {
	private FirearmLoadingFit() {
	}

	private static float smooth(float value) {
		var t = Math.max(0.0F, Math.min(1.0F, value));
		return t * t * (3.0F - 2.0F * t);
	}

	public static Vector3f position(Vector3f held, Vector3f muzzle, Vector3f axis) {
		var delta = new Vector3f(held).sub(muzzle);
		// Full alignment at a distance of 0.45 or less, none at 1.25 or more.
		var alignment = smooth((1.25F - delta.length()) / 0.8F);
		return new Vector3f(held).lerp(new Vector3f(axis).mul(delta.dot(axis)).add(muzzle), alignment);
	}

	public static float diameter(float distance, float heldDiameter, float boreDiameter) {
		// Full fit at a distance of 0.75 or less, none at 2.5 or more.
		var fit = smooth((2.5F - distance) / 1.75F);
		// The fitted diameter never exceeds the held one, so this only narrows.
		var fittedDiameter = Math.min(heldDiameter, boreDiameter * 0.80F);
		return heldDiameter + (fittedDiameter - heldDiameter) * fit;
	}

}
