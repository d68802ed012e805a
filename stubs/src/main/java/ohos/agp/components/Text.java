// Stand-in for HarmonyOS's ohos.agp.components.Text: a component that keeps its text.
package ohos.agp.components;

import ohos.app.Context;

public class Text extends Component {
    private String mText = "";

    public Text(Context context) {
        this(context, null);
    }

    public Text(Context context, AttrSet attrSet) {
        super(context, attrSet, "");
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
