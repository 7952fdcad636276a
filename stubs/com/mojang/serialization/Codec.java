// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
  static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
    return new Codec<>() {
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return encoder.encode(input, ops, prefix); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decoder.parse(ops, input); }
    };
  }

  @SuppressWarnings("unchecked")
  private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
    return new Codec<>() {
      // Ignores prefix; DataFixerUpper merges the primitive into it.
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success((T) write.apply((DynamicOps<Object>) ops, input)); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read.apply((DynamicOps<Object>) ops, input); }
    };
  }

  Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
  Codec<Integer> INT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::intValue), DynamicOps::createNumeric);
  Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

  private static <X, Y> DataResult<List<Y>> each(Iterable<X> in, Function<X, DataResult<Y>> f) {
    DataResult<List<Y>> out = DataResult.success(new ArrayList<>());
    for (X x : in) out = out.flatMap(l -> f.apply(x).map(y -> { l.add(y); return l; }));
    return out;
  }

  static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
    return new Codec<>() {
      public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        RecordBuilder<T> b = ops.mapBuilder();
        input.forEach((k, v) -> b.add(keyCodec.encodeStart(ops, k), valueCodec.encodeStart(ops, v)));
        return b.build(prefix);
      }

      public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(m -> {
          DataResult<Map<K, V>> out = DataResult.success(new LinkedHashMap<>());
          // Stops at the first bad entry; DataFixerUpper's map codec keeps the good entries as a
          // partial result.
          for (String key : m.keys()) out = out.flatMap(r -> keyCodec.parse(ops, ops.createString(key)).flatMap(k -> valueCodec.parse(ops, m.get(key)).map(v -> { r.put(k, v); return r; })));
          return out;
        });
      }
    };
  }

  default Codec<List<A>> listOf() {
    Codec<A> self = this;
    return new Codec<>() {
      // Fails on the first bad element with no partial list, unlike DataFixerUpper, which keeps
      // the elements it read.
      public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) { return each(input, a -> self.encodeStart(ops, a)).map(l -> ops.createList(l.stream())); }
      public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) { return ops.getStream(input).flatMap(s -> each(s.toList(), t -> self.parse(ops, t))); }
    };
  }

  @SuppressWarnings("unchecked")
  default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix)); }
      public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(a -> (DataResult<S>) to.apply(a)); }
    };
  }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
  }

  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
    return flatXmap(to, s -> DataResult.success(from.apply(s)));
  }

  default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
  default MapCodec<Optional<A>> optionalFieldOf(String name) { return MapCodec.optionalField(name, this); }

  default MapCodec<A> optionalFieldOf(String name, A fallback) {
    return optionalFieldOf(name).xmap(o -> o.orElse(fallback), a -> a.equals(fallback) ? Optional.empty() : Optional.of(a));
  }
}
