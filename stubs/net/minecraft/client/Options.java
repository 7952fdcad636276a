// Stand-in for Minecraft's net.minecraft.client.Options: key bindings.
package net.minecraft.client;

import static com.mojang.blaze3d.platform.InputConstants.Type.*;

public class Options {
  public final KeyMapping keyJump = new KeyMapping("key.jump", KEYSYM, 32, "key.categories.movement");
  public final KeyMapping keyShift = new KeyMapping("key.sneak", KEYSYM, 340, "key.categories.movement");
  public final KeyMapping keyUse = new KeyMapping("key.use", MOUSE, 1, "key.categories.gameplay");
  public KeyMapping[] keyMappings = {keyUse, keyJump, keyShift};
  public boolean hideGui;
  /**
   * There is no setter, so the view stays first person, unlike Minecraft's setCameraType.
   */
  private CameraType cameraType = CameraType.FIRST_PERSON;

  public CameraType getCameraType() { return cameraType; }
}
