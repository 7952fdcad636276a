/*
 * Builds the server config spec once and exposes each value through a static getter. The
 * ladder-push values sit under a ladder_push table and the weathering values under weathering.
 * Each table is opened with push and closed with pop so its keys land inside it. The getters call
 * get on their value handle each time, so callers see whatever value is loaded at the moment of
 * the call rather than a copy taken at startup.
 */
package me.calderia.siegeworks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SiegeworksServerConfig {

    /**
     * Shared by the static block and SPEC. It exists before the block runs because static fields
     * and blocks initialise in source order.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.DoubleValue LADDER_PUSH_MIN_REACH_BONUS;
    private static final ModConfigSpec.DoubleValue LADDER_PUSH_SECONDS;
    private static final ModConfigSpec.DoubleValue LADDER_PUSH_PER_45_DEGREES;
    private static final ModConfigSpec.DoubleValue LADDER_PUSH_PER_CLIMBER;
    private static final ModConfigSpec.DoubleValue LADDER_PUSH_LIFT_BLOCKS;

    private static final ModConfigSpec.BooleanValue WEATHERING_ENABLED;
    private static final ModConfigSpec.DoubleValue WEATHERING_DAYS;
    private static final ModConfigSpec.DoubleValue WEATHERING_RAIN_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue WEATHERING_HEALTH_LOSS;

    static {
        // Every push needs a matching pop before the next section starts; otherwise the following
        // keys would be nested inside ladder_push.
        BUILDER.push("ladder_push");
        LADDER_PUSH_MIN_REACH_BONUS = BUILDER
                .comment("Entity reach bonus at which any held item braces a ladder; 0 or less leaves only #siegeworks:ladder_pushers")
                .defineInRange("minReachBonus", 1.0, -1.0, 64.0);
        LADDER_PUSH_SECONDS = BUILDER
                .comment("Seconds to push an upright ladder with no climbers off the wall")
                .defineInRange("seconds", 2.0, 0.05, 60.0);
        LADDER_PUSH_PER_45_DEGREES = BUILDER
                .comment("Extra push time, as a fraction, per 45 degrees of starting lean")
                .defineInRange("per45Degrees", 0.5, 0.0, 10.0);
        LADDER_PUSH_PER_CLIMBER = BUILDER
                .comment("Extra push time, as a fraction, per climber on the ladder")
                .defineInRange("perClimber", 0.25, 0.0, 10.0);
        LADDER_PUSH_LIFT_BLOCKS = BUILDER
                .comment("How far the top is lifted off the wall at full progress, in blocks")
                .defineInRange("liftBlocks", 1.0, 0.0, 16.0);
        BUILDER.pop();

        BUILDER.push("weathering");
        WEATHERING_ENABLED = BUILDER
                .comment("Whether engines left under the open sky weather")
                .define("enabled", true);
        // The lower bound above zero keeps the exposure period from ever being zero days.
        WEATHERING_DAYS = BUILDER
                .comment("Days of exposure before an engine weathers")
                .defineInRange("days", 3.0, 0.01, 1000.0);
        // With a lower bound of 1, rain can only make exposure build faster, never slower.
        WEATHERING_RAIN_MULTIPLIER = BUILDER
                .comment("How much faster exposure builds while it rains on the engine")
                .defineInRange("rainMultiplier", 2.0, 1.0, 100.0);
        // At 0, weathering costs no health; at 1, the loss equals the engine's whole maximum
        // health.
        WEATHERING_HEALTH_LOSS = BUILDER
                .comment("Fraction of its maximum health an engine loses when it weathers")
                .defineInRange("healthLoss", 0.25, 0.0, 1.0);
        BUILDER.pop();
    }

    /**
     * This must stay below the static block. Static initialisers run top to bottom, so if it were
     * placed above the block it would build a spec with none of these values defined.
     */
    public static final ConfigSpec SPEC = new ConfigSpec(BUILDER.build());

    private SiegeworksServerConfig() {
    }

    public static double getLadderPushMinReachBonus() {
        return LADDER_PUSH_MIN_REACH_BONUS.get();
    }

    public static double getLadderPushSeconds() {
        return LADDER_PUSH_SECONDS.get();
    }

    public static double getLadderPushPer45Degrees() {
        return LADDER_PUSH_PER_45_DEGREES.get();
    }

    public static double getLadderPushPerClimber() {
        return LADDER_PUSH_PER_CLIMBER.get();
    }

    public static double getLadderPushLiftBlocks() {
        return LADDER_PUSH_LIFT_BLOCKS.get();
    }

    public static boolean isWeatheringEnabled() {
        return WEATHERING_ENABLED.get();
    }

    public static double getWeatheringDays() {
        return WEATHERING_DAYS.get();
    }

    public static double getWeatheringRainMultiplier() {
        return WEATHERING_RAIN_MULTIPLIER.get();
    }

    public static double getWeatheringHealthLoss() {
        return WEATHERING_HEALTH_LOSS.get();
    }
}
