// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: typed data slots of an entity.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
  private final SyncedDataHolder entity;
  private final Map<Integer, Object> values;
  private final Map<Integer, Object> defaults;

  private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> values) {
    this.entity = entity;
    this.values = values;
    defaults = new HashMap<>(values);
  }
  public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
    int id = 0;
    for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
      if (ID_COUNTS.containsKey(c)) {
        id = ID_COUNTS.get(c) + 1;
        break;
      }
    }
    // Ids have no upper bound here, unlike Minecraft, which throws once an id passes 254.
    ID_COUNTS.put(clazz, id);
    return new EntityDataAccessor<>(id, serializer);
  }
  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> key) {
    if (!values.containsKey(key.id())) throw new IllegalArgumentException("Data value id not defined: " + key.id());
    return (T) values.get(key.id());
  }
  public <T> void set(EntityDataAccessor<T> key, T value) {
    if (!Objects.equals(get(key), value)) {
      values.put(key.id(), value);
      entity.onSyncedDataUpdated(key);
    }
  }
  /** The values a server sends a client that starts tracking the entity; null when all are defaults. */
  public List<DataValue<?>> getNonDefaultValues() {
    List<DataValue<?>> out = new ArrayList<>();
    values.forEach((id, value) -> { if (!Objects.equals(defaults.get(id), value)) out.add(new DataValue<>(id, value)); });
    return out.isEmpty() ? null : out;
  }
  /** Takes the values the server sent. */
  public void assignValues(List<DataValue<?>> sent) {
    // The holder's onSyncedDataUpdated is not called here, unlike Minecraft, which notifies it of
    // each value received.
    for (DataValue<?> value : sent) values.put(value.id(), value.value());
  }

  public record DataValue<T>(int id, T value) {}

  public static class Builder {
    private final SyncedDataHolder entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public Builder(SyncedDataHolder entity) { this.entity = entity; }
    public <T> Builder define(EntityDataAccessor<T> key, T value) {
      // A repeated id silently replaces the earlier default here, whereas Minecraft's builder
      // throws on a duplicate id.
      values.put(key.id(), value);
      return this;
    }
    public SynchedEntityData build() { return new SynchedEntityData(entity, values); }
  }
}
