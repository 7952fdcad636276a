// Stand-in for DataFixerUpper's com.mojang.serialization.codecs.RecordCodecBuilder: record codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
  private final Function<O, F> getter;
  private final MapCodec<F> codec;

  private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

  public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec; }
  public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

  static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
    return of(Function.identity(), new MapCodec<O>() {
      public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
        DataResult<Object[]> values = DataResult.success(new Object[fields.size()]);
        for (int i = 0; i < fields.size(); i++) {
          int n = i;
          // Stops at the first failing field; DataFixerUpper reports the errors of all failing
          // fields.
          values = values.flatMap(v -> fields.get(n).codec.decode(ops, input).map(x -> { v[n] = x; return v; }));
        }
        return values.map(constructor);
      }

      public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> builder) {
        for (RecordCodecBuilder<O, ?> f : fields) ((RecordCodecBuilder<O, Object>) f).codec.encode(f.getter.apply(input), ops, builder);
        return builder;
      }
    });
  }

  /**
   * Only one, two, three or five fields group here; DataFixerUpper has every count up to sixteen.
   */
  public static final class Instance<O> {
    public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(List.of(f1)); }
    public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(List.of(f1, f2)); }

    public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) { return new P3<>(List.of(f1, f2, f3)); }

    public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
        RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) { return new P5<>(List.of(f1, f2, f3, f4, f5)); }
  }

  public interface F3<T1, T2, T3, R> { R apply(T1 t1, T2 t2, T3 t3); }
  public interface F5<T1, T2, T3, T4, T5, R> { R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5); }

  public record P1<O, T1>(List<RecordCodecBuilder<O, ?>> fields) {
    public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<T1, O> f) { return build(fields, v -> f.apply((T1) v[0])); }
  }

  public record P2<O, T1, T2>(List<RecordCodecBuilder<O, ?>> fields) {
    public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1])); }
  }

  public record P3<O, T1, T2, T3>(List<RecordCodecBuilder<O, ?>> fields) {
    public RecordCodecBuilder<O, O> apply(Instance<O> i, F3<T1, T2, T3, O> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2])); }
  }

  public record P5<O, T1, T2, T3, T4, T5>(List<RecordCodecBuilder<O, ?>> fields) {
    public RecordCodecBuilder<O, O> apply(Instance<O> i, F5<T1, T2, T3, T4, T5, O> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4])); }
  }
}
