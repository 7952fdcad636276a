// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem: matrices.
package com.mojang.blaze3d.systems;

import org.joml.*;

public final class RenderSystem {
  private static final Matrix4f MODEL_VIEW = new Matrix4f();

  /**
   * Stays identity; never updated.
   */
  public static Matrix4f getModelViewMatrix() { return MODEL_VIEW; }
}
