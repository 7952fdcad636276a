/*
 * Holds the mod id and shared logger and runs the common set-up. initialize calls each register
 * method once, in a fixed order: blocks, items, entities, sounds, particles, menus and recipes,
 * then the firearm, advancement and ladder hooks, and networking last.
 */
package me.calderia.siegeworks;

import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.ladder.LadderPush;
import me.calderia.siegeworks.network.SiegeworksNetworking;
import me.calderia.siegeworks.particle.SiegeworksParticles;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksMenus;
import me.calderia.siegeworks.registry.SiegeworksRecipes;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Siegeworks {

    /**
     * Also used as the logger's name below, and as the id that the client's update check looks up
     * the mod container by.
     */
    public static final String MOD_ID = "siegeworks";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private Siegeworks() {
    }

    /**
     * Common set-up, run once while the mod is constructed: registries first, then the game hooks
     * and the payloads.
     */
    public static void initialize() {
        SiegeworksBlocks.register();
        SiegeworksItems.register();
        SiegeworksEntities.register();
        SiegeworksSounds.register();
        SiegeworksParticles.register();
        SiegeworksMenus.register();
        SiegeworksRecipes.register();
        FirearmActions.register();
        SiegeAdvancement.register();
        LadderPush.register();
        SiegeworksNetworking.register();
    }
}
