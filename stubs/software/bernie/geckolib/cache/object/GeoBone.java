// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone: a bone.
package software.bernie.geckolib.cache.object;

import java.util.*;

public class GeoBone {
  private final GeoBone parent;
  private final String name;
  private final List<GeoBone> children = new ArrayList<>();
  private final List<GeoCube> cubes = new ArrayList<>();
  private float pivotX, pivotY, pivotZ, rotX, rotY, rotZ, initialRotX, initialRotY, initialRotZ;
  private boolean hidden;

  /**
   * Ignores mirror, inflate, dontRender and reset, which GeckoLib stores on the bone.
   */
  public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, Boolean dontRender, Boolean reset) {
    this.parent = parent;
    this.name = name;
  }

  public String getName() { return name; }
  public GeoBone getParent() { return parent; }
  public List<GeoBone> getChildBones() { return children; }
  public List<GeoCube> getCubes() { return cubes; }
  public float getRotX() { return rotX; }
  public float getRotY() { return rotY; }
  public float getRotZ() { return rotZ; }
  public float getPivotX() { return pivotX; }
  public float getPivotY() { return pivotY; }
  public float getPivotZ() { return pivotZ; }
  public boolean isHidden() { return hidden; }
  /**
   * Shares the hidden flag; GeckoLib keeps a separate children-hidden flag, though its setHidden
   * sets both.
   */
  public boolean isHidingChildren() { return hidden; }
  public void setHidden(boolean hidden) { this.hidden = hidden; }
  public void setPivotX(float pivot) { pivotX = pivot; }
  public void setPivotY(float pivot) { pivotY = pivot; }
  public void setPivotZ(float pivot) { pivotZ = pivot; }
  public void setRotX(float rot) { rotX = rot; }
  public void setRotY(float rot) { rotY = rot; }
  public void setRotZ(float rot) { rotZ = rot; }
  public void saveInitialSnapshot() {
    initialRotX = rotX;
    initialRotY = rotY;
    initialRotZ = rotZ;
  }
  public void resetToInitialSnapshot() {
    rotX = initialRotX;
    rotY = initialRotY;
    rotZ = initialRotZ;
  }
}
