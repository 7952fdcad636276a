// Stand-in for Minecraft's net.minecraft.util.RandomSource: a seeded random number source.
package net.minecraft.util;

public interface RandomSource {
  static RandomSource create() { return new Simple(); }
  static RandomSource create(long seed) { Simple s = new Simple(); s.setSeed(seed); return s; }

  int nextInt(int bound);
  long nextLong();
  float nextFloat();
  double nextDouble();
  default double triangle(double mid, double spread) { return mid + spread * (nextDouble() - nextDouble()); }

  final class Simple extends java.util.Random implements RandomSource {}
}
