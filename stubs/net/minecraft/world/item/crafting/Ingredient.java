// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: a set of accepted items ({"item"} / {"tag"}).
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
  public static final Ingredient EMPTY = new Ingredient(new Value[0]);
  public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC =
      ByteBufCodecs.list(ItemStack.STREAM_CODEC).map(Ingredient::ofStacks, i -> Arrays.asList(i.getItems()));
  public static final Codec<Ingredient> CODEC = codec(true);
  public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);
  private final Value[] values;
  private ItemStack[] itemStacks;

  private Ingredient(Value[] values) { this.values = values; }

  public static Ingredient of() { return EMPTY; }
  public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new)); }
  public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }
  public static Ingredient of(Stream<ItemStack> stacks) {
    Value[] v = stacks.filter(s -> !s.isEmpty()).map(ItemValue::new).toArray(Value[]::new);
    return v.length == 0 ? EMPTY : new Ingredient(v);
  }
  public static Ingredient of(TagKey<Item> tag) { return new Ingredient(new Value[]{new TagValue(tag)}); }
  private static Ingredient ofStacks(List<ItemStack> stacks) { return of(stacks.stream()); }

  public ItemStack[] getItems() {
    if (itemStacks == null) {
      List<ItemStack> out = new ArrayList<>();
      for (Value v : values) for (ItemStack s : v.getItems()) if (out.stream().noneMatch(o -> ItemStack.matches(o, s))) out.add(s);
      itemStacks = out.toArray(new ItemStack[0]);
    }
    return itemStacks;
  }

  @Override public boolean test(ItemStack stack) {
    if (stack == null) return false;
    if (isEmpty()) return stack.isEmpty();
    for (Value v : values) if (v.test(stack)) return true;
    return false;
  }

  public boolean isEmpty() { return values.length == 0; }

  @Override public boolean equals(Object o) { return this == o || o instanceof Ingredient i && Arrays.equals(values, i.values); }
  @Override public int hashCode() { return Arrays.hashCode(values); }
  @Override public String toString() { return "Ingredient" + Arrays.toString(values); }

  private static Codec<Ingredient> codec(boolean allowEmpty) {
    Codec<List<Value>> list = Value.CODEC.listOf();
    return Codec.of(new Encoder<Ingredient>() {
      @Override public <T> DataResult<T> encode(Ingredient ingredient, DynamicOps<T> ops, T prefix) {
        if (ingredient.values.length == 0 && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
        return ingredient.values.length == 1 ? Value.CODEC.encode(ingredient.values[0], ops, prefix)
            : list.encode(List.of(ingredient.values), ops, prefix);
      }
    }, new Decoder<Ingredient>() {
      @Override public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
        DataResult<List<Value>> many = list.parse(ops, input);
        DataResult<List<Value>> values = many.isSuccess() ? many : Value.CODEC.parse(ops, input).map(List::of);
        return values.flatMap(v -> v.isEmpty() && !allowEmpty
            ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
            : DataResult.success(v.isEmpty() ? EMPTY : new Ingredient(v.toArray(new Value[0]))));
      }
    });
  }

  public interface Value {
    Codec<Value> CODEC = RecordCodecBuilder.<Raw>create(i -> i.group(
        BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("item").forGetter(Raw::item),
        TagKey.codec(Registries.ITEM).optionalFieldOf("tag").forGetter(Raw::tag)
    ).apply(i, Raw::new)).flatXmap(raw -> raw.item().isPresent() == raw.tag().isPresent()
            ? DataResult.<Value>error(() -> "An ingredient entry needs either a tag or an item")
            : DataResult.success(raw.item().isPresent() ? new ItemValue(new ItemStack(raw.item().get())) : new TagValue(raw.tag().get())),
        value -> DataResult.success(value instanceof TagValue t ? new Raw(Optional.empty(), Optional.of(t.tag()))
            : new Raw(Optional.of(((ItemValue) value).item().getItem()), Optional.empty())));

    Collection<ItemStack> getItems();
    boolean test(ItemStack stack);
  }

  private record Raw(Optional<Item> item, Optional<TagKey<Item>> tag) {}

  public record ItemValue(ItemStack item) implements Value {
    @Override public Collection<ItemStack> getItems() { return List.of(item); }
    @Override public boolean test(ItemStack stack) { return stack.is(item.getItem()); }
    @Override public boolean equals(Object o) { return o instanceof ItemValue v && ItemStack.matches(item, v.item); }
    @Override public int hashCode() { return item.getItem().hashCode(); }
  }

  public record TagValue(TagKey<Item> tag) implements Value {
    @Override public Collection<ItemStack> getItems() {
      List<ItemStack> out = new ArrayList<>();
      for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) out.add(new ItemStack(h));
      return out;
    }
    @Override public boolean test(ItemStack stack) { return stack.is(tag); }
  }
}
