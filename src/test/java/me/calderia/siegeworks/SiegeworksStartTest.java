package me.calderia.siegeworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import me.calderia.siegeworks.config.MigratingServerConfigSpec;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksMenus;
import me.calderia.siegeworks.registry.SiegeworksRecipes;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class SiegeworksStartTest {

    @Test
    void constructingTheModRegistersItsConfigsEntriesAndPayloads() throws Exception {
        StandInLauncher.start();

        List<ModConfig> configs = ModConfigs.getModConfigs("siegeworks");
        assertEquals(List.of("siegeworks-server.toml", "siegeworks-engines.toml"),
                configs.stream().map(ModConfig::getFileName).toList());
        assertEquals(List.of(ModConfig.Type.SERVER, ModConfig.Type.SERVER),
                configs.stream().map(ModConfig::getType).toList());
        assertInstanceOf(MigratingServerConfigSpec.class, configs.get(0).getSpec());

        for (Class<?> holder : List.of(SiegeworksBlocks.class, SiegeworksItems.class, SiegeworksEntities.class,
                SiegeworksSounds.class, SiegeworksParticles.class, SiegeworksMenus.class, SiegeworksRecipes.class)) {
            for (Field field : holder.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RegistrySupplier.class) continue;
                RegistrySupplier<?> entry = (RegistrySupplier<?>) field.get(null);
                assertTrue(registered(entry), entry.getId() + " is registered");
            }
        }

        assertTrue(NetworkManager.receivers().containsAll(List.of("C2S siegeworks:firearm_fire", "C2S siegeworks:onager_fire")));
    }

    private static boolean registered(RegistrySupplier<?> entry) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (registry.containsKey(entry.getId()) && registry.get(entry.getId()) == entry.get()) return true;
        }
        return false;
    }
}
