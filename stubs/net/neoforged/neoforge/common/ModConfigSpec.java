// Stand-in for NeoForge's net.neoforged.neoforge.common.ModConfigSpec: config spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.*;

public class ModConfigSpec implements IConfigSpec {
  private final List<ConfigValue<?>> values;
  private ILoadedConfig loaded;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }

  public boolean isEmpty() { return values.isEmpty(); }
  public boolean isCorrect(UnmodifiableCommentedConfig config) { return values.stream().allMatch(v -> v.valid.test(config.get(v.key))); }
  public void correct(CommentedConfig config) { values.forEach(v -> { if (!v.valid.test(config.get(v.key))) config.set(v.key, v.defaultValue); }); }
  public void acceptConfig(ILoadedConfig config) { loaded = config; }

  public static class Builder {
    private String path = "";
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /**
     * Comment lines are dropped in this stub, unlike NeoForge's builder, which attaches them to
     * the next defined value.
     */
    public Builder comment(String... lines) { return this; }
    public Builder push(String name) { path += name + "."; return this; }
    public Builder pop() { path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1); return this; }

    private <T, V extends ConfigValue<T>> V add(String name, V value, T defaultValue, Predicate<Object> valid) {
      value.key = path + name;
      value.defaultValue = defaultValue;
      value.valid = valid;
      values.add(value);
      return value;
    }

    public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(), defaultValue, o -> o instanceof Boolean); }

    public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
      return add(name, new DoubleValue(), defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
    }

    public ModConfigSpec build() { return new ModConfigSpec(values); }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    ModConfigSpec spec;
    String key;
    T defaultValue;
    Predicate<Object> valid;

    /**
     * With no config loaded this stub throws a NullPointerException, unlike NeoForge, which fails
     * a state check first.
     */
    public T get() { T raw = spec.loaded.config().get(key); return valid.test(raw) ? raw : defaultValue; }

    public void set(T value) { spec.loaded.config().set(key, value); }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
  }

  public static class DoubleValue extends ConfigValue<Double> {
  }
}
