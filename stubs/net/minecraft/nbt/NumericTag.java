// Stand-in for Minecraft's net.minecraft.nbt.NumericTag: base of the six number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
  public abstract Number getAsNumber();
  public long getAsLong() { return getAsNumber().longValue(); }
  public int getAsInt() { return getAsNumber().intValue(); }
  public double getAsDouble() { return getAsNumber().doubleValue(); }
  public float getAsFloat() { return getAsNumber().floatValue(); }
  @Override public Tag copy() { return this; }
  @Override public String getAsString() { return getAsNumber().toString(); }
  @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber()); }
  @Override public int hashCode() { return getAsNumber().hashCode(); }
}
