// Stand-in for Axiomata's me.calderia.axiomata.blueprint.api.event.BlueprintEvents: blueprint event hubs.
package me.calderia.axiomata.blueprint.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class BlueprintEvents {
  public static final Hub<BlueprintCreatedEvent> CREATED = new Hub<>();
  public static final Hub<BlueprintBuiltEvent> BUILT = new Hub<>();

  private BlueprintEvents() {
  }

  public static final class Hub<E> {
    private final List<Consumer<E>> listeners = new CopyOnWriteArrayList<>();

    public void register(Consumer<E> listener) {
      listeners.add(listener);
    }

    public void post(E event) {
      listeners.forEach(listener -> listener.accept(event));
    }
  }
}
