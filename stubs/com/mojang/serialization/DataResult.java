// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.*;

public final class DataResult<R> {
  public record Error<R>(Supplier<String> messageSupplier) {
    public String message() { return messageSupplier.get(); }
  }

  private final R value;
  private final Supplier<String> error;

  private DataResult(R value, Supplier<String> error) {
    this.value = value;
    this.error = error;
  }

  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
  public boolean isSuccess() { return error == null; }
  public boolean isError() { return error != null; }
  public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
  public Optional<Error<R>> error() { return isError() ? Optional.of(new Error<>(error)) : Optional.empty(); }

  @SuppressWarnings("unchecked")
  public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
    return isSuccess() ? success(function.apply(value)) : (DataResult<T>) this;
  }

  @SuppressWarnings("unchecked")
  public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
    return isSuccess() ? function.apply(value) : (DataResult<T>) this;
  }

  public DataResult<R> mapError(Function<String, String> function) { return isSuccess() ? this : error(() -> function.apply(error.get())); }

  public DataResult<R> ifSuccess(Consumer<? super R> consumer) {
    if (isSuccess()) consumer.accept(value);
    return this;
  }

  public DataResult<R> ifError(Consumer<? super Error<R>> consumer) {
    if (isError()) consumer.accept(new Error<>(error));
    return this;
  }

  public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

  public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
    if (isError()) throw exception.apply(error.get());
    return value;
  }

  public R result(R fallback) { return isSuccess() ? value : fallback; }
  @Override public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }
}
