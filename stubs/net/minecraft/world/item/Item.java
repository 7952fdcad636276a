// Stand-in for Minecraft's net.minecraft.world.item.Item: an item kind with default components and use hooks.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.Util;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
  static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  final Map<DataComponentType<?>, Object> components;

  public Item(Properties properties) { components = new HashMap<>(properties.components); }

  public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
  public static int getId(Item item) { return BuiltInRegistries.ITEM.getId(item); }
  public static Item byId(int id) { return BuiltInRegistries.ITEM.byId(id); }
  public Item asItem() { return this; }
  public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
  public String getDescriptionId() { return Util.makeDescriptionId("item", BuiltInRegistries.ITEM.getKey(this)); }
  public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }
  public Component getDescription() { return Component.translatable(getDescriptionId()); }
  public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }
  /**
   * Always passes here; Minecraft starts using the item when its stack has a food component the
   * player can eat.
   */
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  /**
   * Returns the stack unchanged even for food, where Minecraft would have the user eat it.
   */
  public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) { return stack; }
  public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {}
  public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingTicks) {}
  public int getUseDuration(ItemStack stack, LivingEntity user) { return 0; }
  public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
  public void inventoryTick(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {}
  public boolean isValidRepairItem(ItemStack stack, ItemStack material) { return false; }
  public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
  @Deprecated
  public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

  public interface TooltipContext {
    TooltipContext EMPTY = () -> null;
    HolderLookup.Provider registries();
  }

  public static class Properties {
    final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

    public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
    public Properties durability(int max) { return component(DataComponents.MAX_DAMAGE, max).component(DataComponents.MAX_STACK_SIZE, 1).component(DataComponents.DAMAGE, 0); }
    public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
  }
}
