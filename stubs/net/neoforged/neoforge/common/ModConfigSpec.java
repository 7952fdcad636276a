// Stand-in for NeoForge's net.neoforged.neoforge.common.ModConfigSpec: a working config spec and its builder.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.*;
import java.util.function.*;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
  private final List<ConfigValue<?>> values;
  private final Map<String, String> comments;
  private ILoadedConfig loadedConfig;

  private ModConfigSpec(List<ConfigValue<?>> values, Map<String, String> comments) {
    this.values = List.copyOf(values);
    this.comments = Map.copyOf(comments);
    this.values.forEach(v -> v.spec = this);
  }

  public boolean isEmpty() { return values.isEmpty(); }

  public boolean isCorrect(UnmodifiableCommentedConfig config) {
    return config.valueMap().size() == values.size() && values.stream().allMatch(v -> config.contains(v.key()) && v.validator.test(config.get(v.key())));
  }

  public void correct(CommentedConfig config) {
    List<String> known = values.stream().map(ConfigValue::key).toList();
    config.valueMap().keySet().removeIf(key -> !known.contains(key));
    for (ConfigValue<?> v : values) {
      if (!config.contains(v.key()) || !v.validator.test(config.get(v.key()))) config.set(v.key(), v.getDefault());
    }
    comments.forEach(config::setComment);
  }

  public void acceptConfig(ILoadedConfig config) {
    loadedConfig = config;
    values.forEach(ConfigValue::clearCache);
  }

  public void save() { if (loadedConfig != null) loadedConfig.save(); }

  public static class Builder {
    private final List<String> currentPath = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private String comment;

    public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
    public Builder push(String path) { return push(Arrays.asList(path.split("\\."))); }

    public Builder push(List<String> path) {
      currentPath.addAll(path);
      if (comment != null) comments.put(String.join(".", currentPath), comment);
      comment = null;
      return this;
    }

    public Builder pop() { return pop(1); }

    public Builder pop(int count) {
      if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " levels of " + currentPath);
      for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
      return this;
    }

    private <T, V extends ConfigValue<T>> V add(String path, V value, T defaultValue, Predicate<Object> validator) {
      List<String> full = new ArrayList<>(currentPath);
      full.addAll(Arrays.asList(path.split("\\.")));
      if (values.stream().anyMatch(v -> v.path.equals(full))) throw new IllegalArgumentException("Config " + full + " defined twice");
      value.path = List.copyOf(full);
      value.defaultValue = defaultValue;
      value.validator = validator;
      if (comment != null) comments.put(value.key(), comment);
      comment = null;
      values.add(value);
      return value;
    }

    public <T> ConfigValue<T> define(String path, T defaultValue) { return define(path, defaultValue, o -> defaultValue.getClass().isInstance(o)); }
    public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) { return add(path, new ConfigValue<>(), defaultValue, validator); }
    public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(), defaultValue, o -> o instanceof Boolean); }

    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return add(path, new IntValue(), defaultValue, o -> o instanceof Number n && n.doubleValue() == n.intValue() && n.intValue() >= min && n.intValue() <= max);
    }

    public LongValue defineInRange(String path, long defaultValue, long min, long max) {
      return add(path, new LongValue(), defaultValue, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max);
    }

    public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
      return add(path, new DoubleValue(), defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
    }

    public ModConfigSpec build() { return new ModConfigSpec(values, comments); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    ModConfigSpec spec;
    List<String> path;
    T defaultValue;
    Predicate<Object> validator;
    private T cached;

    ConfigValue() {
    }

    String key() { return String.join(".", path); }
    public List<String> getPath() { return path; }
    public T getDefault() { return defaultValue; }

    @SuppressWarnings("unchecked")
    T convert(Object raw) { return (T) raw; }

    private ILoadedConfig loaded() {
      if (spec == null || spec.loadedConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
      return spec.loadedConfig;
    }

    public T get() {
      if (cached == null) {
        Object raw = loaded().config().get(key());
        cached = raw == null || !validator.test(raw) ? defaultValue : convert(raw);
      }
      return cached;
    }

    public void set(T value) {
      loaded().config().set(key(), value);
      cached = null;
    }

    public void save() { spec.save(); }
    public void clearCache() { cached = null; }
  }

  public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
    public boolean getAsBoolean() { return get(); }
  }

  public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
    Integer convert(Object raw) { return ((Number) raw).intValue(); }
    public int getAsInt() { return get(); }
  }

  public static class LongValue extends ConfigValue<Long> implements LongSupplier {
    Long convert(Object raw) { return ((Number) raw).longValue(); }
    public long getAsLong() { return get(); }
  }

  public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
    Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    public double getAsDouble() { return get(); }
  }

  public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    private final Class<T> type;

    EnumValue(Class<T> type) { this.type = type; }

    T convert(Object raw) {
      if (type.isInstance(raw)) return type.cast(raw);
      for (T constant : type.getEnumConstants()) if (constant.name().equalsIgnoreCase(String.valueOf(raw))) return constant;
      return null;
    }
  }
}
