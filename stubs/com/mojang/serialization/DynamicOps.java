// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: reads and builds one data format.
package com.mojang.serialization;

import java.util.*;
import java.util.stream.Stream;

public interface DynamicOps<T> {
  T empty();

  T createNumeric(Number value);

  T createString(String value);

  default T createBoolean(boolean value) { return createNumeric(value ? 1 : 0); }
  default T createInt(int value) { return createNumeric(value); }
  default T createFloat(float value) { return createNumeric(value); }
  default T createDouble(double value) { return createNumeric(value); }

  T createList(Stream<T> values);

  T createMap(Map<T, T> map);

  DataResult<Number> getNumberValue(T input);

  DataResult<String> getStringValue(T input);

  default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

  DataResult<Stream<T>> getStream(T input);

  DataResult<MapLike<T>> getMap(T input);

  default RecordBuilder<T> mapBuilder() { return new RecordBuilder<>(this); }
  default Map<T, T> newMap() { return new LinkedHashMap<>(); }
}
