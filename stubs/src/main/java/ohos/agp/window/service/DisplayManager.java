// Stand-in for HarmonyOS's ohos.agp.window.service.DisplayManager: gives the stand-in device's one display.
package ohos.agp.window.service;

import java.util.Optional;

import ohos.app.Context;

public class DisplayManager {
    private static final DisplayManager INSTANCE = new DisplayManager();
    private final Display mDisplay = new Display();

    public static DisplayManager getInstance() {
        return INSTANCE;
    }

    public Optional<Display> getDefaultDisplay(Context context) {
        return Optional.of(mDisplay);
    }
}
