// Stand-in for HarmonyOS's ohos.agp.components.Component: a node of the component tree that keeps its
// position, layout config, padding, flags and listeners as plain values.
package ohos.agp.components;

import ohos.agp.animation.AnimatorProperty;
import ohos.app.Context;

public class Component {
    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 1;
    public static final int HIDE = 2;

    protected Context mContext;
    ComponentContainer mParent;
    ComponentContainer.LayoutConfig mLayoutConfig = new ComponentContainer.LayoutConfig(
            ComponentContainer.LayoutConfig.MATCH_CONTENT, ComponentContainer.LayoutConfig.MATCH_CONTENT);
    int mId;
    DraggedListener mDraggedListener;
    LayoutRefreshedListener mLayoutRefreshedListener;
    private Object mTag;
    private int mVisibility = VISIBLE;
    private boolean mEnabled = true;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private final int[] mPadding = new int[4];
    private final boolean[] mClip = new boolean[4];

    public Component(Context context) {
        this(context, null, "");
    }

    /**
     * AttrSet and style name are ignored here, so XML attributes such as padding or background are
     * not applied, unlike HarmonyOS, which reads them in this constructor.
     */
    public Component(Context context, AttrSet attrSet, String styleName) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public ComponentContainer getComponentParent() {
        return mParent;
    }

    public Component findComponentById(int id) {
        return mId == id ? this : null;
    }

    public void setLayoutConfig(ComponentContainer.LayoutConfig config) {
        mLayoutConfig = config;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setComponentPosition(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public void setTop(int top) {
        mTop = top;
    }

    public void setBottom(int bottom) {
        mBottom = bottom;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    public int getHeight() {
        return mBottom - mTop;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public void setPaddingLeft(int left) {
        mPadding[0] = left;
    }

    public void setPaddingTop(int top) {
        mPadding[1] = top;
    }

    public void setPaddingRight(int right) {
        mPadding[2] = right;
    }

    public void setPaddingBottom(int bottom) {
        mPadding[3] = bottom;
    }

    public int getPaddingLeft() {
        return mPadding[0];
    }

    public int getPaddingStart() {
        return mPadding[0];
    }

    public int getPaddingTop() {
        return mPadding[1];
    }

    public int getPaddingRight() {
        return mPadding[2];
    }

    public int getPaddingEnd() {
        return mPadding[2];
    }

    public int getPaddingBottom() {
        return mPadding[3];
    }

    public void setClipEnabled(boolean clip) {
        mClip[0] = clip;
    }

    public boolean getClipEnabled() {
        return mClip[0];
    }

    public void setClipToContourEnabled(boolean clip) {
        mClip[1] = clip;
    }

    public boolean isClipToContourEnabled() {
        return mClip[1];
    }

    public void setClipToChildBoundsEnabled(boolean clip) {
        mClip[2] = clip;
    }

    public boolean isClipToChildBoundsEnabled() {
        return mClip[2];
    }

    public void setClipToPaddingBoundsEnabled(boolean clip) {
        mClip[3] = clip;
    }

    public boolean isClipToPaddingBoundsEnabled() {
        return mClip[3];
    }

    public void setLayoutRefreshedListener(LayoutRefreshedListener listener) {
        mLayoutRefreshedListener = listener;
    }

    /**
     * The drag mode is ignored, so drags in any direction reach the listener, unlike HarmonyOS,
     * which delivers only drags along the given mode.
     */
    public void setDraggedListener(int dragMode, DraggedListener listener) {
        mDraggedListener = listener;
    }

    public AnimatorProperty createAnimatorProperty() {
        // The returned AnimatorProperty is not bound to this component, unlike HarmonyOS, where it
        // animates the component it came from.
        return new AnimatorProperty();
    }

    public interface ScrolledListener {
        void onContentScrolled(Component component, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void scrolledStageUpdate(Component component, int newStage);
    }

    public interface DraggedListener {
        void onDragDown(Component component, DragInfo dragInfo);

        void onDragStart(Component component, DragInfo dragInfo);

        void onDragUpdate(Component component, DragInfo dragInfo);

        void onDragEnd(Component component, DragInfo dragInfo);

        void onDragCancel(Component component, DragInfo dragInfo);
    }

    public interface LayoutRefreshedListener {
        void onRefreshed(Component component);
    }
}
