/*
 * Static rules for round-shot calibers: which are valid, how many stack together, and a 0–1
 * position of a caliber that `scale` turns into a size factor.
 */
package me.calderia.siegeworks.gameplay.ammunition;

public final class RoundShotSize {

    public static final int MIN_CALIBER = 5;
    public static final int MAX_CALIBER = 490;
    public static final int STEP = 5;

    private RoundShotSize() {
    }

    public static boolean valid(int caliber) {
        return caliber >= MIN_CALIBER && caliber <= MAX_CALIBER && caliber % STEP == 0;
    }

    public static int stackLimit(int caliber) {
        // Bands are inclusive upper bounds, so 100 gives 16 and 101 gives 8.
        if (caliber <= 100) {
            return 16;
        }
        if (caliber <= 160) {
            return 8;
        }
        if (caliber <= 300) {
            return 4;
        }
        return 2;
    }

    public static double fraction(int caliber) {
        // 485 is MAX_CALIBER minus MIN_CALIBER, so 5 maps to 0 and 490 to 1, with values outside
        // clamped.
        return Math.max(0.0, Math.min(1.0, (caliber - MIN_CALIBER) / 485.0));
    }

    // Scale factor that maps the model's native diameter onto a size between 3 and that diameter, by caliber.
    public static double scale(int caliber, int count) {
        // Any count but 1 uses 8; caliber 250, count 1 gives (3 + 7 × 245/485) / 10 ≈ 0.65.
        double nativeDiameter = count == 1 ? 10.0 : 8.0;
        return (3.0 + (nativeDiameter - 3.0) * fraction(caliber)) / nativeDiameter;
    }
}
