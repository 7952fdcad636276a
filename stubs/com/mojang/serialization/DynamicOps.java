// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: format ops.
package com.mojang.serialization;

import java.util.*;
import java.util.stream.*;

public interface DynamicOps<T> {
  T empty();
  T createNumeric(Number value);
  T createString(String value);
  T createBoolean(boolean value);
  T createList(Stream<T> values);
  T createMap(Map<T, T> map);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<Boolean> getBooleanValue(T input);
  DataResult<Stream<T>> getStream(T input);
  DataResult<MapLike<T>> getMap(T input);
  default RecordBuilder<T> mapBuilder() { return new RecordBuilder<>(this); }
}
