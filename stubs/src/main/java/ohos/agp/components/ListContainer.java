// Stand-in for HarmonyOS's ohos.agp.components.ListContainer: binds the provider's items from the first
// visible position on while they fit its height, and keeps its other settings as values.
package ohos.agp.components;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import ohos.agp.components.element.Element;
import ohos.agp.utils.Color;
import ohos.app.Context;

public class ListContainer extends ComponentContainer {
    final List<ScrolledListener> mScrolledListeners = new ArrayList<>();
    private final List<ItemVisibilityChangedListener> mVisibilityListeners = new ArrayList<>();
    private Map<Component, Integer> mItemTypes = new IdentityHashMap<>();
    private BaseItemProvider mProvider;
    private int mFirst;
    private LayoutManager mLayoutManager;
    private ItemClickedListener mItemClickedListener;
    private ItemLongClickedListener mItemLongClickedListener;
    private ItemSelectedListener mItemSelectedListener;
    private ScrollListener mScrollListener;
    private int mContentStartOffset;
    private int mContentEndOffset;
    private int mExtraItemsNumber;
    private boolean mReboundEffect;
    private ReboundEffectParams mReboundEffectParams;
    private Color mShaderColor;
    private int mOrientation = 1;
    private Element mBoundary;
    private boolean mHeaderBoundarySwitch;
    private boolean mFooterBoundarySwitch;
    private boolean mBoundarySwitch;
    private Color mBoundaryColor;
    private int mBoundaryThickness;
    private int mSelectedItemIndex = -1;
    private String mTextFilter;

    public ListContainer(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }

    void bind() {
        List<Component> reusable = new ArrayList<>(mChildren);
        Map<Component, Integer> oldTypes = mItemTypes;
        mItemTypes = new IdentityHashMap<>();
        mChildren.forEach(child -> child.mParent = null);
        mChildren.clear();
        int count = mProvider == null ? 0 : mProvider.getCount();
        mFirst = Math.max(0, Math.min(mFirst, count - 1));
        int height = getHeight();
        for (int position = mFirst, used = 0; position < count && (height == 0 || used < height); position++) {
            int type = mProvider.getItemComponentType(position);
            Component reused = reusable.stream().filter(c -> oldTypes.get(c) == type).findFirst().orElse(null);
            reusable.remove(reused);
            Component item = mProvider.getComponent(position, reused, this);
            mItemTypes.put(item, type);
            item.mParent = this;
            mChildren.add(item);
            used += Device.size(item.mLayoutConfig.height, height, item, false);
        }
    }

    public void setItemProvider(BaseItemProvider provider) {
        mProvider = provider;
        provider.mList = this;
        mFirst = 0;
        bind();
    }

    public BaseItemProvider getItemProvider() {
        return mProvider;
    }

    public void setScrolledListener(ScrolledListener listener) {
        if (!mScrolledListeners.contains(listener)) {
            mScrolledListeners.add(listener);
        }
    }

    public void removeScrolledListener(ScrolledListener listener) {
        mScrolledListeners.remove(listener);
    }

    public void scrollTo(int position) {
        int old = mFirst;
        // Listeners get item positions as scrollY and oldScrollY, unlike HarmonyOS, which reports
        // pixel offsets.
        mFirst = position;
        bind();
        for (ScrolledListener listener : new ArrayList<>(mScrolledListeners)) {
            listener.onContentScrolled(this, 0, mFirst, 0, old);
        }
    }

    public void scrollToCenter(int position) {
        scrollTo(Math.max(0, position - getVisibleIndexCount() / 2));
    }

    public boolean canScroll(int direction) {
        return direction == 2 ? getLastVisibleItemPosition() < mProvider.getCount() - 1 : mFirst > 0;
    }

    public int getVisibleIndexCount() {
        return mChildren.size();
    }

    public int getItemPosByVisibleIndex(int index) {
        return index >= 0 && index < mChildren.size() ? mFirst + index : -1;
    }

    public int getFirstVisibleItemPosition() {
        return getItemPosByVisibleIndex(0);
    }

    public int getLastVisibleItemPosition() {
        return getItemPosByVisibleIndex(mChildren.size() - 1);
    }

    public int getCenterFocusablePosition() {
        return getItemPosByVisibleIndex(mChildren.size() / 2);
    }

