/*
 * Checks that the server config getters return their defaults. It then edits values on the mod's
 * loaded server config object and checks that the getters return the new values straight away,
 * with no reload. The config is found by its file name, siegeworks-server.toml, and the test fails
 * if no such config is registered. The edited keys are put back to their defaults afterwards.
 */
package me.calderia.siegeworks.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class SiegeworksServerConfigTest {

    @Test
    void gettersAnswerTheDefaultsUntilTheFileSetsAValue() {
        StandInLauncher.start();
        CommentedConfig file = ModConfigs.getModConfigs("siegeworks").stream()
                .filter(config -> config.getFileName().equals("siegeworks-server.toml"))
                .map(ModConfig::getLoadedConfig).findFirst().orElseThrow().config();

        assertEquals(2.0, SiegeworksServerConfig.getLadderPushSeconds());
        assertEquals(0.5, SiegeworksServerConfig.getLadderPushPer45Degrees());
        assertEquals(0.25, SiegeworksServerConfig.getLadderPushPerClimber());
        assertEquals(1.0, SiegeworksServerConfig.getLadderPushLiftBlocks());
        assertEquals(1.0, SiegeworksServerConfig.getLadderPushMinReachBonus());
        assertTrue(SiegeworksServerConfig.isWeatheringEnabled());
        assertEquals(3.0, SiegeworksServerConfig.getWeatheringDays());
        assertEquals(2.0, SiegeworksServerConfig.getWeatheringRainMultiplier());
        assertEquals(0.25, SiegeworksServerConfig.getWeatheringHealthLoss());

        try {
            // Keys are dotted section paths set on the live loaded config, so getters read them
            // without the file being rewritten.
            file.set("ladder_push.seconds", 4.5);
            file.set("weathering.enabled", false);
            file.set("weathering.days", 7.0);
            assertEquals(4.5, SiegeworksServerConfig.getLadderPushSeconds());
            assertEquals(false, SiegeworksServerConfig.isWeatheringEnabled());
            assertEquals(7.0, SiegeworksServerConfig.getWeatheringDays());
        } finally {
            // Restores the three edited keys even when an assertion fails, so later tests read the
            // default values.
            file.set("ladder_push.seconds", 2.0);
            file.set("weathering.enabled", true);
            file.set("weathering.days", 3.0);
        }
    }
}
