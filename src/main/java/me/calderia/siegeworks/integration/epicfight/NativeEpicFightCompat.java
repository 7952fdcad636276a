/*
 * Hooks Siegeworks into Epic Fight at startup. Animations are built through the mod event bus, and
 * a firearm weapon capability preset is added to Epic Fight's registry. Render and camera hooks
 * are added only on the client distribution.
 */
package me.calderia.siegeworks.integration.epicfight;


import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;

/** Registers Siegeworks' animations, firearm weapon capability and client hooks with Epic Fight. */
public final class NativeEpicFightCompat {
    private NativeEpicFightCompat() {
    }

    public static void register(IEventBus bus) {
        // The siegeworks animation builder runs when Epic Fight's animation registry event reaches
        // the mod bus.
        bus.addListener((AnimationManager.AnimationRegistryEvent event) ->
                event.newBuilder("siegeworks", EpicFirearmAnimations::build)
        );
        // The preset ignores the item and returns the firearm capability for any item using this
        // preset id.
        EpicFightEventHooks.Registry.WEAPON_CAPABILITY_PRESET.registerEvent(
                (WeaponCapabilityPresetRegistryEvent event) ->
                        event.getTypeEntry().put(MinecraftVersionCompat.id("siegeworks", "firearm"),
                                item -> EpicFirearmAnimations.capability()),
                "siegeworks:firearm"
        );
        // Dedicated servers skip client registration, so its client-only code is not run there.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NativeEpicFightClient.register(bus);
        }
    }
}
