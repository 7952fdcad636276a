// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.event.BlueprintEvents: event hubs.
package me.calderia.axiomata.blueprint.api.event;

import java.util.*;
import java.util.function.Consumer;

public class BlueprintEvents {
  public static final Hub<BlueprintCreatedEvent> CREATED = new Hub<>();
  public static final Hub<BlueprintBuiltEvent> BUILT = new Hub<>();

  public static class Hub<E> {
    private final List<Consumer<E>> listeners = new ArrayList<>();
    public void register(Consumer<E> listener) { listeners.add(listener); }
    public void post(E event) { listeners.forEach(l -> l.accept(event)); }
  }
}
