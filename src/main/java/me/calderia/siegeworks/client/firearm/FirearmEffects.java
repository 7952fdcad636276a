/*
 * Draws per-frame effects for an entity's main-hand firearm: a one-time burst of muzzle particles
 * after a shot, and a pulsing flame with rising smoke at the ignition point while the charge or
 * match is lit. render first calls shot, which reads the shot time from the item data and emits
 * particles once per recorded shot. It then draws camera-facing sprites into the frame's buffers.
 * Socket positions come from the firearm mesh in model units and are divided by 16.
 */
package me.calderia.siegeworks.client.firearm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.WeakHashMap;

import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.firearm.FirearmStack;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

final class FirearmEffects {
    /**
     * Hand cannons get a longer flash, bigger smoke, wider spread and more puffs than matchlock
     * pieces, which use ARQUEBUS.
     */
    private static final ShotProfile HAND_CANNON = new ShotProfile(0.28F, 0.42F, 0.048, 8);
    private static final ShotProfile ARQUEBUS = new ShotProfile(0.22F, 0.34F, 0.033, 6);
    private record ShotProfile(float flashLength, float smokeSize, double spread, int puffCount) {}
    /**
     * Last shot time emitted per entity, so a blast fires once even though render runs every
     * frame; weak keys let discarded entities drop out.
     */
    private static final Map<LivingEntity, Long> emittedShots = new WeakHashMap<>();

    private FirearmEffects() {
    }

    static void render(LivingEntity owner, FirearmItem item, PoseStack poseStack,
            MultiBufferSource buffers, float partialTick) {
        shot(owner, item, poseStack);
        var data = MinecraftVersionCompat.customData(owner.getMainHandItem());
        long age = owner.level().getGameTime() - data.getLong("FirearmActionStart");
        // Matchlocks glow whenever the stored load says the match is lit; other firearms glow only
        // during the FIRE action, between the ignition tick and the shot tick.
        boolean lit = item.matchlock()
            ? FirearmStack.load(owner.getMainHandItem()).matchLit()
            : owner.isUsingItem() && data.getString("FirearmAction").equals("FIRE")
                && age >= FirearmActions.HAND_CANNON_IGNITION_TICK && age < FirearmActions.HAND_CANNON_SHOT_TICK;
        if (!lit) {
            return;
        }
        Vector3f ignition = FirearmMesh.INSTANCE.ignitionSocket(item.profile().getPath());
        if (ignition == null) return;
        var point = poseStack.last().pose().transformPosition(ignition.div(16.0F));
        float time = owner.tickCount + partialTick;
        float wave = 1 + 0.12F * (float) Math.sin(time * 1.7F);
        sprite(buffers, "flame", point, 0.013F * wave, 1);
        for (int puff = 0; puff < 2; puff++) {
            // The two puffs share a 16-tick cycle offset by 8 ticks; phase goes from 0 to 1,
            // lifting each puff up to 0.055 and fading it from 0.35 alpha.
            float phase = ((time + puff * 8) % 16) / 16;
            var at = new Vector3f(point).add(
                0.008F * (float) Math.sin(time * 0.13F + puff), phase * 0.055F, 0);
            // The texture steps from generic_7 at phase 0 down to generic_1 near phase 1, while
            // the size grows from 0.008 to 0.02.
            sprite(buffers, "generic_" + (7 - (int) (phase * 7)),
                at, 0.008F + phase * 0.012F, (1 - phase) * 0.35F);
        }
    }

    private static void shot(LivingEntity owner, FirearmItem item, PoseStack local) {
        var data = MinecraftVersionCompat.customData(owner.getMainHandItem());
        if (!data.contains("FirearmShotAt")) return;
        long shotAt = data.getLong("FirearmShotAt");
        long age = owner.level().getGameTime() - shotAt;
        // Effects play only within 5 ticks after the shot, and never twice for a shot time already
        // emitted for this entity.
        if (age < 0 || age > 5
                || emittedShots.getOrDefault(owner, Long.MIN_VALUE) == shotAt) {
            return;
        }
        var socket = FirearmMesh.INSTANCE.loadingSocket(item.profile().getPath());
        if (socket == null) return;
        // The shot is recorded before spawning, so later frames inside the 5-tick window skip it.
        emittedShots.put(owner, shotAt);
        var client = Minecraft.getInstance();
        var camera = client.gameRenderer.getMainCamera();
        var rotate = new org.joml.Quaternionf(camera.rotation());
        // Model-view times the local pose puts mesh points in camera space; rotating by the camera
        // rotation and adding the camera position turns them into world coordinates for particles.
        var matrix = new org.joml.Matrix4f(RenderSystem.getModelViewMatrix()).mul(local.last().pose());
        Vec3 muzzle = camera.getPosition().add(vector(rotate.transform(
            matrix.transformPosition(new Vector3f(socket.muzzle()).div(16.0F)))));
        Vec3 direction = vector(rotate.transform(matrix.transformDirection(new Vector3f(0, 0, 1)))).normalize();
        var particles = client.particleEngine;
        var random = owner.getRandom();
        muzzleBlast(particles, random, muzzle, direction, item.matchlock() ? ARQUEBUS : HAND_CANNON);
        var ignition = FirearmMesh.INSTANCE.ignitionSocket(item.profile().getPath());
        if (ignition != null) {
            Vec3 match = camera.getPosition().add(vector(rotate.transform(
                matrix.transformPosition(ignition.div(16.0F)))));
            spawn(particles, net.minecraft.core.particles.ParticleTypes.SMALL_FLAME,
                match, new Vec3(0, 0.035, 0), 0.65F, 3);
            spawn(particles, SiegeworksParticles.SIEGE_SMOKE.get(),
                match, new Vec3(0, 0.014, 0), 0.11F, 16);
        }
    }

