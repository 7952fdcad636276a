package me.calderia.siegeworks.client.rope;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Where a rope fastens to a GeckoLib model.
 */
public final class SiegeRopeAnchors {

    private SiegeRopeAnchors() {
    }

    /** The bone's pivot in model space, in blocks, carried through its parents' current rotations. */
    public static Optional<Vec3> modelPosition(GeoModel<?> model, String boneName) {
        return model.getBone(boneName).map(bone -> {
            Deque<GeoBone> parents = new ArrayDeque<>();
            for (GeoBone parent = bone.getParent(); parent != null; parent = parent.getParent()) {
                parents.addFirst(parent);
            }
            // The same order the renderer poses bones in: about each pivot, Z then Y then X.
            Matrix4f transform = new Matrix4f();
            for (GeoBone parent : parents) {
                transform.translate(parent.getPivotX() / 16F, parent.getPivotY() / 16F, parent.getPivotZ() / 16F)
                        .rotateZ(parent.getRotZ()).rotateY(parent.getRotY()).rotateX(parent.getRotX())
                        .translate(-parent.getPivotX() / 16F, -parent.getPivotY() / 16F, -parent.getPivotZ() / 16F);
            }
            Vector3f pivot = transform.transformPosition(new Vector3f(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ()).div(16F));
            return new Vec3(pivot.x, pivot.y, pivot.z);
        });
    }
}
