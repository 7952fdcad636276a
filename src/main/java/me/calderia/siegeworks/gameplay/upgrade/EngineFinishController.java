/*
 * Tracks a siege engine's surface finish (weathered, waxed and bronze bits) and the progress
 * counters behind it. The bits live in a byte owned by the Host, while exposure and the wax and
 * copper counts live here. tick advances exposure until weather() sets the weathered bit and costs
 * health; onRepaired clears it. Player clicks route through interact to wax or addCopper, which
 * consume items via take. save and load persist the bits as separate booleans and rebuild the byte
 * on load.
 */
package me.calderia.siegeworks.gameplay.upgrade;

import me.calderia.siegeworks.config.SiegeworksServerConfig;
import me.calderia.siegeworks.data.profile.SiegeEngineProfile;
import me.calderia.siegeworks.data.profile.SiegeProfileCatalogs;
import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;

/**
 * Weathering, waxing and bronze plating, driven by game tick counts. Rain accelerates weathering; roofing an engine
 * stops new weathering but never undoes existing weathering (only repair does).
 *
 * <p>The finish bitmask plus a derived texture suffix describe the engine's skin.
 */
public final class EngineFinishController {

    /**
     * Supplies the entity and stores the finish byte, so that all flag reads and writes here go
     * through finish and setFinish.
     */
    public interface Host {
        AbstractSiegeEntity siege();

        byte finish();

        void setFinish(byte finish);
    }

    /**
     * Independent bits of the finish byte; any combination can be stored, for example 0x05 is
     * weathered plus bronze.
     */
    public static final byte WEATHERED = 0x01;
    public static final byte WAXED = 0x02;
    public static final byte BRONZE = 0x04;

    /**
     * NBT keys written by save and read by load.
     */
    private static final String TAG_WEATHERED = "Weathered";
    private static final String TAG_WAXED = "Waxed";
    private static final String TAG_BRONZE = "Bronze";
    private static final String TAG_EXPOSURE = "WeatherExposure";
    private static final String TAG_WAX = "WaxApplied";
    private static final String TAG_COPPER = "CopperApplied";

    /**
     * Exposure is only updated on ticks divisible by this, and each update adds this many ticks so
     * the dry rate still works out to one per game tick.
     */
    private static final int CHECK_INTERVAL_TICKS = 20;
    private static final double TICKS_PER_DAY = 24_000.0;

    /**
     * Items in this item tag count as copper for bronze plating.
     */
    private static final TagKey<Item> COPPER_INGOTS =
        TagKey.create(Registries.ITEM, MinecraftVersionCompat.id("siegeworks", "copper_ingots"));

    /**
     * Holds no finish state of its own; the bits are read back from the host on each query.
     */
    private final Host host;
    /** Game ticks of exposure accumulated toward weathering (rain-scaled). */
    private double exposure;
    /**
     * Honeycombs inserted so far; load clamps it to the profile's requirement.
     */
    private int waxApplied;
    private int copperApplied;

    public EngineFinishController(Host host) {
        this.host = host;
    }

    public boolean weathered() {
        return (host.finish() & WEATHERED) != 0;
    }

    public boolean waxed() {
        return (host.finish() & WAXED) != 0;
    }

    public boolean bronze() {
        return (host.finish() & BRONZE) != 0;
    }

    public int waxApplied() {
        return waxApplied;
    }

    /**
     * Looked up from the entity type's profile on every call; zero or less disables waxing in
     * interact.
     */
    public int waxRequired() {
        return profile().waxHoneycomb();
    }

    public int copperApplied() {
        return copperApplied;
    }

    public int copperRequired() {
        return profile().bronzeCopper();
    }

    public double exposure() {
        return exposure;
    }

    /** Sets the accumulated exposure, clamped to be non-negative. */
    public void setExposure(double exposure) {
        this.exposure = Math.max(0, exposure);
    }

    /** Texture-name suffix for the current finish combination: {@code _weathered}, {@code _bronze} and/or {@code _waxed}. */
    public static String textureSuffix(byte finish) {
        String suffix = (finish & BRONZE) != 0 ? "_bronze" : "";
        if ((finish & WAXED) != 0) {
            return suffix + "_waxed";
        }

        if ((finish & WEATHERED) != 0) {
            return suffix + "_weathered";
        }

        return suffix;
    }

