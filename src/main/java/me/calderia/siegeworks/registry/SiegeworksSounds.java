/*
 * Registers the mod's four sound events through an Architectury deferred register, each built
 * lazily from its id when the sound registry fills; register() must run during setup before the
 * suppliers resolve.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;

public final class SiegeworksSounds {

    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create("siegeworks", Registries.SOUND_EVENT);

    public static final RegistrySupplier<SoundEvent> ONAGER_SHOOT = sound("onager_shoot");
    public static final RegistrySupplier<SoundEvent> ONAGER_RELOAD = sound("onager_reload");
    public static final RegistrySupplier<SoundEvent> FIREARM_POWDER = sound("firearm_powder");
    public static final RegistrySupplier<SoundEvent> FIREARM_FIRE = sound("firearm_fire");

    private SiegeworksSounds() {
    }

    private static RegistrySupplier<SoundEvent> sound(String id) {
        // Each event gets a variable range, so how far it carries follows the volume it is played
        // at; its location uses the same namespace and id as its registry entry.
        return SOUNDS.register(id, () -> SoundEvent.createVariableRangeEvent(MinecraftVersionCompat.id("siegeworks", id)));
    }

    public static void register() {
        SOUNDS.register();
    }
}
