/*
 * Routes platform lifecycle and game events to RecruitsCompat, so the integration only needs one
 * call during mod construction. RecruitsCompat.register runs first, and then four listeners are
 * attached. Load-complete and client-setup events go on the mod bus. Entity tick and
 * server-starting events go on the NeoForge game bus.
 */
package me.calderia.siegeworks.integration.recruits;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class NativeRecruitsEvents {
    public static void register(IEventBus modBus){
        RecruitsCompat.register();
        modBus.addListener(NativeRecruitsEvents::load);
        modBus.addListener(NativeRecruitsEvents::client);
        NeoForge.EVENT_BUS.addListener(NativeRecruitsEvents::tick);
        NeoForge.EVENT_BUS.addListener(NativeRecruitsEvents::server);
    }

    private static void load(final FMLLoadCompleteEvent event){
        RecruitsCompat.loadComplete();
    }

    private static void client(final FMLClientSetupEvent event){
        // enqueueWork defers clientSetup to the main client thread instead of running it on the
        // parallel setup thread where this event is delivered.
        event.enqueueWork(RecruitsCompat::clientSetup);
    }

    private static void tick(final EntityTickEvent.Pre event){
        // Fires for every entity each tick, before its update, and not only for living ones, so
        // livingTick receives a plain Entity.
        RecruitsCompat.livingTick(event.getEntity());
    }

    private static void server(final ServerStartingEvent event){
        RecruitsCompat.serverStarting();
    }
}
