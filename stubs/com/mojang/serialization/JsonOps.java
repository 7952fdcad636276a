// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: JSON ops.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

public class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();

  public JsonElement empty() { return JsonNull.INSTANCE; }
  public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
  public JsonElement createString(String value) { return new JsonPrimitive(value); }
  public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

  public JsonElement createList(Stream<JsonElement> values) { return values.collect(JsonArray::new, JsonArray::add, JsonArray::addAll); }

  public JsonElement createMap(Map<JsonElement, JsonElement> map) {
    JsonObject o = new JsonObject();
    map.forEach((k, v) -> o.add(k.getAsString(), v));
    return o;
  }

  private static <R> DataResult<R> read(JsonElement in, Predicate<JsonPrimitive> is, Function<JsonPrimitive, R> get) {
    return in instanceof JsonPrimitive p && is.test(p) ? DataResult.success(get.apply(p)) : DataResult.error(() -> "Not a fitting primitive: " + in);
  }

  /**
   * Only matching primitives pass; DataFixerUpper's JsonOps also reads booleans as numbers and
   * numbers as booleans.
   */
  public DataResult<Number> getNumberValue(JsonElement in) { return read(in, JsonPrimitive::isNumber, JsonPrimitive::getAsNumber); }
  public DataResult<String> getStringValue(JsonElement in) { return read(in, JsonPrimitive::isString, JsonPrimitive::getAsString); }
  public DataResult<Boolean> getBooleanValue(JsonElement in) { return read(in, JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean); }

  public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
    return in instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a json array: " + in);
  }

  public DataResult<MapLike<JsonElement>> getMap(JsonElement in) {
    return in instanceof JsonObject o ? DataResult.success(new MapLike<>() {
      public JsonElement get(String key) { return o.get(key); }
      public Set<String> keys() { return o.keySet(); }
    }) : DataResult.error(() -> "Not a json object: " + in);
  }
}
