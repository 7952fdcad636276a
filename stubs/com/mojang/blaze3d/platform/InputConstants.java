// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: key and mouse-button identities with English names.
package com.mojang.blaze3d.platform;

import java.util.*;

import net.minecraft.network.chat.Component;

public final class InputConstants {
  private InputConstants() {
  }

  public enum Type {
    KEYSYM,
    SCANCODE,
    MOUSE;

    private final Map<Integer, Key> keys = new HashMap<>();

    public Key getOrCreate(int value) {
      return keys.computeIfAbsent(value, v -> new Key(this, v));
    }
  }

  public static final class Key {
    private static final Map<Integer, String> NAMES = Map.of(32, "Space", 340, "Left Shift", 341, "Left Control",
      342, "Left Alt", 346, "Right Alt", 258, "Tab", 257, "Enter", 256, "Escape", -1, "Not Bound");
    private final Type type;
    private final int value;

    Key(Type type, int value) {
      this.type = type;
      this.value = value;
    }

    public Type getType() { return type; }
    public int getValue() { return value; }

    public Component getDisplayName() {
      if (type == Type.MOUSE) return Component.literal(value == 0 ? "Left Button" : value == 1 ? "Right Button" : "Button " + (value + 1));
      if (value >= '0' && value <= '9' || value >= 'A' && value <= 'Z') return Component.literal(String.valueOf((char) value));
      return Component.literal(NAMES.getOrDefault(value, "Key " + value));
    }
  }
}
