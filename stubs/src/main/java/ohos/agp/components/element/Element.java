// Stand-in for HarmonyOS's ohos.agp.components.element.Element: a drawable, kept as a value.
package ohos.agp.components.element;

public class Element {
}
