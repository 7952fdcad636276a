// Stand-in for Epic Fight's yesman.epicfight.api.client.event.types.camera.CoupleTPSCamera: camera event.
package yesman.epicfight.api.client.event.types.camera;

public class CoupleTPSCamera {
  private boolean shouldCouple;
  public CoupleTPSCamera(boolean shouldCouple) { this.shouldCouple = shouldCouple; }
  public void setShouldCouple(boolean shouldCouple) { this.shouldCouple = shouldCouple; }
  public boolean shouldCouple() { return shouldCouple; }
}
