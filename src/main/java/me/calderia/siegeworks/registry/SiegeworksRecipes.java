/*
 * Declares the casting recipe type and three recipe serializers in two deferred registers under
 * the siegeworks namespace; register() submits both, and the suppliers resolve only after that
 * call.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import me.calderia.siegeworks.item.crafting.CastingRecipe;
import me.calderia.siegeworks.item.crafting.SiegeLadderExtensionRecipe;
import me.calderia.siegeworks.item.crafting.SiegeManualRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;

public final class SiegeworksRecipes {

    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create("siegeworks", Registries.RECIPE_TYPE);

    public static final RegistrySupplier<RecipeType<CastingRecipe>> CASTING =
            TYPES.register("casting", () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "siegeworks:casting";
                }
            });

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create("siegeworks", Registries.RECIPE_SERIALIZER);

    public static final RegistrySupplier<RecipeSerializer<SiegeLadderExtensionRecipe>> SIEGE_LADDER_EXTENSION =
            SERIALIZERS.register(
                    "siege_ladder_extension",
                    () -> new SimpleCraftingRecipeSerializer<>(SiegeLadderExtensionRecipe::new)
            );

    public static final RegistrySupplier<RecipeSerializer<SiegeManualRecipe>> SIEGE_MANUAL =
            SERIALIZERS.register(
                    "siege_manual",
                    () -> new SimpleCraftingRecipeSerializer<>(SiegeManualRecipe::new)
            );

    public static final RegistrySupplier<RecipeSerializer<CastingRecipe>> CASTING_SERIALIZER =
            SERIALIZERS.register("casting", CastingRecipe.Serializer::new);

    private SiegeworksRecipes() {}

    public static void register() {
        // Both registers must be submitted; skipping either leaves its suppliers unfilled.
        TYPES.register();
        SERIALIZERS.register();
    }
}
