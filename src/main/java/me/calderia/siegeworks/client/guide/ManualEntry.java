/*
 * Lists the manual's pages, each tied to a chapter, a string id and zero or more recipe ids
 * written as namespace:path. Chapter.entries collects a chapter's pages in declaration order, so
 * the order of the constants sets the order within each chapter. modelId names the preview model a
 * page shows, or null when it shows none; siege_tower is the one id GuideEngineModels.get builds
 * its own preview for.
 */
package me.calderia.siegeworks.client.guide;

import java.util.Arrays;
import java.util.List;

enum ManualEntry {
    /**
     * Trailing strings are recipe ids, which may come from a namespace other than siegeworks;
     * pages given none keep an empty list.
     */
    INK(Chapter.CONSTRUCTION, "ink", "axiomata:inkwell", "axiomata:ink_block_ink_sac", "axiomata:ink_block_coals"),
    TOOLS(Chapter.CONSTRUCTION, "tools", "axiomata:drawing_table", "axiomata:construction_hammer"),
    DRAW(Chapter.CONSTRUCTION, "draw"),
    PARTS(Chapter.CONSTRUCTION, "parts", "siegeworks:wheel", "siegeworks:barrel"),
    BUILD(Chapter.CONSTRUCTION, "build"),
    PLACEMENT(Chapter.CONSTRUCTION, "placement"),

    CONTROLS(Chapter.SIEGE, "controls"),
    TOWER_CROSSBOW(Chapter.SIEGE, "tower_crossbow"),
    ARCBALLISTA(Chapter.SIEGE, "arcballista"),
    CULVERIN(Chapter.SIEGE, "culverin"),
    SERPENTINE(Chapter.SIEGE, "serpentine"),
    MONS_MEG(Chapter.SIEGE, "mons_meg"),
    ONAGER(Chapter.SIEGE, "onager"),
    TREBUCHET(Chapter.SIEGE, "trebuchet"),
    HWACHA(Chapter.SIEGE, "hwacha"),
    LADDER_CRAFT(Chapter.SIEGE, "ladder_craft", "siegeworks:siege_ladder_spawner"),
    LADDER(Chapter.SIEGE, "siege_ladder"),
    FORKED_POLE(Chapter.SIEGE, "forked_pole", "siegeworks:forked_pole"),
    RAM(Chapter.SIEGE, "battering_ram"),
    MANTLET(Chapter.SIEGE, "mantlet"),
    TOWER(Chapter.SIEGE, "siege_tower"),
    TOWER_CREW(Chapter.SIEGE, "tower_crew"),

    SUPPLIES(Chapter.AMMUNITION, "supplies", "siegeworks:black_powder", "siegeworks:ramrod"),
    CASTING(Chapter.AMMUNITION, "casting", "siegeworks:casting_table"),
    STONE_SHOT(Chapter.AMMUNITION, "stone_shot", "siegeworks:stone_cannon_ball", "siegeworks:giant_cannon_ball"),
    BOLTS(Chapter.AMMUNITION, "bolts", "siegeworks:tower_crossbow_bolt", "siegeworks:arcballista_bolt"),
    GRAPESHOT(Chapter.AMMUNITION, "grapeshot", "siegeworks:grapeshot"),
    ROCKETS(Chapter.AMMUNITION, "rockets", "siegeworks:so_singijeon", "siegeworks:jung_singijeon"),
    POT(Chapter.AMMUNITION, "pot", "siegeworks:clay_pot"),
    POT_FILLING(Chapter.AMMUNITION, "pot_filling"),
    BALLISTICS(Chapter.AMMUNITION, "ballistics", "siegeworks:fire_arrow"),

    FIREARM_CRAFT(Chapter.FIREARMS, "firearm_craft"),
    FIREARM_TOOLS(Chapter.FIREARMS, "firearm_tools", "siegeworks:firearm_lock", "siegeworks:firearm_ramrod"),
    FIREARM_LOAD(Chapter.FIREARMS, "firearm_load"),
    HAND_CANNON(Chapter.FIREARMS, "hand_cannon"),
    ARQUEBUS(Chapter.FIREARMS, "arquebus"),
    MATCH(Chapter.FIREARMS, "match"),

    TOWING(Chapter.SERVICE, "towing"),
    MAINTENANCE(Chapter.SERVICE, "maintenance"),
    WEATHER(Chapter.SERVICE, "weather"),
    CUSTOMIZATION(Chapter.SERVICE, "customization"),
    OWNERSHIP(Chapter.SERVICE, "ownership"),
    CAPTURE(Chapter.SERVICE, "capture"),
    RECRUITS(Chapter.SERVICE, "recruits"),
    SUPPLY(Chapter.SERVICE, "supply"),
    COMPAT(Chapter.SERVICE, "compat");

    final Chapter chapter;
    final String id;
    /**
     * Built with List.of, so it cannot be modified and a null recipe id fails as soon as the enum
     * class initialises.
     */
    final List<String> recipes;

    ManualEntry(Chapter chapter, String id, String... recipes) {
        this.chapter = chapter;
        this.id = id;
        this.recipes = List.of(recipes);
    }

    /**
     * Each non-null model id equals its page id except for PLACEMENT and CONTROLS, which reuse the
     * culverin, and TOWER_CREW, which reuses the siege tower.
     */
    String modelId() {
        return switch (this) {
            case TOWER_CROSSBOW -> "tower_crossbow";
            case ARCBALLISTA -> "arcballista";
            case CULVERIN, PLACEMENT, CONTROLS -> "culverin";
            case SERPENTINE -> "serpentine";
            case MONS_MEG -> "mons_meg";
            case ONAGER -> "onager";
            case TREBUCHET -> "trebuchet";
            case HWACHA -> "hwacha";
            case LADDER -> "siege_ladder";
            case RAM -> "battering_ram";
            case MANTLET -> "mantlet";
            case TOWER -> "siege_tower";
            case TOWER_CREW -> "siege_tower";
            // Any constant not listed here, including newly added ones, gets null, so a new page
            // that needs a model must be added to this switch.
            default -> null;
        };
    }

    enum Chapter {
        CONSTRUCTION("construction"),
        SIEGE("siege"),
        AMMUNITION("ammunition"),
        FIREARMS("firearms"),
        SERVICE("service");

        final String id;

        Chapter(String id) {
            this.id = id;
        }

        /**
         * Scans all constants on every call and returns an unmodifiable list, so a new constant
         * appears at its declaration position with no other change.
         */
        List<ManualEntry> entries() {
            return Arrays.stream(ManualEntry.values()).filter(entry -> entry.chapter == this).toList();
        }
    }
}
