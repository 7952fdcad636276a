// Stand-in for Architectury's dev.architectury.event.CompoundEventResult: an EventResult carrying an object.
package dev.architectury.event;

public record CompoundEventResult<T>(EventResult result, T object) {
  public static <T> CompoundEventResult<T> pass() { return new CompoundEventResult<>(EventResult.pass(), null); }
  public static <T> CompoundEventResult<T> interrupt(Boolean value, T object) { return new CompoundEventResult<>(EventResult.interrupt(value), object); }
  public static <T> CompoundEventResult<T> interruptTrue(T object) { return interrupt(true, object); }
  public static <T> CompoundEventResult<T> interruptFalse(T object) { return interrupt(false, object); }
  public static <T> CompoundEventResult<T> interruptDefault(T object) { return interrupt(null, object); }
  public boolean interruptsFurtherEvaluation() { return result.interruptsFurtherEvaluation(); }
  public Boolean value() { return result.value(); }
  public boolean isEmpty() { return result.isEmpty(); }
  public boolean isPresent() { return result.isPresent(); }
  public boolean isTrue() { return result.isTrue(); }
  public boolean isFalse() { return result.isFalse(); }
}
