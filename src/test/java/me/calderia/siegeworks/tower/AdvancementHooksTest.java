/*
 * Checks the advancements awarded for drawing and building siege engines and for kills by one
 * Hwacha volley. drawAndBuild draws a recipe's blueprint, which must award SIEGE_PLANS, then
 * builds it at z 600. fireInto saves and reloads a Singijeon rocket tagged with a volley id, then
 * fires it at close range so the target dies in one tick. Players, built entities, wolves and
 * rockets go into spawned and are discarded after each test.
 */
package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.calderia.axiomata.blueprint.api.definition.BlueprintDefinitions;
import me.calderia.axiomata.blueprint.item.BlueprintItem;
import me.calderia.siegeworks.entity.projectile.SingijeonProjectile;
import me.calderia.siegeworks.gameplay.advancement.HwachaVolleys;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.registry.SiegeworksEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AdvancementHooksTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::discard);
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = TowerTesting.player(name);
        spawned.add(player);
        return player;
    }

    /** Draws the blueprint of a siegeworks recipe and builds it at the site; returns what was built. */
    private Entity drawAndBuild(ServerPlayer player, String recipe, int x) {
        ItemStack blueprint = BlueprintItem.draw(player, BlueprintDefinitions.get(recipe), recipe);
        assertTrue(SiegeAdvancement.SIEGE_PLANS.isDone(player));
        Entity built = BlueprintItem.build(level, blueprint, new Vec3(x, 64, 600), player);
        spawned.add(built);
        return built;
    }

    @Test
    void eachEngineIsDrawnAndBuiltAsItsEntityAwardingSiegePlansAndFullScale() {
        ServerPlayer scribe = player("Scribe");
        // Drawing a recipe that has no definition must not award SIEGE_PLANS.
        BlueprintItem.draw(scribe, null, "minecraft:crafting_table");
        assertFalse(SiegeAdvancement.SIEGE_PLANS.isDone(scribe));

        List<EntityType<?>> engines = List.of(SiegeworksEntities.ONAGER.get(), SiegeworksEntities.SIEGE_TOWER_ENTITY.get(), SiegeworksEntities.MANTLET.get());
        for (EntityType<?> engine : engines) {
            ServerPlayer carpenter = player("Carpenter_" + EntityType.getKey(engine).getPath());
            // x steps 600, 610, 620 so the three built engines stand apart.
            Entity built = drawAndBuild(carpenter, EntityType.getKey(engine).toString(), 600 + 10 * engines.indexOf(engine));
            assertEquals(engine, built.getType());
            assertTrue(SiegeAdvancement.FULL_SCALE.isDone(carpenter));
        }

        ServerPlayer gunsmith = player("Gunsmith");
        // The hand cannon is built as a dropped item, which does not earn FULL_SCALE.
        assertInstanceOf(ItemEntity.class, drawAndBuild(gunsmith, "siegeworks:hand_cannon", 640));
        assertFalse(SiegeAdvancement.FULL_SCALE.isDone(gunsmith));
    }

    /** Fires a rocket of the volley, saved and loaded as a world save would, into the target. */
    private void fireInto(LivingEntity target, ServerPlayer shooter, UUID volley) {
        SingijeonProjectile launched = SiegeworksEntities.SINGIJEON.get().create(level);
        launched.setAdvancementVolley(volley);
        SingijeonProjectile rocket = SiegeworksEntities.SINGIJEON.get().create(level);
        // The rocket that flies is the reloaded copy, so the volley id is checked after the tag
        // round trip.
        rocket.load(launched.saveWithoutId(new CompoundTag()));
        assertEquals(volley, rocket.advancementVolley());
        rocket.setOwner(shooter);
        rocket.setBaseDamage(100.0);
        // It starts one block before the target, 0.4 above its feet, moving 0.6 along z with base
        // damage 100; the single tick below must kill the target.
        rocket.setPos(target.getX(), target.getY() + 0.4, target.getZ() - 1.0);
        rocket.setDeltaMovement(0.0, 0.0, 0.6);
        level.addFreshEntity(rocket);
        spawned.add(rocket);
        rocket.tick();
        assertTrue(target.isDeadOrDying());
    }

    @Test
    void threeOpponentsKilledByOneVolleyAwardMunjongsVolley() {
        ServerPlayer gunner = player("Gunner");
        UUID rival = UUID.randomUUID();
        List<Wolf> wolves = new ArrayList<>();
        // Three wolves of a rival at x 610, 613 and 616 are opponents; the fourth belongs to the
        // gunner.
        for (int i = 0; i < 3; i++) wolves.add(TowerTesting.wolf(level, 610 + 3 * i, 64, 610, rival));
        Wolf own = TowerTesting.wolf(level, 622, 64, 614, gunner.getUUID());
        spawned.addAll(wolves);
        spawned.add(own);

        UUID volley = HwachaVolleys.start(level, gunner);
        fireInto(wolves.get(0), gunner, volley);
        fireInto(own, gunner, volley);
        fireInto(wolves.get(1), gunner, volley);
        // The gunner's own wolf is no opponent, so two kills do not yet count.
        assertFalse(SiegeAdvancement.MUNJONGS_VOLLEY.isDone(gunner));
        fireInto(wolves.get(2), gunner, volley);
        assertTrue(SiegeAdvancement.MUNJONGS_VOLLEY.isDone(gunner));
    }

    @Test
    void killsOfAVolleyOlderThan600TicksDoNotCount() {
        ServerPlayer gunner = player("Laggard");
        UUID rival = UUID.randomUUID();
        UUID volley = HwachaVolleys.start(level, gunner);
        for (int i = 0; i < 3; i++) {
            // 600 ticks pass before the third kill, so only two kills fall inside the volley's
            // window and nothing is awarded.
            if (i == 2) for (int tick = 0; tick < 600; tick++) level.tick();
            Wolf wolf = TowerTesting.wolf(level, 630 + 3 * i, 64, 630, rival);
            spawned.add(wolf);
            fireInto(wolf, gunner, volley);
        }
        assertFalse(SiegeAdvancement.MUNJONGS_VOLLEY.isDone(gunner));
    }
}
