// Stand-in for HarmonyOS's ohos.agp.components.TableLayoutManager: a table layout kind, kept as a value.
package ohos.agp.components;

public class TableLayoutManager extends LayoutManager {
}
