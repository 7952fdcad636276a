// Stand-in for DataFixerUpper's com.mojang.serialization.RecordBuilder: map builder.
package com.mojang.serialization;

import java.util.*;

public final class RecordBuilder<T> {
  private final DynamicOps<T> ops;
  private DataResult<Map<T, T>> fields = DataResult.success(new LinkedHashMap<>());

  RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }

  public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
    fields = fields.flatMap(m -> key.flatMap(k -> value.map(v -> { m.put(k, v); return m; })));
    return this;
  }

  public RecordBuilder<T> add(String key, DataResult<T> value) { return add(DataResult.success(ops.createString(key)), value); }
  public RecordBuilder<T> withErrorsFrom(DataResult<?> result) { fields = fields.flatMap(m -> result.map(r -> m)); return this; }
  /**
   * Ignores prefix; DataFixerUpper merges the fields into it.
   */
  public DataResult<T> build(T prefix) { return fields.map(ops::createMap); }
}
