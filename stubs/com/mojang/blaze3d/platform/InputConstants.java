// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: keys and names.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.*;

public final class InputConstants {
  public enum Type {
    KEYSYM, SCANCODE, MOUSE;

    public Key getOrCreate(int value) { return new Key(this, value); }
  }

  public record Key(Type getType, int getValue) {
    /**
     * Fixed English literals here; Minecraft mostly gives translatable names.
     */
    public Component getDisplayName() {
      int v = getValue;
      return Component.literal(getType == Type.MOUSE ? (v == 0 ? "Left Button" : v == 1 ? "Right Button" : "Button " + (v + 1))
        : v == 32 ? "Space" : v == 340 ? "Left Shift" : v == 342 ? "Left Alt" : v > 32 && v < 97 ? String.valueOf((char) v) : "Key " + v);
    }
  }
}
