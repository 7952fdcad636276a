// Stand-in for DataFixerUpper's com.mojang.serialization.RecordBuilder: collects a map value's fields.
package com.mojang.serialization;

import java.util.*;

public final class RecordBuilder<T> {
  private final DynamicOps<T> ops;
  private final Map<T, T> fields;
  private final List<String> errors = new ArrayList<>();

  public RecordBuilder(DynamicOps<T> ops) {
    this.ops = ops;
    this.fields = ops.newMap();
  }

  public RecordBuilder<T> add(String key, T value) {
    fields.put(ops.createString(key), value);
    return this;
  }

  public RecordBuilder<T> add(String key, DataResult<T> value) {
    value.ifSuccess(v -> add(key, v)).ifError(e -> errors.add(e.message()));
    return this;
  }

  public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
    result.ifError(e -> errors.add(e.message()));
    return this;
  }

  public DataResult<T> build(T prefix) {
    if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors));
    Map<T, T> all = ops.newMap();
    if (prefix != null && !prefix.equals(ops.empty())) {
      DataResult<MapLike<T>> old = ops.getMap(prefix);
      if (old.isError()) return DataResult.error(() -> "Not a map: " + prefix);
      MapLike<T> map = old.getOrThrow();
      for (String key : map.keys()) all.put(ops.createString(key), map.get(key));
    }
    all.putAll(fields);
    return DataResult.success(ops.createMap(all));
  }
}
