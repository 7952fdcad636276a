// Stand-in for Minecraft's net.minecraft.client.gui.components.ChatComponent: chat log.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.network.chat.*;

public class ChatComponent {
  public final List<Component> messages = new ArrayList<>();

  /**
   * The message is only recorded, unlike Minecraft, which also shows and logs it.
   */
  public void addMessage(Component message) { messages.add(message); }
}
