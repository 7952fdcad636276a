// Stand-in for Architectury's dev.architectury.event.CompoundEventResult: result with object.
package dev.architectury.event;

public record CompoundEventResult<T>(EventResult result, T object) {
  public static <T> CompoundEventResult<T> pass() { return new CompoundEventResult<>(EventResult.pass(), null); }
  /**
   * Has no interruptTrue or interruptDefault, unlike Architectury's.
   */
  public static <T> CompoundEventResult<T> interruptFalse(T object) { return new CompoundEventResult<>(EventResult.interrupt(false), object); }
}
