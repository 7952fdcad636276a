// Stand-in for Minecraft's net.minecraft.network.chat.ClickEvent: what clicking styled text does.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
  public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD }
}
