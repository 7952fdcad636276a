// Stand-in for Minecraft's net.minecraft.network.chat.ClickEvent: what clicking styled text does.
package net.minecraft.network.chat;

import java.util.Objects;

public class ClickEvent {
  private final Action action;
  private final String value;

  public ClickEvent(Action action, String value) {
    this.action = action;
    this.value = value;
  }

  public Action getAction() { return action; }
  public String getValue() { return value; }

  @Override public boolean equals(Object o) { return this == o || o instanceof ClickEvent e && action == e.action && Objects.equals(value, e.value); }
  @Override public int hashCode() { return Objects.hash(action, value); }
  @Override public String toString() { return "ClickEvent{action=" + action + ", value='" + value + "'}"; }

  public enum Action { OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD }
}
