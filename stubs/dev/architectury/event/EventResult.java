// Stand-in for Architectury's dev.architectury.event.EventResult: event result.
package dev.architectury.event;

public record EventResult(boolean interruptsFurtherEvaluation, Boolean value) {
  public static EventResult pass() { return new EventResult(false, null); }
  /**
   * Has no interruptTrue, interruptFalse or interruptDefault shortcuts, unlike Architectury's.
   */
  public static EventResult interrupt(Boolean value) { return new EventResult(true, value); }
  public boolean isPresent() { return value != null; }
  public boolean isTrue() { return Boolean.TRUE.equals(value); }
  public boolean isFalse() { return Boolean.FALSE.equals(value); }
}
