/*
 * Declares the mod's entity types in a deferred register under the siegeworks namespace, each with
 * its hit-box width and height in blocks. register then attaches default attributes to the four
 * engine types, while the three projectile types get none.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import me.calderia.siegeworks.entity.base.SiegeProjectile;
import me.calderia.siegeworks.entity.projectile.FirearmProjectile;
import me.calderia.siegeworks.entity.projectile.SingijeonProjectile;
import me.calderia.siegeworks.entity.siege.MantletEntity;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;

public final class SiegeworksEntities {

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create("siegeworks", Registries.ENTITY_TYPE);

    /**
     * sized takes the width first, so the onager's box is 2 blocks wide and 1.6 tall; the id
     * passed to build matches the registered path.
     */
    public static final RegistrySupplier<EntityType<OnagerEntity>> ONAGER =
            ENTITY_TYPES.register("onager", () -> EntityType.Builder.<OnagerEntity>of(OnagerEntity::new, MobCategory.MISC)
                    .sized(2.0F, 1.6F).build("onager"));
    public static final RegistrySupplier<EntityType<SiegeProjectile>> ONAGER_PROJECTILE =
            ENTITY_TYPES.register("onager_projectile", () -> EntityType.Builder.<SiegeProjectile>of(SiegeProjectile::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F).build("onager_projectile"));
    /**
     * The tower has the largest box here: 3 blocks wide and 7 tall.
     */
    public static final RegistrySupplier<EntityType<SiegeTowerEntity>> SIEGE_TOWER_ENTITY =
            ENTITY_TYPES.register("siege_tower", () -> EntityType.Builder.<SiegeTowerEntity>of(SiegeTowerEntity::new, MobCategory.MISC)
                    .sized(3.0F, 7.0F).build("siege_tower"));
    /**
     * This 1 by 1 box is only the entity's own box. When the entity is a CollidableStructure,
     * SiegeDeploymentItem checks room with the structure's world bounds instead.
     */
    public static final RegistrySupplier<EntityType<SiegeLadderEntity>> SIEGE_LADDER =
            ENTITY_TYPES.register("siege_ladder", () -> EntityType.Builder.<SiegeLadderEntity>of(SiegeLadderEntity::new, MobCategory.MISC)
                    .sized(1.0F, 1.0F).build("siege_ladder"));
    public static final RegistrySupplier<EntityType<MantletEntity>> MANTLET =
            ENTITY_TYPES.register("mantlet", () -> EntityType.Builder.<MantletEntity>of(MantletEntity::new, MobCategory.MISC)
                    .sized(1.8F, 1.8F).build("mantlet"));
    /**
     * The smallest box here, an eighth of a block on each side.
     */
    public static final RegistrySupplier<EntityType<FirearmProjectile>> FIREARM_BALL =
            ENTITY_TYPES.register("firearm_ball", () -> EntityType.Builder.<FirearmProjectile>of(FirearmProjectile::new, MobCategory.MISC)
                    .sized(0.125F, 0.125F).build("firearm_ball"));
    public static final RegistrySupplier<EntityType<SingijeonProjectile>> SINGIJEON =
            ENTITY_TYPES.register("singijeon", () -> EntityType.Builder.<SingijeonProjectile>of(SingijeonProjectile::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F).build("singijeon"));

    private SiegeworksEntities() {
    }

    public static void register() {
        ENTITY_TYPES.register();
        // The engines are living entities, so each needs its default attributes.
        for (RegistrySupplier<? extends EntityType<? extends LivingEntity>> engine : List.of(ONAGER, SIEGE_TOWER_ENTITY, SIEGE_LADDER, MANTLET)) {
            // Each engine gets vanilla's base living attribute builder through a method reference,
            // with no extra attributes added here.
            EntityAttributeRegistry.register(engine, LivingEntity::createLivingAttributes);
        }
    }
}
