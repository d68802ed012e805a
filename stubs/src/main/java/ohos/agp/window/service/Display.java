// Stand-in for HarmonyOS's ohos.agp.window.service.Display: the stand-in device's display and its densities.
package ohos.agp.window.service;

public class Display {
    private final Attributes mAttributes = new Attributes();

    Display() {
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    public static class Attributes {
        public final float densityPixels = 3.0f;
        public final float scalDensity = 3.6f;
    }
}
