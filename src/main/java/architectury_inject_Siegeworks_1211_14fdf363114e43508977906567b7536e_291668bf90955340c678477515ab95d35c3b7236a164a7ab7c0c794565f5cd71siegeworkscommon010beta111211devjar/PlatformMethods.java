/*
 * Reports the loader target as the fixed string "neoforge"; nothing is detected at run time.
 */
package architectury_inject_Siegeworks_1211_14fdf363114e43508977906567b7536e_291668bf90955340c678477515ab95d35c3b7236a164a7ab7c0c794565f5cd71siegeworkscommon010beta111211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
