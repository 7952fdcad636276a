// Stand-in for DataFixerUpper's com.mojang.serialization.Decoder: reads a value from a format.
package com.mojang.serialization;

public interface Decoder<A> {
    /** The stand-in's decoding primitive (the library's decode also hands back the rest of the input). */
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
