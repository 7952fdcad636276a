// Stand-in for Minecraft's net.minecraft.world.inventory.DataSlot: one synced int of a menu.
package net.minecraft.world.inventory;

public abstract class DataSlot {
  public abstract int get();
  public abstract void set(int value);
  public static DataSlot standalone() {
    return new DataSlot() {
      private int value;
      public int get() { return value; }
      public void set(int v) { value = v; }
    };
  }
}
