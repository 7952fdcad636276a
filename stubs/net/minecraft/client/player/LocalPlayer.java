// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the local player.
package net.minecraft.client.player;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class LocalPlayer extends AbstractClientPlayer {
  public Input input = new Input();

  public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
    super(level, name);
  }

  public boolean isLocalPlayer() { return true; }

  public void displayClientMessage(Component message, boolean overlay) {
    super.displayClientMessage(message, overlay);
    Gui gui = Minecraft.getInstance().gui;
    if (overlay) gui.setOverlayMessage(message, false);
    else gui.getChat().addMessage(message);
  }

  /**
   * No close packet is sent here, unlike Minecraft.
   */
  public void closeContainer() {
    super.closeContainer();
    Minecraft.getInstance().setScreen(null);
  }

  /**
   * Input is not polled from keys here as in Minecraft.
   */
  public void aiStep() {
    NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
    setShiftKeyDown(input.shiftKeyDown);
    xxa = input.leftImpulse;
    zza = input.forwardImpulse;
    jumping = input.jumping;
    super.aiStep();
  }
}
