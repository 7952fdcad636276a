// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: recording buffers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;

public interface MultiBufferSource {
  static BufferSource immediate() { return new BufferSource(); }

  VertexConsumer getBuffer(RenderType type);

  class BufferSource implements MultiBufferSource {
    public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
    public int batches;

    public VertexConsumer getBuffer(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }
    /**
     * Only counts batches; Minecraft uploads and draws the buffered vertices.
     */
    public void endBatch() { batches++; }
    public List<BufferBuilder.Vertex> vertices(RenderType type) { return buffers.containsKey(type) ? buffers.get(type).vertices : List.of(); }
  }
}
