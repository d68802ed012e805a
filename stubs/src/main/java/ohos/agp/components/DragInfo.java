// Stand-in for HarmonyOS's ohos.agp.components.DragInfo: the offsets of one step of a drag.
package ohos.agp.components;

public class DragInfo {
    public final double xOffset;
    public final double yOffset;

    DragInfo(double yOffset) {
        this.xOffset = 0;
        this.yOffset = yOffset;
    }
}
