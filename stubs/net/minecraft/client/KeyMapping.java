// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a named binding with down state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.*;

public class KeyMapping {
  public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
  private final String name;
  private final String category;
  private final InputConstants.Key defaultKey;
  private final IKeyConflictContext keyConflictContext;
  private InputConstants.Key key;
  private boolean isDown;

  public KeyMapping(String name, int keyCode, String category) {
    this(name, InputConstants.Type.KEYSYM, keyCode, category);
  }

  public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
    this(name, KeyConflictContext.UNIVERSAL, type, keyCode, category);
  }

  public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
    this.name = name;
    this.category = category;
    this.keyConflictContext = context;
    this.defaultKey = type.getOrCreate(keyCode);
    this.key = defaultKey;
    ALL.put(name, this);
  }

  public static void set(InputConstants.Key key, boolean down) {
    for (KeyMapping mapping : ALL.values()) if (mapping.key == key) mapping.setDown(down);
  }

  public boolean isDown() { return isDown; }
  public void setDown(boolean down) { isDown = down; }
  public String getName() { return name; }
  public InputConstants.Key getKey() { return key; }
  public Component getTranslatedKeyMessage() { return key.getDisplayName(); }
}
