// Stand-in for Epic Fight's yesman.epicfight.api.event.EventHook: hook.
package yesman.epicfight.api.event;

import java.util.*;
import java.util.function.Consumer;

public class EventHook<E> {
  private final Map<String, Consumer<E>> listeners = new LinkedHashMap<>();
  public void registerEvent(Consumer<E> listener, String name) { listeners.put(name, listener); }
  public E post(E event) { listeners.values().forEach(l -> l.accept(event)); return event; }
}
