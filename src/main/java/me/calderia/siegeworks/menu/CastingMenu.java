/*
 * Backs the casting table screen: it holds the player's 36 inventory slots and a synced caliber
 * that starts at 120, and it casts round shot directly in the player's inventory. Buttons 0 and 1
 * step the caliber, and button 2 casts. recipe picks a casting recipe, and plan simulates the
 * whole cast on copies of the inventory. Only when the ingredients suffice and the full output
 * fits does clickMenuButton write those copies back, so a failed cast changes nothing.
 */
package me.calderia.siegeworks.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.ammunition.RoundShotSize;
import me.calderia.siegeworks.item.crafting.CastingRecipe;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksBlocks;
import me.calderia.siegeworks.registry.SiegeworksMenus;
import me.calderia.siegeworks.registry.SiegeworksRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class CastingMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    private final BlockPos pos;
    /**
     * Registered with addDataSlot so the server's caliber is synced to the client, where canCast
     * and the screen read it.
     */
    private final DataSlot caliber = DataSlot.standalone();

    public CastingMenu(int id, Inventory inventory, BlockPos pos) {
        super(SiegeworksMenus.CASTING.get(), id);
        this.inventory = inventory;
        this.pos = pos.immutable();
        caliber.set(120);
        addDataSlot(caliber);
        // Menu slots 0-26 map to inventory 9-35, the main grid, and menu slots 27-35 to inventory
        // 0-8, the hotbar. quickMoveStack depends on this order.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 112 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 170));
    }

    public int caliber() { return caliber.get(); }

    public CastingRecipe recipe() {
        List<RecipeHolder<CastingRecipe>> entries = inventory.player.level().getRecipeManager()
                .getAllRecipesFor(SiegeworksRecipes.CASTING.get());
        List<CastingRecipe> recipes = entries.stream()
                .sorted(Comparator.comparing(r -> r.id().toString()))
                .map(RecipeHolder::value).toList();
        // Recipes are sorted by id, so the choice is stable. The first one that can be cast now
        // wins, otherwise the first by id, so the screen has a recipe to show. The result is null
        // only when no casting recipes exist.
        return recipes.stream().filter(r -> plan(r) != null).findFirst()
                .orElse(recipes.isEmpty() ? null : recipes.get(0));
    }

    private List<ItemStack> plan(CastingRecipe recipe) {
        // Returns null for an invalid caliber, too few ingredients, or output that does not fit;
        // otherwise it returns the complete new 36-slot contents.
        if (!RoundShotSize.valid(caliber())) return null;
        List<ItemStack> next = new ArrayList<>(36);
        for (int i = 0; i < 36; i++) next.add(inventory.getItem(i).copy());
        // The cost is taken from matching stacks in inventory index order, so hotbar slots 0-8 are
        // used before the main grid.
        int remaining = recipe.batch(caliber()).cost();
        for (ItemStack stack : next) {
            if (!recipe.ingredient.test(stack) || remaining <= 0) continue;
            int used = Math.min(remaining, stack.getCount());
            stack.shrink(used);
            remaining -= used;
        }
        if (remaining > 0) return null;
        ItemStack result = recipe.output(caliber());
        // The first pass tops up existing stacks of the same shot, and the second fills empty
        // slots, including ones freed by used ingredients. Example: for 3 shots with an equal
        // stack at 62 of 64, 2 go there and 1 goes to the first empty slot.
        for (int pass = 0; pass < 2; pass++)
        for (int i = 0; i < next.size() && !result.isEmpty(); i++) {
            ItemStack slot = next.get(i);
            if (pass == 0 && !slot.isEmpty() && MinecraftVersionCompat.isSameItemAndData(slot, result)) {
                // The max with 0 keeps an oversized stack from producing a negative transfer.
                int moved = Math.min(result.getCount(), Math.max(0, slot.getMaxStackSize() - slot.getCount()));
                slot.grow(moved);
                result.shrink(moved);
            } else if (pass == 1 && slot.isEmpty()) {
                int moved = Math.min(result.getCount(), result.getMaxStackSize());
                next.set(i, result.copyWithCount(moved));
                result.shrink(moved);
            }
        }
        return result.isEmpty() ? next : null;
    }

    public boolean canCast() { CastingRecipe recipe = recipe(); return recipe != null && plan(recipe) != null; }

    @Override
    public boolean clickMenuButton(Player player, int button) {
        // Only the owning player on the server side may change state, and only while the table is
        // still valid.
        if (player != inventory.player || player.level().isClientSide || !stillValid(player)) return false;
        if (button == 0 || button == 1) {
            // The value is clamped, so pressing down at MIN_CALIBER leaves it at MIN_CALIBER.
            caliber.set(Math.max(RoundShotSize.MIN_CALIBER, Math.min(RoundShotSize.MAX_CALIBER,
                    caliber() + (button == 0 ? -RoundShotSize.STEP : RoundShotSize.STEP))));
            broadcastChanges();
            return true;
        }
        if (button != 2) return false;
        CastingRecipe recipe = recipe();
        if (recipe == null) return false;
        List<ItemStack> next = plan(recipe);
        if (next == null) return false;
        // Replaces all 36 slots with the simulated result, which applies the ingredient use and
        // output placement in one step.
        for (int i = 0; i < 36; i++) inventory.setItem(i, next.get(i));
        inventory.setChanged();
        SiegeAdvancement.CAST_TO_SIZE.award(player);
        broadcastChanges();
        return true;
    }

    @Override
    public boolean stillValid(Player player) {
        return player == inventory.player
                && player.level().getBlockState(pos).is(SiegeworksBlocks.CASTING_TABLE.get())
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) return ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), copy = stack.copy();
        // Stacks from the main grid (indices below 27) go to the hotbar range 27-35, and hotbar
        // stacks go to the main range 0-26.
        if (!moveItemStackTo(stack, index < 27 ? 27 : 0, index < 27 ? 36 : 27, false)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }
}
