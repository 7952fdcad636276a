// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.network.chat.*;
import net.neoforged.neoforge.client.settings.*;

public class KeyMapping {
  private final String name, category;
  private final InputConstants.Key key;
  private boolean isDown;

  public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this(name, KeyConflictContext.UNIVERSAL, type, keyCode, category); }

  /**
   * The conflict context argument is ignored in this stub, unlike NeoForge's KeyMapping, which
   * stores it for key conflict checks.
   */
  public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
    this.name = name;
    this.category = category;
    key = type.getOrCreate(keyCode);
  }

  public boolean isDown() { return isDown; }
  public void setDown(boolean down) { isDown = down; }
  public String getName() { return name; }
  public String getCategory() { return category; }
  public InputConstants.Key getKey() { return key; }
  public Component getTranslatedKeyMessage() { return key.getDisplayName(); }
}
