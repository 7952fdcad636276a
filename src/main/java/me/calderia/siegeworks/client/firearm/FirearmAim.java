/*
 * Places a point that lies range from eye and maximum from target, on the circle where those two
 * spheres meet, turned toward fallback.
 */
package me.calderia.siegeworks.client.firearm;

import org.joml.Vector3f;

final class FirearmAim {
    private FirearmAim() {
    }

    static Vector3f position(Vector3f eye, Vector3f target, float range, float maximum, Vector3f fallback) {
        Vector3f axis = new Vector3f(target).sub(eye);
        float distance = axis.length();
        // Eye and target coincide, so the point is range along the eye-to-fallback direction, or
        // along +Z if fallback is also at the eye.
        if (distance < 1.0e-5F) {
            Vector3f forward = new Vector3f(fallback).sub(eye);
            if (forward.lengthSquared() < 1.0e-8F) {
                forward.set(0, 0, 1);
            }
            return forward.normalize(range).add(eye);
        }
        axis.div(distance);
        // This is the distance from eye to the circle's centre: eye at origin, target 10 away,
        // range 6 and maximum 8 give along 3.6 and radius 4.8.
        float along = (range * range - maximum * maximum + distance * distance) / (2 * distance);
        Vector3f center = new Vector3f(axis).mul(along).add(eye);
        float radius = (float) Math.sqrt(Math.max(0.0F, range * range - along * along));
        Vector3f right = new Vector3f(fallback).sub(center);
        right.sub(new Vector3f(axis).mul(right.dot(axis)));
        if (right.lengthSquared() < 1.0e-8F) {
            right.set(Math.abs(axis.y) < 0.9F ? new Vector3f(0, 1, 0) : new Vector3f(0, 0, 1));
            right.sub(new Vector3f(axis).mul(right.dot(axis)));
        }
        return right.normalize(radius).add(center);
    }
}
