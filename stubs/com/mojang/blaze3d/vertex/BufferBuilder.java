// Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder: records vertices.
package com.mojang.blaze3d.vertex;

import java.util.*;

/**
 * Keeps vertices as objects in a public list, ignoring any vertex format, so tests can read them.
 */
public class BufferBuilder implements VertexConsumer {
  public static final class Vertex {
    public float x, y, z, u, v, nx, ny, nz;
    public int color = -1, overlay, light;
  }

  public final List<Vertex> vertices = new ArrayList<>();
  private Vertex last;

  public VertexConsumer addVertex(float x, float y, float z) {
    vertices.add(last = new Vertex());
    last.x = x;
    last.y = y;
    last.z = z;
    return this;
  }

  public VertexConsumer setColor(int red, int green, int blue, int alpha) { last.color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255; return this; }
  public VertexConsumer setUv(float u, float v) { last.u = u; last.v = v; return this; }
  public VertexConsumer setUv1(int u, int v) { last.overlay = u & 0xFFFF | v << 16; return this; }
  public VertexConsumer setUv2(int u, int v) { last.light = u & 0xFFFF | v << 16; return this; }
  public VertexConsumer setNormal(float x, float y, float z) { last.nx = x; last.ny = y; last.nz = z; return this; }
}
