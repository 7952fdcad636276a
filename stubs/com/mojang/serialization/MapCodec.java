// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: map codec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public abstract class MapCodec<A> {
  public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

  public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> builder);

  public static <A> MapCodec<A> unit(A value) {
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) { return DataResult.success(value); }
      public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> builder) { return builder; }
    };
  }

  static <A> MapCodec<A> field(String name, Codec<A> codec) {
    return optionalField(name, codec).flatXmap(o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name)), a -> DataResult.success(Optional.of(a)));
  }

  static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
    return new MapCodec<>() {
      public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
        T value = input.get(name);
        return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of);
      }

      public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> builder) {
        return input.isPresent() ? builder.add(name, codec.encodeStart(ops, input.get())) : builder;
      }
    };
  }

  public Codec<A> codec() {
    MapCodec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return self.encode(input, ops, ops.mapBuilder()).build(prefix); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getMap(input).flatMap(map -> self.decode(ops, map)); }
    };
  }

  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

  public <S> MapCodec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
    MapCodec<A> self = this;
    return new MapCodec<>() {
      public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) { return self.decode(ops, input).flatMap(to); }

      public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> builder) {
        DataResult<A> a = from.apply(input);
        return a.isSuccess() ? self.encode(a.getOrThrow(), ops, builder) : builder.withErrorsFrom(a);
      }
    };
  }

  public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
  }

  public MapCodec<A> orElse(A fallback) {
    MapCodec<A> self = this;
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) { return DataResult.success(self.decode(ops, input).result().orElse(fallback)); }
      public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> builder) { return self.encode(input, ops, builder); }
    };
  }
}