    public void tick(ServerLevel level) {
        AbstractSiegeEntity siege = host.siege();
        // Weathered or waxed engines stop accumulating, so exposure stays frozen until the state
        // changes.
        if (siege.tickCount % CHECK_INTERVAL_TICKS != 0 || weathered() || waxed() || !SiegeworksServerConfig.isWeatheringEnabled()) {
            return;
        }

        // Probes the block at the top of the bounding box; a motion-blocking heightmap above it
        // means something solid is overhead.
        BlockPos top = BlockPos.containing(siege.getX(), siege.getBoundingBox().maxY, siege.getZ());
        if (top.getY() < level.getHeight(Heightmap.Types.MOTION_BLOCKING, top.getX(), top.getZ())) {
            return; // covered: roofing stops new weathering
        }

        // Only RAIN precipitation counts, so snowy or dry biomes during a storm accrue at the base
        // rate.
        boolean rainy = level.isRaining()
            && level.getBiome(top).value().getPrecipitationAt(top) == Biome.Precipitation.RAIN;
        double multiplier = rainy ? SiegeworksServerConfig.getWeatheringRainMultiplier() : 1;
        exposure += CHECK_INTERVAL_TICKS * multiplier;
        // With 5 configured days the threshold is 120,000; dry accrual reaches it in 120,000
        // ticks, and a rain multiplier of 2 adds 40 per check, halving that.
        if (exposure >= SiegeworksServerConfig.getWeatheringDays() * TICKS_PER_DAY) {
            weather();
        }
    }

    public void weather() {
        AbstractSiegeEntity siege = host.siege();
        exposure = 0;
        setFlag(WEATHERED, true);
        // The loss is a fraction of max health, for example 100 max at 0.25 loses 25.
        float loss = (float) (siege.getMaxHealth() * SiegeworksServerConfig.getWeatheringHealthLoss());
        // Health is floored at 1 (or at current health if already below 1), so weathering never
        // kills: 20 health minus 25 becomes 1.
        siege.setHealth(Math.max(Math.min(1, siege.getHealth()), siege.getHealth() - loss));
    }

    /** Called after repair; removes weathering once enough health has been restored. */
    public void onRepaired(float restoredHealth) {
        AbstractSiegeEntity siege = host.siege();
        // Uses the same loss formula as weather(), so one repair restoring at least that much
        // clears the flag; the 0.001 slack absorbs float rounding.
        float needed = (float) (siege.getMaxHealth() * SiegeworksServerConfig.getWeatheringHealthLoss());
        if (weathered() && restoredHealth >= needed - 0.001F) {
            setFlag(WEATHERED, false);
            exposure = 0;
        }
    }

    /**
     * Wax/copper insertion. Returns {@code null} when the held item is not an applicable wax or copper item; the client
     * answers SUCCESS for the items the server takes, so the click goes no further there either.
     */
    @Nullable
    public InteractionResult interact(Player player, InteractionHand hand, Level level) {
        ItemStack stack = player.getItemInHand(hand);
        // A zero or negative requirement from the profile makes the item fall through to null.
        if (stack.is(Items.HONEYCOMB) && waxRequired() > 0) {
            return level instanceof ServerLevel server ? wax(player, stack, server) : InteractionResult.SUCCESS;
        }

        if (stack.is(COPPER_INGOTS) && copperRequired() > 0) {
            return level instanceof ServerLevel server ? addCopper(player, stack, server) : InteractionResult.SUCCESS;
        }

        return null;
    }

