// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.RangedAttribute: an attribute clamped to a range.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
  private final double min, max;

  public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
    super(descriptionId, defaultValue);
    this.min = min;
    this.max = max;
  }
  public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
