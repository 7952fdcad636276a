// Stand-in for Minecraft's net.minecraft.client.gui.components.ChatComponent: keeps every chat message.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    /** Every chat message added, oldest first. */
    public final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
    }

}
