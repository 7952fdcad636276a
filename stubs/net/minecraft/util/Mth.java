// Stand-in for Minecraft's net.minecraft.util.Mth: the game's math helpers (exact Math-based versions).
package net.minecraft.util;

public final class Mth {
  public static final float PI = (float) Math.PI, HALF_PI = PI / 2, TWO_PI = PI * 2, DEG_TO_RAD = PI / 180;

  /**
   * Here sin and cos are exact; vanilla reads both from a 65536-entry table, so results can differ
   * slightly.
   */
  public static float sin(float v) { return (float) Math.sin(v); }
  public static float cos(float v) { return (float) Math.cos(v); }
  public static int floor(double v) { return (int) Math.floor(v); }
  public static int ceil(double v) { return (int) Math.ceil(v); }
  public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
  public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
  public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
  public static float wrapDegrees(float deg) { return (float) wrapDegrees((double) deg); }
  public static double wrapDegrees(double deg) { double r = deg % 360.0; return r >= 180 ? r - 360 : r < -180 ? r + 360 : r; }
  public static float approach(float v, float target, float step) { step = Math.abs(step); return v < target ? Math.min(v + step, target) : Math.max(v - step, target); }
  public static float lerp(float t, float a, float b) { return a + t * (b - a); }
  public static double lerp(double t, double a, double b) { return a + t * (b - a); }
  public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
  public static double rotLerp(double t, double a, double b) { return a + t * wrapDegrees(b - a); }
  public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
