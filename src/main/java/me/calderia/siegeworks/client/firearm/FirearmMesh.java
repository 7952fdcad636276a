/*
 * Reload listener that parses three JSON meshes into quads grouped by part name. Each model may
 * also carry a loading socket and an ignition point, and it gets a ground origin. Model
 * coordinates are in sixteenths of a block and are divided by 16 only when drawn. A name that
 * failed to load makes each lookup return null and each draw call do nothing.
 */
package me.calderia.siegeworks.client.firearm;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import me.calderia.siegeworks.Siegeworks;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class FirearmMesh implements ResourceManagerReloadListener {
	public static final FirearmMesh INSTANCE = new FirearmMesh();

	/**
	 * Each vertex row is x, y, z, u, v.
	 */
	private record Quad(float[][] vertices, Vector3f normal) {
	}

	public record LoadingSocket(Vector3f muzzle, float diameter) {
	}

	private record Model(ResourceLocation texture, Map<String, List<Quad>> parts, LoadingSocket loading, Vector3f ignition, Vector3f groundOrigin) {
	}

	/**
	 * Cleared on every reload; a model that fails stays absent until the next reload.
	 */
	private final Map<String, Model> models = new HashMap<>();

	public void onResourceManagerReload(ResourceManager manager) {
		models.clear();
		for (var name : List.of("hand_cannon", "arquebus", "firearm_loading_ramrod")) {
			var id = MinecraftVersionCompat.id("siegeworks", "models/firearm/" + name + ".json");
			try (var reader = manager.getResourceOrThrow(id).openAsReader()) {
				var root = JsonParser.parseReader(reader).getAsJsonObject();
				var parts = new HashMap<String, List<Quad>>();
				for (var part : root.getAsJsonArray("parts")) {
					var quads = new ArrayList<Quad>();
					for (var face : part.getAsJsonObject().getAsJsonArray("quads")) {
						// Exactly four vertices of five floats are read per face; any extra
						// entries are ignored.
						var vertices = new float[4][5];
						for (int i = 0; i < 4; i++) {
							for (int j = 0; j < 5; j++) vertices[i][j] = face.getAsJsonArray().get(i).getAsJsonArray().get(j).getAsFloat();
						}
						var a = point(vertices[1]).sub(point(vertices[0]));
						var b = point(vertices[2]).sub(point(vertices[0]));
						var normal = a.cross(b);
						// The face normal is `(v1 - v0) × (v2 - v0)`, and faces with near-zero
						// area are dropped.
						if (normal.lengthSquared() > 1.0E-12F) quads.add(new Quad(vertices, normal.normalize()));
					}
					// Parts sharing a name are merged into one list.
					parts.computeIfAbsent(part.getAsJsonObject().get("name").getAsString(), ignored -> new ArrayList<>()).addAll(quads);
				}
				LoadingSocket socket = null;
				if (root.has("loading")) {
					var loading = root.getAsJsonObject("loading");
					var muzzle = loading.getAsJsonArray("muzzle");
					socket = new LoadingSocket(new Vector3f(muzzle.get(0).getAsFloat(), muzzle.get(1).getAsFloat(), muzzle.get(2).getAsFloat()), loading.get("boreDiameter").getAsFloat());
				}
				// `getAsJsonArray` gives null when the key is absent, leaving ignition unset.
				var ign = root.getAsJsonArray("ignition");
				var ignition = ign == null ? null : new Vector3f(ign.get(0).getAsFloat(), ign.get(1).getAsFloat(), ign.get(2).getAsFloat());
				var low = new Vector3f(Float.POSITIVE_INFINITY);
				var high = new Vector3f(Float.NEGATIVE_INFINITY);
				for (var quads : parts.values()) for (var quad : quads) for (var vertex : quad.vertices) {
					low.min(point(vertex));
					high.max(point(vertex));
				}
				// The bottom centre of the bounding box, in block units. With x spanning 0..16 and
				// a lowest y of 2, the x and y values are 0.5 and 0.125.
				var groundOrigin = new Vector3f((low.x + high.x) / 2.0F, low.y, (low.z + high.z) / 2.0F).div(16.0F);
				models.put(name, new Model(MinecraftVersionCompat.id("siegeworks", "textures/item/" + name + ".png"), Map.copyOf(parts), socket, ignition, groundOrigin));
			} catch (Exception exception) {
				Siegeworks.LOG.error("Cannot load firearm model {}", id, exception);
			}
		}
	}

	private static Vector3f point(float[] p) {
		return new Vector3f(p[0], p[1], p[2]);
	}

	public LoadingSocket loadingSocket(String name) {
		var model = models.get(name);
		return model == null ? null : model.loading;
	}

	public Vector3f ignitionSocket(String name) {
		var model = models.get(name);
		// Returns a copy so callers can mutate it without changing the stored point.
		return model == null || model.ignition == null ? null : new Vector3f(model.ignition);
	}

	public void alignGround(String name, PoseStack poses) {
		var model = models.get(name);
		if (model != null) {
			var origin = model.groundOrigin;
			poses.translate(-origin.x, -origin.y, -origin.z);
		}
	}

	public void renderIcon(String name, PoseStack poses, MultiBufferSource buffers, int light, int overlay) {
		var model = models.get(name);
		if (model == null) return;
		// The bounding box is measured after this fixed diagonal view rotation, so it frames what
		// is actually seen.
		var rotation = new Quaternionf().rotationZ((float) Math.toRadians(-45.0)).rotateY((float) Math.toRadians(-65.0));
		var low = new Vector3f(Float.POSITIVE_INFINITY);
		var high = new Vector3f(Float.NEGATIVE_INFINITY);
		for (var parts : model.parts.values()) for (var quad : parts) for (var vertex : quad.vertices) {
			var point = rotation.transform(point(vertex));
			low.min(point);
			high.max(point);
		}
		var center = new Vector3f(low).add(high).mul(0.5F);
		// The larger on-screen extent becomes 14 model units. An extent of 28 gives a scale of
		// 0.5.
		var scale = 14.0F / Math.max(high.x - low.x, high.y - low.y);
		poses.scale(scale, scale, scale);
		poses.translate(-center.x / 16.0F, -center.y / 16.0F, -center.z / 16.0F);
		// Pose operations apply to vertices in reverse order, so each vertex is rotated, then
		// centred, then scaled. The `/16` on the centre matches the `/16` applied to vertices.
		poses.mulPose(rotation);
		render(name, poses, buffers, light, overlay);
	}

	public void render(String name, PoseStack poses, MultiBufferSource buffers, int light, int overlay) {
		render(name, poses, buffers, light, overlay, part -> true);
	}

	public void render(String name, PoseStack poses, MultiBufferSource buffers, int light, int overlay, Predicate<String> visiblePart) {
		var model = models.get(name);
		if (model == null) return;
		// One buffer per model texture, drawn with no back-face culling.
		var buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(model.texture));
		var pose = poses.last();
		for (var part : model.parts.entrySet()) {
			if (!visiblePart.test(part.getKey())) continue;
			for (var quad : part.getValue()) {
				// The stored normal is transformed by the current normal matrix once per quad.
				var n = pose.normal().transform(new Vector3f(quad.normal));
				// Vertices are drawn in white, with UVs taken from entries 3 and 4 of each vertex
				// row.
				for (var v : quad.vertices) buffer.addVertex(pose.pose(), v[0] / 16.0F, v[1] / 16.0F, v[2] / 16.0F).setColor(255, 255, 255, 255).setUv(v[3], v[4]).setOverlay(overlay).setLight(light).setNormal(n.x, n.y, n.z);
			}
		}
	}
}
