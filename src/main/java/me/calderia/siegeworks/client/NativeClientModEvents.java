package me.calderia.siegeworks.client;

import me.calderia.siegeworks.registry.SiegeworksMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only listeners on the mod bus: the client's screens, keys, renderers and reload
 * listeners are all registered here.
 */
@EventBusSubscriber(modid = "siegeworks", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class NativeClientModEvents {
    private NativeClientModEvents() {
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent event) {
        event.register(SiegeworksMenus.CASTING.get(), CastingScreen::new);
    }

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent event) {
        event.register(SiegeworksKeyMappings.FREE_LOOK);
        event.register(SiegeworksKeyMappings.BARREL_SIGHT);
    }
}
