// Stand-in for Architectury's dev.architectury.event.Event: listeners plus an invoker that calls them.
package dev.architectury.event;

public interface Event<T> {
  T invoker();

  void register(T listener);

}
