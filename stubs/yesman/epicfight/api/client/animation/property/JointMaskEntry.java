// Stand-in for Epic Fight's yesman.epicfight.api.client.animation.property.JointMaskEntry: the joints a layer drives.
package yesman.epicfight.api.client.animation.property;

public final class JointMaskEntry {
  private final JointMask.JointMaskSet defaultMask;

  private JointMaskEntry(JointMask.JointMaskSet defaultMask) {
    this.defaultMask = defaultMask;
  }

  public static Builder builder() {
    return new Builder();
  }

  public boolean drives(String jointName) {
    return defaultMask == null || defaultMask.contains(jointName);
  }

  public static final class Builder {
    private JointMask.JointMaskSet defaultMask;

    public Builder defaultMask(JointMask.JointMaskSet mask) {
      this.defaultMask = mask;
      return this;
    }

    public JointMaskEntry create() {
      return new JointMaskEntry(defaultMask);
    }
  }
}