    private InteractionResult wax(Player player, ItemStack stack, ServerLevel level) {
        // Both refusals return SUCCESS without taking items.
        if (waxed()) {
            player.displayClientMessage(Component.translatable("message.siegeworks.finish.already_waxed"), true);
            return InteractionResult.SUCCESS;
        }

        if (weathered()) {
            player.displayClientMessage(Component.translatable("message.siegeworks.finish.weathered_wax"), true);
            return InteractionResult.SUCCESS;
        }

        int required = waxRequired();
        // Asks only for the remaining amount, so a stack never overfills: required 6, applied 4
        // takes at most 2.
        int added = take(player, stack, required - waxApplied);
        waxApplied += added;
        AbstractSiegeEntity siege = host.siege();
        // Particles and sound play on every accepted insertion, even a partial one.
        level.sendParticles(ParticleTypes.WAX_ON, siege.getX(), siege.getY() + siege.getBbHeight() * 0.5,
            siege.getZ(), 8, 0.6, 0.5, 0.6, 0.5);
        level.playSound(null, siege.blockPosition(), SoundEvents.HONEYCOMB_WAX_ON, SoundSource.BLOCKS, 1, 1);
        if (waxApplied >= required) {
            setFlag(WAXED, true);
            // Resets exposure so weathering progress is discarded once the wax is complete.
            exposure = 0;
            player.displayClientMessage(Component.translatable("message.siegeworks.finish.waxed"), true);
        } else {
            player.displayClientMessage(Component.translatable(
                "message.siegeworks.finish.wax_progress", waxApplied, required), true);
        }

        return InteractionResult.SUCCESS;
    }

    private InteractionResult addCopper(Player player, ItemStack stack, ServerLevel level) {
        // Bronze is independent of the weathered and waxed states; only an existing bronze finish
        // refuses copper.
        if (bronze()) {
            player.displayClientMessage(Component.translatable("message.siegeworks.finish.already_bronze"), true);
            return InteractionResult.SUCCESS;
        }

        int required = copperRequired();
        int added = take(player, stack, required - copperApplied);
        copperApplied += added;
        AbstractSiegeEntity siege = host.siege();
        level.playSound(null, siege.blockPosition(), SoundEvents.COPPER_PLACE, SoundSource.BLOCKS, 1, 0.9F);
        if (copperApplied >= required) {
            setFlag(BRONZE, true);
            player.displayClientMessage(Component.translatable("message.siegeworks.finish.bronze"), true);
        } else {
            player.displayClientMessage(Component.translatable(
                "message.siegeworks.finish.bronze_progress", copperApplied, required), true);
        }

        return InteractionResult.SUCCESS;
    }

    private static int take(Player player, ItemStack stack, int wanted) {
        // Creative players are credited the full remaining amount without their stack shrinking.
        if (player.getAbilities().instabuild) {
            return wanted;
        }

        // Survival takes whatever the stack holds up to the remainder, which may be less than
        // needed and leaves the counter partial.
        int taken = Math.min(stack.getCount(), wanted);
        stack.shrink(taken);
        return taken;
    }

    public void save(CompoundTag root) {
        root.putBoolean(TAG_WEATHERED, weathered());
        root.putBoolean(TAG_WAXED, waxed());
        root.putBoolean(TAG_BRONZE, bronze());
        root.putDouble(TAG_EXPOSURE, exposure);
        root.putInt(TAG_WAX, waxApplied);
        root.putInt(TAG_COPPER, copperApplied);
    }

    public void load(CompoundTag root) {
        // The byte is rebuilt from zero, so any bit not stored as true is cleared on load.
        byte finish = 0;
        if (root.getBoolean(TAG_WEATHERED)) {
            finish |= WEATHERED;
        }

        if (root.getBoolean(TAG_WAXED)) {
            finish |= WAXED;
        }

        if (root.getBoolean(TAG_BRONZE)) {
            finish |= BRONZE;
        }

        host.setFinish(finish);
        // Negative stored exposure is clamped to zero, matching setExposure.
        exposure = Math.max(0, root.getDouble(TAG_EXPOSURE));
        // The upper bound is kept non-negative so the clamp range stays valid when a profile's
        // requirement is zero or less.
        waxApplied = Mth.clamp(root.getInt(TAG_WAX), 0, Math.max(0, waxRequired()));
        copperApplied = Mth.clamp(root.getInt(TAG_COPPER), 0, Math.max(0, copperRequired()));
    }

    private void setFlag(byte flag, boolean on) {
        // Int arithmetic on the bytes requires the cast; clearing uses AND with the inverted bit
        // so the other bits survive.
        host.setFinish((byte) (on ? host.finish() | flag : host.finish() & ~flag));
    }

    /**
     * Resolved from the entity type each time rather than cached, so the requirements track the
     * current catalog entry.
     */
    private SiegeEngineProfile profile() {
        return SiegeProfileCatalogs.ENGINES.forEntity(host.siege().getType());
    }
}
