// Stand-in for HarmonyOS's ohos.agp.utils.Color: an ARGB colour value.
package ohos.agp.utils;

public class Color {
    private final int mValue;

    public Color(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** "#RRGGBB" (opaque) or "#AARRGGBB" to ARGB. */
    public static int getIntColor(String color) {
        long value = Long.parseLong(color.substring(1), 16);
        return (int) (color.length() == 7 ? value | 0xFF000000L : value);
    }
}
