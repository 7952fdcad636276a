// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: item, count and components.
package net.minecraft.world.item;

import java.util.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
  /**
   * Only id and count are encoded here; components such as damage or custom data are dropped,
   * unlike Minecraft.
   */
  public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(i -> i.group(
    BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
    Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)).apply(i, ItemStack::new));
  /**
   * Writes the count, then the raw item id, and no components, so damage and other data are lost
   * in transit, unlike Minecraft.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
    (b, s) -> b.writeVarInt(s.getCount()).writeVarInt(Item.getId(s.getItem())), b -> { int n = b.readVarInt(); return new ItemStack(Item.byId(b.readVarInt()), n); });
  private final Item item;
  private final Map<DataComponentType<?>, Object> components;
  private int count;

  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(Holder<Item> item) { this(item.value(), 1); }
  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
    components = new HashMap<>(item == null ? Map.of() : this.item.components);
  }

  public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public void grow(int n) { count = getCount() + n; }
  public void shrink(int n) { grow(-n); }
  public ItemStack split(int n) {
    ItemStack part = copyWithCount(Math.min(n, getCount()));
    shrink(part.getCount());
    return part;
  }
  public ItemStack copy() {
    if (isEmpty()) return EMPTY;
    ItemStack c = new ItemStack(item, count);
    c.components.clear();
    c.components.putAll(components);
    return c;
  }
  public ItemStack copyAndClear() { ItemStack c = copy(); count = 0; return c; }
  public ItemStack copyWithCount(int n) { ItemStack c = copy(); if (c != EMPTY) c.count = n; return c; }

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) { return isEmpty() ? null : (T) components.get(type); }
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
  public boolean has(DataComponentType<?> type) { return get(type) != null; }
  @SuppressWarnings("unchecked")
  public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
  @SuppressWarnings("unchecked")
  public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

  public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
  public boolean isStackable() { return getMaxStackSize() > 1 && !isDamaged(); }
  public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE); }
  public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
  public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
  public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
  public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
  /**
   * Unlike Minecraft, Unbreaking is not applied, no break event or sound fires, and the slot
   * argument is unused.
   */
  public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
    if (!isDamageableItem() || amount <= 0 || entity.level().isClientSide || entity instanceof Player p && p.getAbilities().instabuild) return;
    setDamageValue(getDamageValue() + amount);
    if (getDamageValue() >= getMaxDamage()) shrink(1);
  }

  public boolean is(Item other) { return getItem() == other; }
  public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }
  public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
  public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
  }
  public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

  public String getDescriptionId() { return getItem().getDescriptionId(this); }
  public Component getHoverName() { Component c = get(DataComponents.CUSTOM_NAME); return c != null ? c : getItem().getName(this); }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
  public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
  public ItemStack finishUsingItem(Level level, LivingEntity user) { return getItem().finishUsingItem(this, level, user); }
  public void onUseTick(Level level, LivingEntity user, int remaining) { getItem().onUseTick(level, user, this, remaining); }
  public void releaseUsing(Level level, LivingEntity user, int remaining) { getItem().releaseUsing(this, level, user, remaining); }
  public int getUseDuration(LivingEntity user) { return getItem().getUseDuration(this, user); }
  public void inventoryTick(Level level, Entity holder, int slot, boolean selected) { if (!isEmpty()) getItem().inventoryTick(this, level, holder, slot, selected); }
  /**
   * An empty stack is written here as air with count zero; Minecraft throws when saving an empty
   * stack, and it also writes components.
   */
  public Tag save(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
    tag.putInt("count", getCount());
    return tag;
  }
  public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
    Item item = tag.isEmpty() ? null : BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
    return item == null ? EMPTY : new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
  }
}
