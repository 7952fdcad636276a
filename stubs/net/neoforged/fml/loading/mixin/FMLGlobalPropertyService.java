// Stand-in for FML's net.neoforged.fml.loading.mixin.FMLGlobalPropertyService: Mixin's global properties, a plain map.
package net.neoforged.fml.loading.mixin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.*;

public class FMLGlobalPropertyService implements IGlobalPropertyService {
  private record Key(String name) implements IPropertyKey {
  }

  private final Map<IPropertyKey, Object> properties = new ConcurrentHashMap<>();

  @Override public IPropertyKey resolveKey(String name) { return new Key(name); }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
  @Override public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }

  @Override
  public String getPropertyString(IPropertyKey key, String defaultValue) {
    Object value = properties.get(key);
    return value == null ? defaultValue : value.toString();
  }
}
