/*
 * Checks the Siegeworks hooks into the Recruits mod: SiegeAdvancement.isOpponent counts a recruit
 * owned by the player as the player's side and one owned by anyone else as an opponent, and
 * SiegeClientPlatform.returnToMount records a MessageBackToMountEntity in RecruitsNetwork.SENT.
 */
package me.calderia.siegeworks.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.network.MessageBackToMountEntity;
import com.talhanation.recruits.network.RecruitsNetwork;

import dev.architectury.platform.Platform;

import java.util.UUID;

import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.platform.SiegeClientPlatform;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class RecruitsCompatTest {
    /**
     * AbstractRecruitEntity is abstract, so an empty anonymous subclass gives a type that can be
     * created, 0.6 wide and 1.95 tall.
     */
    private static final EntityType<AbstractRecruitEntity> RECRUIT = EntityType.Builder.<AbstractRecruitEntity>of(
            (type, level) -> new AbstractRecruitEntity(type, level) { }, MobCategory.CREATURE).sized(0.6F, 1.95F).build("recruit");

    @Test
    void withRecruitsLoadedARecruitCountsAsItsOwnersSide() {
        StandInLauncher.Handle h = StandInLauncher.start();
        // The opponent rule under test depends on the recruits mod being seen as loaded.
        assertTrue(Platform.isModLoaded("recruits"));
        AbstractRecruitEntity recruit = RECRUIT.create(h.level());
        recruit.setPos(30.5, 64, 30.5);
        h.level().addFreshEntity(recruit);
        try {
            // The recruit hooks run on the entity ticks like every other listener.
            h.level().tick();
            recruit.setOwnerUUID(h.player().getUUID());
            // The owner UUID alone decides the side: the player's own UUID gives false, a random
            // one gives true.
            assertFalse(SiegeAdvancement.isOpponent(h.player(), recruit));
            recruit.setOwnerUUID(UUID.randomUUID());
            assertTrue(SiegeAdvancement.isOpponent(h.player(), recruit));
        } finally {
            // In finally, so a failed assertion does not leave the recruit in the level.
            recruit.discard();
        }
    }

    @Test
    void returnToMountAsksTheServerToRemountTheOwnersRecruits() {
        UUID owner = UUID.randomUUID();
        UUID mount = UUID.randomUUID();
        SiegeClientPlatform.returnToMount(owner, mount);
        // Only the last entry of SENT is compared, so messages sent by earlier tests do not
        // matter.
        assertEquals(new MessageBackToMountEntity(owner, mount), RecruitsNetwork.SENT.get(RecruitsNetwork.SENT.size() - 1));
    }
}