    private static void muzzleBlast(net.minecraft.client.particle.ParticleEngine particles,
            net.minecraft.util.RandomSource random, Vec3 muzzle, Vec3 direction, ShotProfile profile) {
        // One core particle sits just ahead of the muzzle, then six flames spread along
        // flashLength with scatter growing toward the tip; the first three are the larger flame,
        // and scales run from 0.9 down to 0.65 with lifetimes of 2 to 4 ticks.
        spawn(particles, me.calderia.axiomata.ballistics.BallisticsCommon.MUZZLE_CORE.get(),
            muzzle.add(direction.scale(0.045)), direction, 1, 3);
        for (int flame = 0; flame < 6; flame++) {
            double t = (flame + 1) / 6.0;
            var place = muzzle.add(direction.scale(0.025 + profile.flashLength * t))
                .add(scatter(random, profile.spread * t * 0.55));
            var push = direction.scale(0.042 + 0.026 * t);
            spawn(particles, flame < 3
                    ? net.minecraft.core.particles.ParticleTypes.FLAME
                    : net.minecraft.core.particles.ParticleTypes.SMALL_FLAME,
                place, push, 0.9F - (float) t * 0.25F, 2 + random.nextInt(3));
        }
        for (int puff = 0; puff < profile.puffCount; puff++) {
            // Each puff gets an even slot with random jitter inside it, so later puffs sit further
            // out, scatter wider, move faster and rise more.
            double t = (puff + random.nextDouble()) / profile.puffCount;
            var place = muzzle.add(direction.scale(0.06 + 0.17 * t))
                .add(scatter(random, profile.spread * t));
            var push = direction.scale(0.028 + 0.077 * t)
                .add(scatter(random, profile.spread * 0.55))
                .add(0, 0.012 + 0.012 * t, 0);
            // Smoke lives 28 to 39 ticks at 0.7 to 1.12 times smokeSize.
            spawn(particles, SiegeworksParticles.SIEGE_SMOKE.get(), place, push,
                profile.smokeSize * (0.7F + random.nextFloat() * 0.42F), 28 + random.nextInt(12));
            // Every even puff adds a double-size POOF, so the 8 hand-cannon puffs give 4 and the 6
            // arquebus puffs give 3.
            if (puff % 2 == 0) {
                spawn(particles, net.minecraft.core.particles.ParticleTypes.POOF, place, push,
                    profile.smokeSize * 2.0F, 12 + random.nextInt(5));
            }
        }
    }

    private static Vec3 scatter(net.minecraft.util.RandomSource random, double amount) {
        // Each axis falls uniformly in [-amount, amount).
        return new Vec3(random.nextDouble() - 0.5, random.nextDouble() - 0.5,
            random.nextDouble() - 0.5).scale(amount * 2.0);
    }

    private static Vec3 vector(Vector3f value) {
        return new Vec3(value.x, value.y, value.z);
    }

    private static void spawn(net.minecraft.client.particle.ParticleEngine particles,
            net.minecraft.core.particles.ParticleOptions particle, Vec3 place, Vec3 motion,
            float scale, int ticks) {
        var created = particles.createParticle(
            particle, place.x, place.y, place.z, motion.x, motion.y, motion.z);
        // Scale and lifetime are set only when the engine produced a particle.
        if (created != null) {
            created.scale(scale);
            created.setLifetime(ticks);
        }
    }

    private static void sprite(MultiBufferSource buffers, String name, Vector3f point,
            float size, float alpha) {
        var consumer = buffers.getBuffer(net.minecraft.client.renderer.RenderType.entityTranslucent(
            MinecraftVersionCompat.id("minecraft", "textures/particle/" + name + ".png")));
        // Moving the point into camera space and back through the inverse model-view with that
        // translation gives a pose whose quad faces the camera at the point.
        var camera = RenderSystem.getModelViewMatrix().transformPosition(new Vector3f(point));
        var pose = new org.joml.Matrix4f(RenderSystem.getModelViewMatrix()).invert().translate(camera);
        for (int corner = 0; corner < 4; corner++) {
            // Corners go (-,-), (+,-), (+,+), (-,+), and v runs 1 at the bottom so the image
            // stands upright; full-bright light draws it at full brightness whatever the
            // surrounding light.
            float x = corner == 0 || corner == 3 ? -size : size;
            float y = corner == 0 || corner == 1 ? -size : size;
            float u = corner == 0 || corner == 3 ? 0 : 1;
            float v = corner == 0 || corner == 1 ? 1 : 0;
            consumer.addVertex(pose, x, y, 0).setColor(1, 1, 1, alpha).setUv(u, v)
                .setOverlay(net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY)
                .setLight(LightTexture.FULL_BRIGHT)
                .setNormal(0, 0, 1);
        }
    }
}
