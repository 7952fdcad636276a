// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player, moved by its Input.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LocalPlayer extends AbstractClientPlayer {
  protected final Minecraft minecraft;
  public Input input;

  public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
    super(level, name);
    this.minecraft = minecraft;
    this.input = new Input();
  }

  @Override
  public boolean isLocalPlayer() {
    return true;
  }

  @Override
  public void displayClientMessage(Component message, boolean overlay) {
    super.displayClientMessage(message, overlay);
    if (overlay) minecraft.gui.setOverlayMessage(message, false);
    else minecraft.gui.getChat().addMessage(message);
  }

  @Override
  public void closeContainer() {
    super.closeContainer();
    minecraft.setScreen(null);
  }

  @Override
  public void aiStep() {
    input.tick(isShiftKeyDown(), 0.3F);
    NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
    setShiftKeyDown(input.shiftKeyDown);
    super.aiStep();
  }

  @Override
  protected void serverAiStep() {
    super.serverAiStep();
    xxa = input.leftImpulse;
    zza = input.forwardImpulse;
    jumping = input.jumping;
  }
}
