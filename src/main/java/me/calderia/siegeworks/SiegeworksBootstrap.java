/*
 * Sets up the mod when the loader constructs it. It first registers one client config file and two
 * server config files. It then runs the shared startup on the mod and game event buses. Last, it
 * hooks optional integrations, but only for mods that are present. Config registration runs before
 * everything else in the constructor.
 */
package me.calderia.siegeworks;

import dev.architectury.platform.Platform;

import me.calderia.siegeworks.config.MigratingServerConfigSpec;
import me.calderia.siegeworks.config.SiegeworksClientConfig;
import me.calderia.siegeworks.config.SiegeworksEngineConfig;
import me.calderia.siegeworks.config.SiegeworksServerConfig;
import me.calderia.siegeworks.event.NativeMantletProtectionEvents;
import me.calderia.siegeworks.integration.epicfight.NativeEpicFightCompat;
import me.calderia.siegeworks.integration.recruits.NativeRecruitsEvents;
import me.calderia.siegeworks.registry.IdMigrations;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod("siegeworks")
public final class SiegeworksBootstrap {
    public SiegeworksBootstrap(IEventBus modBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, SiegeworksClientConfig.SPEC.unwrap());
        // The main server spec is handed over inside a MigratingServerConfigSpec wrapper rather
        // than registered as the bare spec.
        modContainer.registerConfig(ModConfig.Type.SERVER, new MigratingServerConfigSpec(SiegeworksServerConfig.SPEC.unwrap()));
        // This second server spec gets its own file name so it does not share the default server
        // config file with the spec registered just above.
        modContainer.registerConfig(ModConfig.Type.SERVER, SiegeworksEngineConfig.SPEC.unwrap(), "siegeworks-engines.toml");
        initialize(modBus, NeoForge.EVENT_BUS);
        // Each integration class is only touched when its mod is loaded. Java loads a class
        // lazily, so the integration is not loaded at all otherwise.
        if (Platform.isModLoaded("epicfight")) {
            NativeEpicFightCompat.register(modBus);
        }
        if (Platform.isModLoaded("recruits")) {
            NativeRecruitsEvents.register(modBus);
        }
    }

    /**
     * Migrations go on the mod bus before the common startup runs. Protection handlers go on the
     * game bus after it.
     */
    private static void initialize(IEventBus modBus, IEventBus gameBus) {
        IdMigrations.register(modBus);
        Siegeworks.initialize();
        NativeMantletProtectionEvents.register(gameBus);
    }
}
