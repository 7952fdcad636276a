// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: typed data slots of an entity.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
  private final SyncedDataHolder entity;
  private final Object[] values;
  private final EntityDataAccessor<?>[] accessors;
  private boolean dirty;

  private SynchedEntityData(SyncedDataHolder entity, EntityDataAccessor<?>[] accessors, Object[] values) {
    this.entity = entity; this.accessors = accessors; this.values = values;
  }

  public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
    int id;
    if (ID_COUNTS.containsKey(clazz)) {
      id = ID_COUNTS.get(clazz) + 1;
    } else {
      int parent = 0;
      for (Class<?> c = clazz; c != Object.class && c != null; ) {
        c = c.getSuperclass();
        if (ID_COUNTS.containsKey(c)) { parent = ID_COUNTS.get(c) + 1; break; }
      }
      id = parent;
    }
    if (id > 254) throw new IllegalArgumentException("Data value id is too big: " + id);
    ID_COUNTS.put(clazz, id);
    return serializer.createAccessor(id);
  }

  public boolean hasItem(EntityDataAccessor<?> key) { return key.id() < values.length && accessors[key.id()] != null; }

  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> key) {
    if (!hasItem(key)) throw new IllegalArgumentException("Data value id not defined: " + key.id());
    return (T) values[key.id()];
  }
  public <T> void set(EntityDataAccessor<T> key, T value) { set(key, value, false); }
  public <T> void set(EntityDataAccessor<T> key, T value, boolean force) {
    if (!hasItem(key)) throw new IllegalArgumentException("Data value id not defined: " + key.id());
    if (force || !java.util.Objects.equals(values[key.id()], value)) {
      values[key.id()] = value;
      dirty = true;
      entity.onSyncedDataUpdated(key);
    }
  }
  public boolean isDirty() { return dirty; }

  public static class Builder {
    private final SyncedDataHolder entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> keys = new HashMap<>();

    public Builder(SyncedDataHolder entity) { this.entity = entity; }

    public <T> Builder define(EntityDataAccessor<T> key, T value) {
      if (keys.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
      keys.put(key.id(), key);
      values.put(key.id(), value);
      return this;
    }
    public SynchedEntityData build() {
      int size = keys.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
      EntityDataAccessor<?>[] acc = new EntityDataAccessor<?>[size];
      Object[] vals = new Object[size];
      keys.forEach((id, k) -> { acc[id] = k; vals[id] = values.get(id); });
      return new SynchedEntityData(entity, acc, vals);
    }
  }
}
