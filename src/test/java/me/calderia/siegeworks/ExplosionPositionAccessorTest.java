/*
 * Starts the test launcher, builds an explosion at a known centre and reads that centre back
 * through the mixin accessor interface.
 */
package me.calderia.siegeworks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.calderia.siegeworks.mixin.ExplosionPositionAccessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ExplosionPositionAccessorTest {

    @Test
    void theLauncherAppliesTheMixinsSoTheAccessorReadsTheBlastCentre() {
        ServerLevel level = StandInLauncher.start().level();
        Explosion explosion = new Explosion(level, null, 1.5, 64.0, -3.25, 2.0F, false, Explosion.BlockInteraction.KEEP);

        // This cast succeeds only when the mixin has been applied to Explosion.
        ExplosionPositionAccessor centre = (ExplosionPositionAccessor) explosion;

        assertEquals(1.5, centre.siegeworks$x());
        assertEquals(64.0, centre.siegeworks$y());
        assertEquals(-3.25, centre.siegeworks$z());
    }
}
