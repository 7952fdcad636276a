package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.entity.projectile.SingijeonProjectile;
import me.calderia.siegeworks.entity.siege.MantletEntity;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MantletTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::discard);
    }

    private <T extends Entity> T keep(T entity) {
        spawned.add(entity);
        return entity;
    }

    /** A mantlet deployed with the spawner, facing north, with {@code x, z} as the block it stands on. */
    private MantletEntity mantlet(ServerPlayer player, int x, int z) {
        return keep(TowerTesting.deploy(player, SiegeworksItems.MANTLET_SPAWNER.get(), MantletEntity.class, new BlockPos(x, 64, z)));
    }

    /** A rocket that struck at the given point, for its damage source. */
    private SingijeonProjectile rocketAt(double x, double z) {
        SingijeonProjectile rocket = keep(SiegeworksEntities.SINGIJEON.get().create(level));
        rocket.setPos(x, 64.5, z);
        return rocket;
    }

    private Wolf wolf(double x, double z) {
        return keep(TowerTesting.wolf(level, x, 64, z, null));
    }

    private static float damageTaken(LivingEntity entity) {
        return entity.getMaxHealth() - entity.getHealth();
    }

    @Test
    void projectileAndExplosionDamageBehindMantletsIsCutAndOnlyTheNearestWears() {
        ServerPlayer player = keep(TowerTesting.player("Sapper"));
        // Fire comes from the north (-z); two mantlets stand north of the wolf, 2 and 4 blocks off.
        MantletEntity near = mantlet(player, 300, 298);
        MantletEntity far = mantlet(player, 300, 296);
        Wolf wolf = wolf(300.5, 300.5);
        level.sounds.clear();

        wolf.hurt(level.damageSources().thrown(rocketAt(300.5, 299.8), null), 8.0F);

        assertEquals(8.0F * near.getProtectionReduction(false, false), damageTaken(wolf), 1.0E-4);
        assertEquals(near.getProtectionWear(8.0F, false, false), damageTaken(near), 1.0E-4);
        assertEquals(0.0F, damageTaken(far));
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == SoundEvents.WOOD_HIT).count());
        assertEquals(near.getX(), level.sounds.get(0).x());

        Wolf second = wolf(300.5, 302.5);
        second.hurt(level.damageSources().explosion(rocketAt(300.5, 295.0), null), 10.0F);
        assertEquals(10.0F * near.getProtectionReduction(false, true), damageTaken(second), 1.0E-4);
        assertTrue(near.getProtectionReduction(false, true) < 1.0F && near.getProtectionReduction(false, false) < 1.0F);
    }

    @Test
    void aMantletItselfOtherDamageAndTargetsOutOfCoverTakeFullDamage() {
        ServerPlayer player = keep(TowerTesting.player("Pavise"));
        MantletEntity mantlet = mantlet(player, 310, 298);

        // The mantlet itself, struck from the north.
        mantlet.hurt(level.damageSources().thrown(rocketAt(310.5, 297.0), null), 6.0F);
        assertEquals(6.0F, damageTaken(mantlet));

        // Damage that is neither a projectile nor an explosion.
        Wolf fallen = wolf(310.5, 300.5);
        fallen.hurt(level.damageSources().fall(), 5.0F);
        assertEquals(5.0F, damageTaken(fallen));

        // Fire from the south: the mantlet is behind the wolf, not between it and the shooter.
        Wolf exposed = wolf(310.2, 300.2);
        exposed.hurt(level.damageSources().thrown(rocketAt(310.2, 301.0), null), 5.0F);
        assertEquals(5.0F, damageTaken(exposed));

        // Beyond 8 blocks of the wolf, the mantlet still on the line gives no cover.
        Wolf distant = wolf(310.5, 309.5);
        distant.hurt(level.damageSources().thrown(rocketAt(310.5, 308.0), null), 5.0F);
        assertEquals(5.0F, damageTaken(distant));
        assertEquals(6.0F, damageTaken(mantlet));
    }
}
