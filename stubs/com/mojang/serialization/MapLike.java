// Stand-in for DataFixerUpper's com.mojang.serialization.MapLike: a read view of a map value.
package com.mojang.serialization;

import java.util.*;

public interface MapLike<T> {
  T get(String key);

  Set<String> keys();

  static <T> MapLike<T> forMap(Map<String, T> map) {
    return new MapLike<>() {
      @Override public T get(String key) { return map.get(key); }
      @Override public Set<String> keys() { return map.keySet(); }
    };
  }
}
