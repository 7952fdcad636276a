/*
 * Registers the mod's menu types under the siegeworks namespace through a deferred register, so
 * the casting menu type exists only after register() runs during startup.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import me.calderia.siegeworks.menu.CastingMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

public final class SiegeworksMenus {

    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create("siegeworks", Registries.MENU);

    public static final RegistrySupplier<MenuType<CastingMenu>> CASTING =
            MENUS.register("casting", () ->
                    MenuRegistry.ofExtended((id, inv, buf) ->
                            new CastingMenu(id, inv, buf.readBlockPos())
                    )
            );

    public static void register() {
        MENUS.register();
    }

    private SiegeworksMenus() {
    }
}
