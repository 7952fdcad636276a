// Stand-in for DataFixerUpper's com.mojang.serialization.Decoder: decoder.
package com.mojang.serialization;

public interface Decoder<A> {
  <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
