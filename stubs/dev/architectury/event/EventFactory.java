// Stand-in for Architectury's dev.architectury.event.EventFactory: events whose invoker loops over listeners.
package dev.architectury.event;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventFactory {
  private EventFactory() {
  }

  @SuppressWarnings("unchecked")
  private static <T> Event<T> of(Class<T> type) {
    List<T> listeners = new CopyOnWriteArrayList<>();
    T invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(listeners, args);
      Object last = null;
      for (T listener : listeners) {
        try {
          last = method.invoke(listener, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        if (last instanceof EventResult r && r.interruptsFurtherEvaluation()) return r;
        if (last instanceof CompoundEventResult<?> r && r.interruptsFurtherEvaluation()) return r;
      }
      if (method.getReturnType() == EventResult.class) return EventResult.pass();
      if (method.getReturnType() == CompoundEventResult.class) return CompoundEventResult.pass();
      return last;
    });
    return new Event<>() {
      public T invoker() { return invoker; }
      public void register(T listener) { listeners.add(listener); }
    };
  }

  @SafeVarargs
  public static <T> Event<T> createLoop(T... typeGetter) { return of(type(typeGetter)); }

  @SafeVarargs
  public static <T> Event<T> createEventResult(T... typeGetter) { return of(type(typeGetter)); }

  @SafeVarargs
  public static <T> Event<T> createCompoundEventResult(T... typeGetter) { return of(type(typeGetter)); }

  @SuppressWarnings("unchecked")
  private static <T> Class<T> type(T[] typeGetter) { return (Class<T>) typeGetter.getClass().getComponentType(); }
}
