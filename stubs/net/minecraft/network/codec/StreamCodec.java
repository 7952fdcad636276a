// Stand-in for Minecraft's net.minecraft.network.codec.StreamCodec: a paired buffer encoder/decoder.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
  static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
    return new StreamCodec<>() {
      public V decode(B buffer) { return decoder.decode(buffer); }
      public void encode(B buffer, V value) { encoder.encode(buffer, value); }
    };
  }
  static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) { return of((b, v) -> encoder.encode(v, b), decoder); }
  default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
    return of((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
  }
}
