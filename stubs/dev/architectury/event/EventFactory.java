// Stand-in for Architectury's dev.architectury.event.EventFactory: event factory.
package dev.architectury.event;

import java.lang.reflect.*;
import java.util.*;

public final class EventFactory {
  @SuppressWarnings("unchecked")
  private static <T> Event<T> of(T[] typeGetter) {
    Class<?> type = typeGetter.getClass().getComponentType();
    List<T> listeners = new ArrayList<>();
    T invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      Object last = null;
      for (T listener : listeners) {
        try {
          last = method.invoke(listener, args);
        } catch (InvocationTargetException e) { throw e.getCause(); }
        if ((last instanceof CompoundEventResult<?> c ? c.result() : last) instanceof EventResult r && r.interruptsFurtherEvaluation()) return last;
      }
      Class<?> returns = method.getReturnType();
      return returns == EventResult.class ? EventResult.pass() : returns == CompoundEventResult.class ? CompoundEventResult.pass() : last;
    });
    return new Event<>() {
      public T invoker() { return invoker; }
      // Listeners can only be added, while Architectury's Event can also unregister and clear
      // them.
      public void register(T listener) { listeners.add(listener); }
    };
  }

  @SafeVarargs
  public static <T> Event<T> createLoop(T... typeGetter) { return of(typeGetter); }

  @SafeVarargs
  public static <T> Event<T> createEventResult(T... typeGetter) { return of(typeGetter); }

  @SafeVarargs
  public static <T> Event<T> createCompoundEventResult(T... typeGetter) { return of(typeGetter); }
}