    public int getIndexForComponent(Component component) {
        return getItemPosByVisibleIndex(mChildren.indexOf(component));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setItemClickedListener(ItemClickedListener listener) {
        mItemClickedListener = listener;
    }

    public boolean executeItemClick(Component component, int position, long id) {
        if (mItemClickedListener == null) {
            return false;
        }
        mItemClickedListener.onItemClicked(this, component, position, id);
        return true;
    }

    /**
     * Stored only: this stub never calls item long-click, selection or scroll-finished listeners,
     * while HarmonyOS calls them on long presses, selection changes and the end of a scroll.
     */
    public void setItemLongClickedListener(ItemLongClickedListener listener) {
        mItemLongClickedListener = listener;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * These listeners are never called here, unlike HarmonyOS, which reports items entering and
     * leaving the visible range.
     */
    public void addItemVisibilityChangedListener(ItemVisibilityChangedListener listener) {
        mVisibilityListeners.add(listener);
    }

    public void removeItemVisibilityChangedListener(ItemVisibilityChangedListener listener) {
        mVisibilityListeners.remove(listener);
    }

    /**
     * Content offsets, extra items, rebound, shader, boundary and orientation settings are only
     * stored and never affect binding or placement here, while HarmonyOS applies them.
     */
    public void setContentStartOffSet(int offset) {
        mContentStartOffset = offset;
    }

    public void setContentEndOffSet(int offset) {
        mContentEndOffset = offset;
    }

    public void setContentOffSet(int start, int end) {
        mContentStartOffset = start;
        mContentEndOffset = end;
    }

    public int getContentStartOffset() {
        return mContentStartOffset;
    }

    public int getContentEndOffset() {
        return mContentEndOffset;
    }

    public void setExtraItemsNumber(int number) {
        mExtraItemsNumber = number;
    }

    public int getExtraItemsNumber() {
        return mExtraItemsNumber;
    }

    public void setReboundEffect(boolean reboundEffect) {
        mReboundEffect = reboundEffect;
    }

    public boolean getReboundEffect() {
        return mReboundEffect;
    }

    public void setReboundEffectParams(int mode, float springOffset, int duration) {
        mReboundEffectParams = new ReboundEffectParams(mode, springOffset, duration);
    }

    public void setReboundEffectParams(ReboundEffectParams params) {
        mReboundEffectParams = params;
    }

    public ReboundEffectParams getReboundEffectParams() {
        return mReboundEffectParams;
    }

    public void setShaderColor(Color color) {
        mShaderColor = color;
    }

    public Color getShaderColor() {
        return mShaderColor;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setBoundary(Element element) {
        mBoundary = element;
    }

    public Element getBoundary() {
        return mBoundary;
    }

    public void setHeaderBoundarySwitch(boolean on) {
        mHeaderBoundarySwitch = on;
    }

    public boolean getHeaderBoundarySwitch() {
        return mHeaderBoundarySwitch;
    }

    public void setFooterBoundarySwitch(boolean on) {
        mFooterBoundarySwitch = on;
    }

    public boolean getFooterBoundarySwitch() {
        return mFooterBoundarySwitch;
    }

    public void setBoundarySwitch(boolean on) {
        mBoundarySwitch = on;
    }

    public boolean getBoundarySwitch() {
        return mBoundarySwitch;
    }

    public void setBoundaryColor(Color color) {
        mBoundaryColor = color;
    }

    public Color getBoundaryColor() {
        return mBoundaryColor;
    }

    public void setBoundaryThickness(int thickness) {
        mBoundaryThickness = thickness;
    }

    public int getBoundaryThickness() {
        return mBoundaryThickness;
    }

    public void setSelectedItemIndex(int index) {
        mSelectedItemIndex = index;
    }

    public int getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    public void setTextFilter(String filter) {
        mTextFilter = filter;
    }

    public String getTextFilter() {
        return mTextFilter;
    }

    public static class ReboundEffectParams {
        private final int mMode;
        private final float mSpringOffset;
        private final int mDuration;

        public ReboundEffectParams(int mode, float springOffset, int duration) {
            mMode = mode;
            mSpringOffset = springOffset;
            mDuration = duration;
        }
    }

    public interface ItemClickedListener {
        void onItemClicked(ListContainer list, Component component, int position, long id);
    }

    public interface ItemLongClickedListener {
        boolean onItemLongClicked(ListContainer list, Component component, int position, long id);
    }

    public interface ItemSelectedListener {
        void onItemSelected(ListContainer list, Component component, int position, long id);
    }

    public interface ItemVisibilityChangedListener {
        void onItemAdded(Component component, int position);

        void onItemRemoved(Component component, int position);
    }

    public interface ScrollListener {
        void onScrollFinished();
    }
}
