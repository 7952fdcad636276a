// Stand-in for Minecraft's net.minecraft.client.Options: vanilla key bindings, camera type and field of view.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
  public final KeyMapping keyUp = new KeyMapping("key.forward", 87, "key.categories.movement");
  public final KeyMapping keyLeft = new KeyMapping("key.left", 65, "key.categories.movement");
  public final KeyMapping keyDown = new KeyMapping("key.back", 83, "key.categories.movement");
  public final KeyMapping keyRight = new KeyMapping("key.right", 68, "key.categories.movement");
  public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
  public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
  public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
  public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
  public KeyMapping[] keyMappings = {keyAttack, keyUse, keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift};
  public boolean hideGui;
  private final OptionInstance<Integer> fov = new OptionInstance<>(70);
  private CameraType cameraType = CameraType.FIRST_PERSON;

  public OptionInstance<Integer> fov() { return fov; }
  public CameraType getCameraType() { return cameraType; }
}
