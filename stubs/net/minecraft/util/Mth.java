// Stand-in for Minecraft's net.minecraft.util.Mth: the game's math helpers (exact Math-based versions).
package net.minecraft.util;

public final class Mth {
  public static final float PI = (float) Math.PI;
  public static final float HALF_PI = (float) (Math.PI / 2);
  public static final float TWO_PI = (float) (Math.PI * 2);
  public static final float DEG_TO_RAD = (float) (Math.PI / 180);
  public static final float EPSILON = 1.0E-5F;

  private Mth() {}

  public static float sin(float v) { return (float) Math.sin(v); }
  public static float cos(float v) { return (float) Math.cos(v); }
  public static float sqrt(float v) { return (float) Math.sqrt(v); }
  public static int floor(float v) { return (int) Math.floor(v); }
  public static int floor(double v) { return (int) Math.floor(v); }
  public static int ceil(float v) { return (int) Math.ceil(v); }
  public static int ceil(double v) { return (int) Math.ceil(v); }
  public static float abs(float v) { return Math.abs(v); }
  public static int abs(int v) { return Math.abs(v); }
  public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
  public static long clamp(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
  public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
  public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

  public static int wrapDegrees(int deg) {
    int r = deg % 360;
    if (r >= 180) r -= 360;
    if (r < -180) r += 360;
    return r;
  }
  public static float wrapDegrees(float deg) {
    float r = deg % 360.0F;
    if (r >= 180.0F) r -= 360.0F;
    if (r < -180.0F) r += 360.0F;
    return r;
  }
  public static double wrapDegrees(double deg) {
    double r = deg % 360.0;
    if (r >= 180.0) r -= 360.0;
    if (r < -180.0) r += 360.0;
    return r;
  }
  public static float approach(float v, float target, float step) {
    step = Math.abs(step);
    return v < target ? clamp(v + step, v, target) : clamp(v - step, target, v);
  }

  public static float lerp(float t, float a, float b) { return a + t * (b - a); }
  public static double lerp(double t, double a, double b) { return a + t * (b - a); }
  public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
  public static double rotLerp(double t, double a, double b) { return a + t * wrapDegrees(b - a); }
  public static double atan2(double y, double x) { return Math.atan2(y, x); }

  public static int color(float r, float g, float b) { return color(floor(r * 255), floor(g * 255), floor(b * 255)); }
  public static int color(int r, int g, int b) { return (r & 255) << 16 | (g & 255) << 8 | b & 255; }
}
