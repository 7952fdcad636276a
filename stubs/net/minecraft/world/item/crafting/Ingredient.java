// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: accepted items ({"item"} or {"tag"}).
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
  public static final Ingredient EMPTY = new Ingredient(List.of());
  /**
   * Only one object decodes here; Minecraft also accepts a list of them.
   */
  public static final Codec<Ingredient> CODEC_NONEMPTY = RecordCodecBuilder.<Value>create(i -> i.group(
    BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("item").forGetter(v -> Optional.ofNullable(v.item)),
    TagKey.codec(Registries.ITEM).optionalFieldOf("tag").forGetter(v -> Optional.ofNullable(v.tag))
  ).apply(i, (item, tag) -> new Value(item.orElse(null), tag.orElse(null)))).xmap(v -> new Ingredient(List.of(v)), i -> i.values.get(0));
  public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((b, i) -> {
    b.writeVarInt(i.getItems().length);
    for (ItemStack s : i.getItems()) b.writeVarInt(Item.getId(s.getItem()));
  }, b -> {
    Item[] items = new Item[b.readVarInt()];
    for (int k = 0; k < items.length; k++) items[k] = Item.byId(b.readVarInt());
    return of(items);
  });
  private final List<Value> values;

  private Ingredient(List<Value> values) { this.values = values; }

  public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(i -> new Value(i.asItem(), null)).toList()); }
  public ItemStack[] getItems() {
    List<ItemStack> out = new ArrayList<>();
    for (Value v : values) if (v.tag == null) out.add(new ItemStack(v.item)); else BuiltInRegistries.ITEM.getTagOrEmpty(v.tag).forEach(h -> out.add(new ItemStack(h)));
    return out.toArray(new ItemStack[0]);
  }
  public boolean test(ItemStack s) { return values.isEmpty() ? s.isEmpty() : values.stream().anyMatch(v -> v.tag == null ? s.is(v.item) : s.is(v.tag)); }
  public boolean isEmpty() { return values.isEmpty(); }

  private record Value(Item item, TagKey<Item> tag) {}
}
