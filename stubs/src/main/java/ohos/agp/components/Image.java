// Stand-in for HarmonyOS's ohos.agp.components.Image: a plain component.
package ohos.agp.components;

import ohos.app.Context;

public class Image extends Component {
    public Image(Context context, AttrSet attrSet) {
        super(context, attrSet, "");
    }
}
