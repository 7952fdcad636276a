// Stand-in for Epic Fight's yesman.epicfight.api.event.EventHook: named listeners of one event type.
package yesman.epicfight.api.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class EventHook<E> {
  private final Map<String, Consumer<E>> listeners = new ConcurrentHashMap<>();

  public void registerEvent(Consumer<E> listener, String name) {
    listeners.put(name, listener);
  }

  public E post(E event) {
    listeners.values().forEach(listener -> listener.accept(event));
    return event;
  }
}
