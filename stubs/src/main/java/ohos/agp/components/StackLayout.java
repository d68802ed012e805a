// Stand-in for HarmonyOS's ohos.agp.components.StackLayout: a container whose children sit at its origin.
package ohos.agp.components;

import ohos.app.Context;

public class StackLayout extends ComponentContainer {
    public StackLayout(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    public StackLayout(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }
}
