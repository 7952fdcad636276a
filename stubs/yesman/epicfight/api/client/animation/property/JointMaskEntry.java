// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.property.JointMaskEntry: joint mask.
package yesman.epicfight.api.client.animation.property;

public record JointMaskEntry(JointMask.JointMaskSet defaultMask) {
  public static Builder builder() { return new Builder(); }
  public boolean drives(String joint) { return defaultMask == null || defaultMask.joints().contains(joint); }

  public static class Builder {
    private JointMask.JointMaskSet mask;
    public Builder defaultMask(JointMask.JointMaskSet mask) { this.mask = mask; return this; }
    public JointMaskEntry create() { return new JointMaskEntry(mask); }
  }
}
