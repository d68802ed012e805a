// Stand-in for HarmonyOS's ohos.agp.components.Attr: one XML attribute's text, read as each kind of value.
package ohos.agp.components;

import ohos.agp.components.element.Element;
import ohos.agp.utils.Color;
import ohos.agp.window.service.Display;
import ohos.agp.window.service.DisplayManager;

public class Attr {
    private final String mValue;

    public Attr(String value) {
        mValue = value;
    }

    public String getStringValue() {
        return mValue;
    }

    public long getLongValue() {
        return Long.parseLong(mValue);
    }

    public float getFloatValue() {
        return Float.parseFloat(mValue);
    }

    public int getIntegerValue() {
        return Integer.parseInt(mValue);
    }

    public boolean getBoolValue() {
        return Boolean.parseBoolean(mValue);
    }

    public Color getColorValue() {
        return new Color(Color.getIntColor(mValue));
    }

    /**
     * Gives a blank Element whatever the text, unlike HarmonyOS, which builds one from the
     * attribute's resource or color.
     */
    public Element getElement() {
        return new Element();
    }

    public int getDimensionValue() {
        Display.Attributes display = DisplayManager.getInstance().getDefaultDisplay(null).get().getAttributes();
        float number = Float.parseFloat(mValue.replaceAll("[a-z]+$", ""));
        float scale = mValue.endsWith("vp") ? display.densityPixels : mValue.endsWith("fp") ? display.scalDensity : 1;
        return (int) (number * scale + 0.5f);
    }
}
