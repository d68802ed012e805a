// Stand-in for HarmonyOS's ohos.agp.components.LayoutManager: the list's layout kind, kept as a value.
package ohos.agp.components;

public class LayoutManager {
}
