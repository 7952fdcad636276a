// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: a working two-way value codec.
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
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success((T) write.apply((DynamicOps<Object>) ops, input)); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read.apply((DynamicOps<Object>) ops, input); }
    };
  }

  Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
  Codec<Integer> INT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::intValue), DynamicOps::createInt);
  Codec<Float> FLOAT = primitive((ops, in) -> ops.getNumberValue(in).map(Number::floatValue), DynamicOps::createFloat);
  Codec<Double> DOUBLE = primitive((ops, in) -> ops.getNumberValue(in).map(Number::doubleValue), DynamicOps::createDouble);
  Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

  static <E> Codec<List<E>> list(Codec<E> element) {
    return new Codec<>() {
      public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
        List<T> out = new ArrayList<>();
        for (E e : input) {
          DataResult<T> r = element.encodeStart(ops, e);
          if (r.isError()) return r;
          out.add(r.getOrThrow());
        }
        return DataResult.success(ops.createList(out.stream()));
      }

      public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T input) {
        return ops.getStream(input).flatMap(stream -> {
          List<E> out = new ArrayList<>();
          for (T t : (Iterable<T>) stream::iterator) {
            DataResult<E> r = element.parse(ops, t);
            if (r.isError()) return DataResult.error(r.error().get().messageSupplier());
            out.add(r.getOrThrow());
          }
          return DataResult.success(List.copyOf(out));
        });
      }
    };
  }

  static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
    return new Codec<>() {
      public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        RecordBuilder<T> builder = ops.mapBuilder();
        input.forEach((k, v) -> keyCodec.encodeStart(ops, k).flatMap(ops::getStringValue)
            .ifSuccess(key -> builder.add(key, valueCodec.encodeStart(ops, v))).ifError(e -> builder.withErrorsFrom(DataResult.error(e.messageSupplier()))));
        return builder.build(prefix);
      }

      public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(map -> {
          Map<K, V> out = new LinkedHashMap<>();
          for (String key : map.keys()) {
            DataResult<K> k = keyCodec.parse(ops, ops.createString(key));
            DataResult<V> v = valueCodec.parse(ops, map.get(key));
            if (k.isError() || v.isError()) return DataResult.error((k.isError() ? k : v).error().get().messageSupplier());
            out.put(k.getOrThrow(), v.getOrThrow());
          }
          return DataResult.success(out);
        });
      }
    };
  }

  default Codec<List<A>> listOf() { return list(this); }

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
