// Stand-in for Architectury's dev.architectury.event.Event: an event.
package dev.architectury.event;

public interface Event<T> {
  T invoker();

  void register(T listener);
}
