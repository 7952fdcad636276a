/*
 * Registers client pieces on the mod event bus, each in its own handler. The handlers pair the
 * casting menu with its screen, each listed entity type with a renderer, two particles with
 * sprite-set providers, the firearm mesh and animation with resource reloads, and two key
 * mappings. The annotation limits the class to the client dist, so none of it loads on a dedicated
 * server. Each handler reads an entry from the mod's registries, so those entries must already be
 * registered.
 */
package me.calderia.siegeworks.client;

import me.calderia.axiomata.ballistics.BallisticsCommon;
import me.calderia.siegeworks.client.entity.ladder.SiegeLadderRenderer;
import me.calderia.siegeworks.client.entity.mantlet.MantletRenderer;
import me.calderia.siegeworks.client.entity.onager.OnagerRenderer;
import me.calderia.siegeworks.client.entity.siegetower.SiegeTowerRenderer;
import me.calderia.siegeworks.client.firearm.FirearmAnimation;
import me.calderia.siegeworks.client.firearm.FirearmMesh;
import me.calderia.siegeworks.client.projectile.TrebuchetProjectileRenderer;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksMenus;

import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Client-only listeners on the mod bus: the client's screens, keys, renderers and reload
 * listeners are all registered here.
 */
@EventBusSubscriber(modid = "siegeworks", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class NativeClientModEvents {
    /**
     * The class only holds static handlers that the bus finds through the annotation.
     */
    private NativeClientModEvents() {
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent event) {
        // CastingScreen::new fits the screen factory's (menu, inventory, title) constructor.
        event.register(SiegeworksMenus.CASTING.get(), CastingScreen::new);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The firearm ball gets NoopRenderer, which draws nothing; every entity type still needs
        // some renderer registered.
        event.registerEntityRenderer(SiegeworksEntities.FIREARM_BALL.get(), NoopRenderer::new);
        event.registerEntityRenderer(SiegeworksEntities.ONAGER.get(), OnagerRenderer::new);
        // The onager's shot shares the trebuchet projectile renderer, which draws it as the block
        // of its ammunition.
        event.registerEntityRenderer(SiegeworksEntities.ONAGER_PROJECTILE.get(), TrebuchetProjectileRenderer::new);
        event.registerEntityRenderer(SiegeworksEntities.SIEGE_TOWER_ENTITY.get(), SiegeTowerRenderer::new);
        event.registerEntityRenderer(SiegeworksEntities.MANTLET.get(), MantletRenderer::new);
        event.registerEntityRenderer(SiegeworksEntities.SIEGE_LADDER.get(), SiegeLadderRenderer::new);
        // Also drawn as nothing.
        event.registerEntityRenderer(SiegeworksEntities.SINGIJEON.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void particles(RegisterParticleProvidersEvent event) {
        // Sprites come from the particle's own definition, and the motion from vanilla smoke's
        // provider.
        event.registerSpriteSet(SiegeworksParticles.SIEGE_SMOKE.get(), SmokeParticle.Provider::new);
        // MUZZLE_CORE comes from the ballistics library; its client provider is supplied here and
        // reuses vanilla flame.
        event.registerSpriteSet(BallisticsCommon.MUZZLE_CORE.get(), FlameParticle.Provider::new);
    }

    @SubscribeEvent
    public static void reloadListeners(RegisterClientReloadListenersEvent event) {
        // Reload listeners run on every resource reload, so the mesh and animation data are read
        // again when resource packs change.
        event.registerReloadListener(FirearmMesh.INSTANCE);
        event.registerReloadListener(FirearmAnimation.INSTANCE);
    }

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent event) {
        // BARREL_SIGHT is read in SiegeworksClientGameEvents to hide the hands and crosshair while
        // sighting.
        event.register(SiegeworksKeyMappings.FREE_LOOK);
        event.register(SiegeworksKeyMappings.BARREL_SIGHT);
    }
}
