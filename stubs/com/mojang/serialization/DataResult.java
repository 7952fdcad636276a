// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: value or error.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
  private final R value;
  private final Supplier<String> error;

  private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }

  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  /**
   * Errors never hold a partial value here, unlike DataFixerUpper's.
   */
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
  public boolean isSuccess() { return error == null; }
  public Optional<R> result() { return Optional.ofNullable(value); }
  public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return isSuccess() ? success(f.apply(value)) : error(error); }
  public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return isSuccess() ? f.apply(value) : error(error); }

  public R getOrThrow() { if (!isSuccess()) throw new IllegalStateException(error.get()); return value; }
}
