/*
 * Turns any stack matching one ingredient into round shot of a chosen caliber, scaling cost and
 * yield by the cube of that caliber relative to a reference caliber. Loading from data and
 * decoding from the network both build instances through the constructor, so bad values throw
 * there instead of producing a broken recipe. batch works out how many items one cast costs and
 * how many shots it yields, and output stamps the caliber onto a stack of that size. The standard
 * recipe hooks assemble and getResultItem both use the reference caliber, while callers such as
 * the casting menu pass any valid caliber to batch and output.
 */
package me.calderia.siegeworks.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import me.calderia.siegeworks.block.CaliberShotBlock;
import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.registry.SiegeworksRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/** Data-driven primitive → round-shot conversion tuned against one reference caliber. */
public final class CastingRecipe implements Recipe<SingleRecipeInput> {
    public final Ingredient ingredient;
    public final Item result;
    public final int referenceCaliber;
    public final int referenceCost;
    public final int maxBatch;

    public CastingRecipe(Ingredient ingredient, Item result, int referenceCaliber, int referenceCost, int maxBatch) {
        // The result must be a RoundShotItem whose block is a CaliberShotBlock, and both cost and
        // batch size must lie in 1..64 so a single stack can cover them.
        if (ingredient.isEmpty() || !(result instanceof RoundShotItem shot)
                || !(shot.getBlock() instanceof CaliberShotBlock) || !RoundShotSize.valid(referenceCaliber)
                || referenceCost < 1 || referenceCost > 64 || maxBatch < 1 || maxBatch > 64)
            throw new IllegalArgumentException("Invalid casting recipe");
        this.ingredient = ingredient;
        this.result = result;
        this.referenceCaliber = referenceCaliber;
        this.referenceCost = referenceCost;
        this.maxBatch = maxBatch;
    }

    public record Batch(int cost, int count) {}

    /**
     * Compares volumes: requested is caliber cubed times the reference cost, reference is the
     * reference caliber cubed. With reference 100 and cost 2, caliber 120 gives 3,456,000 against
     * 1,000,000, so one shot costs the ceiling, 4 items. Caliber 60 gives 432,000, so one item
     * yields 1,000,000 / 432,000 = 2 shots, capped at maxBatch. The products are taken in long.
     */
    public Batch batch(int caliber) {
        if (!RoundShotSize.valid(caliber)) throw new IllegalArgumentException("Invalid caliber");
        long reference = (long) referenceCaliber * referenceCaliber * referenceCaliber;
        long requested = (long) caliber * caliber * caliber * referenceCost;
        if (requested >= reference)
            return new Batch((int) ((requested + reference - 1) / reference), 1);
        return new Batch(1, (int) Math.min(maxBatch, reference / requested));
    }

    public ItemStack output(int caliber) {
        // Throws through batch for an invalid caliber; the count comes from batch, and withCaliber
        // then tags the stack with the caliber.
        return RoundShotItem.withCaliber(new ItemStack(result, batch(caliber).count()), caliber);
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return ingredient.test(input.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
        return output(referenceCaliber);
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output(referenceCaliber);
    }

    /**
     * Any grid with at least one slot fits, since the recipe reads a single input item.
     */
    @Override public boolean canCraftInDimensions(int width, int height) { return width * height > 0; }
    @Override public boolean isSpecial() { return true; }
    @Override public RecipeSerializer<?> getSerializer() { return SiegeworksRecipes.CASTING_SERIALIZER.get(); }
    @Override public RecipeType<?> getType() { return SiegeworksRecipes.CASTING.get(); }

    public static final class Serializer implements RecipeSerializer<CastingRecipe> {
        /**
         * Decoded fields go straight into the constructor, so a data file with, for example,
         * max_batch 0 fails with its exception.
         */
        private static final MapCodec<CastingRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(r -> r.ingredient),
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("result").forGetter(r -> r.result),
                Codec.INT.fieldOf("reference_caliber").forGetter(r -> r.referenceCaliber),
                Codec.INT.fieldOf("reference_cost").forGetter(r -> r.referenceCost),
                Codec.INT.fieldOf("max_batch").forGetter(r -> r.maxBatch)
        ).apply(i, CastingRecipe::new));
        /**
         * The decoder reads in the exact order the encoder writes: ingredient, item registry id,
         * caliber, cost, batch size. Reordering either side alone corrupts the recipes synced to
         * clients.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, CastingRecipe> STREAM =
                StreamCodec.of((buffer, r) -> {
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, r.ingredient);
                    buffer.writeVarInt(BuiltInRegistries.ITEM.getId(r.result));
                    buffer.writeVarInt(r.referenceCaliber);
                    buffer.writeVarInt(r.referenceCost);
                    buffer.writeVarInt(r.maxBatch);
                }, buffer -> new CastingRecipe(
                        Ingredient.CONTENTS_STREAM_CODEC.decode(buffer),
                        BuiltInRegistries.ITEM.byId(buffer.readVarInt()),
                        buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt()
                ));
        @Override public MapCodec<CastingRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, CastingRecipe> streamCodec() { return STREAM; }
    }
}
