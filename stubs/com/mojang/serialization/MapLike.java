// Stand-in for DataFixerUpper's com.mojang.serialization.MapLike: map view.
package com.mojang.serialization;

import java.util.*;

public interface MapLike<T> {
  T get(String key);

  Set<String> keys();
}
