// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: DynamicOps over Gson trees.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();

  protected JsonOps() {
  }

  public JsonElement empty() { return JsonNull.INSTANCE; }
  public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
  public JsonElement createString(String value) { return new JsonPrimitive(value); }
  public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

  public JsonElement createList(Stream<JsonElement> values) {
    JsonArray array = new JsonArray();
    values.forEach(array::add);
    return array;
  }

  public JsonElement createMap(Map<JsonElement, JsonElement> map) {
    JsonObject object = new JsonObject();
    map.forEach((k, v) -> object.add(k.getAsString(), v));
    return object;
  }

  public DataResult<Number> getNumberValue(JsonElement input) {
    if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
    if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
    return DataResult.error(() -> "Not a number: " + input);
  }

  public DataResult<String> getStringValue(JsonElement input) {
    if (input instanceof JsonPrimitive p && p.isString()) return DataResult.success(p.getAsString());
    return DataResult.error(() -> "Not a string: " + input);
  }

  public DataResult<Boolean> getBooleanValue(JsonElement input) {
    if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
    return DynamicOps.super.getBooleanValue(input);
  }

  public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
    if (input instanceof JsonArray array) return DataResult.success(array.asList().stream());
    return DataResult.error(() -> "Not a json array: " + input);
  }

  public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
    if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a json object: " + input);
    Map<String, JsonElement> map = new LinkedHashMap<>();
    object.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
    return DataResult.success(MapLike.forMap(map));
  }

  @Override public String toString() { return "JSON"; }
}
