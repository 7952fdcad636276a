// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone: a named bone with pivot, transforms, children and cubes.
package software.bernie.geckolib.cache.object;

import java.util.*;

import org.joml.*;

public class GeoBone {
  private final GeoBone parent;
  private final String name;
  private final List<GeoBone> children = new ArrayList<>();
  private final List<GeoCube> cubes = new ArrayList<>();
  private float pivotX, pivotY, pivotZ, posX, posY, posZ, rotX, rotY, rotZ;
  private float scaleX = 1, scaleY = 1, scaleZ = 1;
  private boolean hidden, childrenHidden, trackingMatrices;
  private final Matrix4f modelSpaceMatrix = new Matrix4f();
  private final Matrix4f localSpaceMatrix = new Matrix4f();
  private final Matrix4f worldSpaceMatrix = new Matrix4f();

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
  public float getPosX() { return posX; }
  public float getPosY() { return posY; }
  public float getPosZ() { return posZ; }
  public float getScaleX() { return scaleX; }
  public float getScaleY() { return scaleY; }
  public float getScaleZ() { return scaleZ; }
  public float getPivotX() { return pivotX; }
  public float getPivotY() { return pivotY; }
  public float getPivotZ() { return pivotZ; }
  public boolean isHidden() { return hidden; }
  public boolean isHidingChildren() { return childrenHidden; }
  public void setChildrenHidden(boolean hideChildren) { childrenHidden = hideChildren; }
  public boolean isTrackingMatrices() { return trackingMatrices; }
  public void setModelSpaceMatrix(Matrix4f matrix) { modelSpaceMatrix.set(matrix); }
  public void setLocalSpaceMatrix(Matrix4f matrix) { localSpaceMatrix.set(matrix); }
  public void setWorldSpaceMatrix(Matrix4f matrix) { worldSpaceMatrix.set(matrix); }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
    setChildrenHidden(hidden);
  }

  @Override
  public String toString() {
    return "GeoBone[" + name + "]";
  }
}
