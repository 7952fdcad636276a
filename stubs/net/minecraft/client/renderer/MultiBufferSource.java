// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: buffers per render type that keep what was drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

@FunctionalInterface
public interface MultiBufferSource {
  static BufferSource immediate() {
    return new BufferSource();
  }

  VertexConsumer getBuffer(RenderType type);

  class BufferSource implements MultiBufferSource {
    public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
    public int batches;

    @Override
    public VertexConsumer getBuffer(RenderType type) {
      return buffers.computeIfAbsent(type, t -> new BufferBuilder());
    }

    public void endBatch() { batches++; }

    public List<BufferBuilder.Vertex> vertices(RenderType type) {
      BufferBuilder buffer = buffers.get(type);
      return buffer == null ? List.of() : buffer.vertices;
    }

  }
}
