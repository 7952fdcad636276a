/*
 * Declares the mod's blocks in a deferred register under the siegeworks namespace. Each supplier
 * builds its block only when the register is registered and the entry resolves, so get() on these
 * fields works only after register has run. The incendiary pot is built by SiegePlatform rather
 * than by a constructor here.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import me.calderia.siegeworks.block.CaliberShotBlock;
import me.calderia.siegeworks.block.CastingTableBlock;
import me.calderia.siegeworks.block.IncendiaryPotBlock;
import me.calderia.siegeworks.platform.SiegePlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class SiegeworksBlocks {

    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create("siegeworks", Registries.BLOCK);

    /**
     * noOcclusion stops the table from being treated as hiding the faces of the blocks next to it.
     */
    public static final RegistrySupplier<CastingTableBlock> CASTING_TABLE =
            BLOCKS.register("casting_table", () -> new CastingTableBlock(
                    BlockBehaviour.Properties.of().strength(2.5F).sound(SoundType.STONE).noOcclusion()));

    /** One north-facing shape per count: one, two, three and four balls. */
    public static final RegistrySupplier<CaliberShotBlock> CANNON_BALL =
            BLOCKS.register("cannon_ball", () -> new CaliberShotBlock(
                    BlockBehaviour.Properties.of().strength(1.5F).sound(SoundType.METAL).noOcclusion(),
                    Block.box(3, 0, 3, 13, 10, 13),
                    Block.box(1, 0, 3, 15, 8, 11),
                    Block.box(1, 0, 1, 15, 8, 15),
                    Block.box(1, 0, 1, 15, 15, 15)));

    /**
     * The pot has the lowest strength of the three blocks, 0.5 against 1.5 and 2.5, so it breaks
     * fastest.
     */
    public static final RegistrySupplier<IncendiaryPotBlock> INCENDIARY_POT =
            BLOCKS.register("incendiary_pot", () -> SiegePlatform.incendiaryPot(
                    BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.DECORATED_POT).noOcclusion()));

    private SiegeworksBlocks() {
    }

    /**
     * Hands the deferred entries to the platform registry; until this runs, none of the suppliers
     * above can resolve.
     */
    public static void register() {
        BLOCKS.register();
    }
}
