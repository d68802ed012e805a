/*
 * Wraps a paged list in a stack layout that adds pull-to-refresh, load-more and holders for
 * progress, empty and error placeholders. The constructor inflates a fixed layout and finds in it
 * the swipe-refresh layout, the inner HiListContainer and three StackLayout holders. It then gives
 * the list a HiProvider and one scroll listener that relays events to the listeners registered
 * here. Most public methods forward straight to the inner list, so padding, child queries and
 * component removal act on the list rather than on this layout. Paging state lives in pageIndex: a
 * refresh resets it to 1, each accepted load-more adds 1, and addAll reads it to decide whether to
 * replace the items or append them. Fetched data comes back through addAll, which also ends the
 * refresh or load-more that asked for it.
 */
package mitavan.component.list;

import java.util.ArrayList;
import java.util.List;

import ohos.agp.components.AttrSet;
import ohos.agp.components.BaseItemProvider;
import ohos.agp.components.Component;
import ohos.agp.components.LayoutManager;
import ohos.agp.components.LayoutScatter;
import ohos.agp.components.ListContainer;
import ohos.agp.components.StackLayout;
import ohos.agp.components.element.Element;
import ohos.agp.utils.Color;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

import mitavan.component.refresh.HeadRefreshComponent;
import mitavan.component.refresh.IRefresh;
import mitavan.component.refresh.SwipeRefreshLayout;
import mitavan.component.refresh.TextHeadRefreshComponent;
import mitavan.component.utils.AttrUtil;

/**
 * Implements the refresh listener itself so that the swipe layout calls this class first, and it
 * can turn a refresh away while a load-more is running before passing it to the caller's listener.
 */
public class EasyListContainer extends StackLayout implements IRefresh.RefreshListener{


    /**
     * The inner list that nearly every public method delegates to; it is assigned in initView, so
     * it is null until the constructor has inflated the layout.
     */
    private HiListContainer mListContainer;
    /**
     * Bound to the main event runner; onRefresh uses it to queue refreshFinish instead of running
     * it inline.
     */
    private EventHandler mEventHandler;
    /**
     * The caller's refresh listener; the swipe layout never calls it directly, only through this
     * class's onRefresh.
     */
    private IRefresh.RefreshListener mRefreshListener;
    protected int mPadding;
    /**
     * Written only by setPadding; the padding getters read the inner list instead, and the
     * single-side setters such as setPaddingTop don't update these fields.
     */
    protected int mPaddingTop;
    protected int mPaddingBottom;
    protected int mPaddingLeft;
    protected int mPaddingRight;
    /**
     * One-based page counter shared by refresh, load-more and addAll; addAll treats the value 1 as
     * the first page and replaces the items, and any higher value as a later page and appends.
     */
    private int pageIndex = 1;
    /**
     * Layout resource ids read from the XML attributes; 0 means no custom layout was given, and
     * initView then leaves that holder as the fixed layout inflated it.
     */
    private int mProgressId;
    private int mEmptyId;
    private int mErrorId;

    /**
     * Found in the inflated layout; it receives this object as its refresh listener and is told to
     * finish refreshing by onRefresh and addAll.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts as a TextHeadRefreshComponent; the load-more callbacks read its state to refuse
     * loading while a refresh is shown.
     */
    private HeadRefreshComponent mHeadRefreshComponent;
    public EasyListContainer(Context context) {
        this(context, null);
    }



    /**
     * Used when inflating from XML; the attribute set supplies the optional progress, error and
     * empty layout ids.
     */
    public EasyListContainer(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    /**
     * The order is required: initAttrs sets the layout ids that initView reads, and
     * initListContainer uses the list that initView finds.
     */
    public EasyListContainer(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
        initAttrs(attrSet);
        initView();
        pageIndex = 1;
        mEventHandler = new EventHandler(EventRunner.getMainEventRunner());
        initListContainer();

    }

    /**
     * Keeps the four values in the fields and applies them to the inner list, so the padding
     * surrounds the list items rather than this layout.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.mPaddingLeft = left;
        this.mPaddingTop = top;
        this.mPaddingRight = right;
        this.mPaddingBottom = bottom;
        this.mListContainer.setPadding(mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
    }

    /**
     * Reads from the inner list, so it reflects padding set through setPadding or through any
     * single-side setter.
     */
    public int getPaddingBottom() {
        return mListContainer.getPaddingBottom();
    }

    public int getPaddingEnd() {
        return mListContainer.getPaddingEnd();
    }

    public int getPaddingLeft() {
        return mListContainer.getPaddingLeft();
    }

    public int getPaddingRight() {
        return mListContainer.getPaddingRight();
    }

    public int getPaddingStart() {
        return mListContainer.getPaddingStart();
    }

    public int getPaddingTop() {
        return mListContainer.getPaddingTop();
    }

    public void setPaddingTop(int top) {
        mListContainer.setPaddingTop(top);
    }

    public void setPaddingBottom(int bottom) {
        mListContainer.setPaddingBottom(bottom);
    }

    public void setPaddingLeft(int left) {
        mListContainer.setPaddingLeft(left);
    }

    public void setPaddingRight(int right) {
        mListContainer.setPaddingRight(right);
    }

    public void setEnabled(boolean enable) {
        mListContainer.setEnabled(enable);
    }

    public void setClipEnabled(boolean clip) {
        mListContainer.setClipEnabled(clip);
    }

    public boolean getClipEnabled() {
        return mListContainer.getClipEnabled();
    }

    public boolean isEnabled() {
        return mListContainer.isEnabled();
    }

    public void setClipToContourEnabled(boolean enable) {
        mListContainer.setClipToContourEnabled(enable);
    }

    public boolean isClipToContourEnabled() {
        return mListContainer.isClipToContourEnabled();
    }

    public void setClipToChildBoundsEnabled(boolean boundChild) {
        mListContainer.setClipToChildBoundsEnabled(boundChild);
    }

    public boolean isClipToChildBoundsEnabled() {
        return mListContainer.isClipToChildBoundsEnabled();
    }

    public void setClipToPaddingBoundsEnabled(boolean boundPadding) {
        mListContainer.setClipToPaddingBoundsEnabled(boundPadding);
    }

    public boolean isClipToPaddingBoundsEnabled() {
        return mListContainer.isClipToPaddingBoundsEnabled();
    }



    /**
     * Relayed by the scroll listener installed in initListContainer, in the order added; the same
     * listener can be added twice and is then called twice, remove drops one occurrence, and null
     * entries are skipped when relaying.
     */
    protected ArrayList<ScrolledListener> mExternalScrolledListenerList = new ArrayList<>();

    public void addOnScrollListener(ScrolledListener scrolledListener) {
        mExternalScrolledListenerList.add(scrolledListener);
    }

    public void removeOnScrollListener(ScrolledListener scrolledListener) {
        mExternalScrolledListenerList.remove(scrolledListener);
    }

    public void removeAllScrolledListeners() {
        mExternalScrolledListenerList.clear();
    }

    /**
     * 设置列表的布局管理器
     * @param layoutManager LayoutManager
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        // Passed straight to the inner list; this layout's own children are arranged by the
        // inflated layout, not by this manager.
        mListContainer.setLayoutManager(layoutManager);
    }

    /**
    * 滚动到指定位置
     * @param loc 目标位置
    */
    public void scrollTo(int loc) {
        mListContainer.scrollTo(loc);
    }

    /**
    *设置内容偏移量的起始值
     * @param offSet 偏移量
    */
    public void setContentStartOffSet(int offSet) {
        mListContainer.setContentStartOffSet(offSet);
    }

    /**
    *设置内容偏移量的结束值
     * @param offSet 偏移量
    */
    public void setContentEndOffSet(int offSet) {
        mListContainer.setContentEndOffSet(offSet);
    }

    public void setContentOffSet(int start, int end) {
        mListContainer.setContentOffSet(start,end);
    }

    public int getContentStartOffset() {
        return mListContainer.getContentStartOffset();
    }

    public int getContentEndOffset() {
        return mListContainer.getContentEndOffset();
    }

    public void scrollToCenter(int position) {
        mListContainer.scrollToCenter(position);
    }

    public void setItemClickedListener(ListContainer.ItemClickedListener listener) {
        mListContainer.setItemClickedListener(listener);
    }

    public boolean executeItemClick(Component component, int position, long id) {
        return mListContainer.executeItemClick(component,position,id);
    }

    public void setItemLongClickedListener(ListContainer.ItemLongClickedListener listener) {
        mListContainer.setItemLongClickedListener(listener);
    }

    public void setScrollListener(ListContainer.ScrollListener scrollListener) {
        mListContainer.setScrollListener(scrollListener);
    }

    public void setItemSelectedListener(ListContainer.ItemSelectedListener listener) {
        mListContainer.setItemSelectedListener(listener);
    }

    /**
     * These child overrides act on the inner list, so the refresh layout and placeholder holders
     * that actually sit in this layout are neither counted nor removed through them.
     */
    @Override
    public void removeComponent(Component component) {
        mListContainer.removeComponent(component);
    }

    public void removeComponentAt(int index) {
        mListContainer.removeComponentAt(index);
    }

    public void removeComponentById(int compId) {
        mListContainer.removeComponentById(compId);
    }

    public void removeComponents(int startIndex, int childCount) {
        mListContainer.removeComponents(startIndex,childCount);
    }

    @Override
    public void removeAllComponents() {
        mListContainer.removeAllComponents();
    }

    @Override
    public int getChildCount() {
        // Counts the children of the inner list, not the components held directly by this layout.
        return mListContainer.getChildCount();
    }

    @Override
    public Component getComponentAt(int idx) {
        return mListContainer.getComponentAt(idx);
    }

    public void setExtraItemsNumber(int number) {
        mListContainer.setExtraItemsNumber(number);
    }

    public int getExtraItemsNumber() {
        return mListContainer.getExtraItemsNumber();
    }

    public void addItemVisibilityChangedListener(ListContainer.ItemVisibilityChangedListener listener) {
        mListContainer.addItemVisibilityChangedListener(listener);
    }

    public void removeItemVisibilityChangedListener(ListContainer.ItemVisibilityChangedListener listener) {
        mListContainer.removeItemVisibilityChangedListener(listener);
    }

    public int getIndexForComponent(Component component) {
        return mListContainer.getIndexForComponent(component);
    }

    @Deprecated
    public int getLastVisibleItemPosition() {
        return mListContainer.getLastVisibleItemPosition();
    }

    @Deprecated
    public int getFirstVisibleItemPosition() {
        return mListContainer.getFirstVisibleItemPosition();
    }

    public int getItemPosByVisibleIndex(int loc) {
        return mListContainer.getItemPosByVisibleIndex(loc);
    }

    public int getVisibleIndexCount() {
        return mListContainer.getVisibleIndexCount();
    }

    public int getCenterFocusablePosition() {
        return mListContainer.getCenterFocusablePosition();
    }

    public void setReboundEffect(boolean reboundEffect) {
        mListContainer.setReboundEffect(reboundEffect);
    }

    public boolean getReboundEffect() {
        return mListContainer.getReboundEffect();
    }

    public void setShaderColor(Color shaderColor) {
        mListContainer.setShaderColor(shaderColor);
    }

    public Color getShaderColor() {
        return mListContainer.getShaderColor();
    }

    public void setOrientation(int orientation) {
        mListContainer.setOrientation(orientation);
    }

    public void setBoundary(Element element) {
        mListContainer.setBoundary(element);
    }

    public Element getBoundary() {
        return mListContainer.getBoundary();
    }

    public void setFooterBoundarySwitch(boolean isActivation) {
        mListContainer.setFooterBoundarySwitch(isActivation);
    }

    public boolean getFooterBoundarySwitch() {
        return mListContainer.getFooterBoundarySwitch();
    }

    public void setHeaderBoundarySwitch(boolean isActivation) {
        mListContainer.setHeaderBoundarySwitch(isActivation);
    }

    public boolean getHeaderBoundarySwitch() {
        return mListContainer.getHeaderBoundarySwitch();
    }

    public void setBoundarySwitch(boolean boundarySwitch) {
        mListContainer.setBoundarySwitch(boundarySwitch);
    }

    public boolean getBoundarySwitch() {
        return mListContainer.getBoundarySwitch();
    }

    public void setBoundaryColor(Color boundaryColor) {
        mListContainer.setBoundaryColor(boundaryColor);
    }

    public Color getBoundaryColor() {
        return mListContainer.getBoundaryColor();
    }

    public void setBoundaryThickness(int boundaryThickness) {
        mListContainer.setBoundaryThickness(boundaryThickness);
    }

    public int getBoundaryThickness() {
        return mListContainer.getBoundaryThickness();
    }

    public void setSelectedItemIndex(int index) {
        mListContainer.setSelectedItemIndex(index);
    }

    public int getSelectedItemIndex() {
        return mListContainer.getSelectedItemIndex();
    }

    public void setTextFilter(String filter) {
        mListContainer.setTextFilter(filter);
    }

    public String getTextFilter() {
        return mListContainer.getTextFilter();
    }

    public BaseItemProvider getItemProvider() {
        return mListContainer.getItemProvider();
    }

    /**
     * Only a HiProvider is accepted here because addAll reaches the provider through
     * getHiProvider, which casts it.
     */
    public void setItemProvider(HiProvider provider) {
        mListContainer.setItemProvider(provider);
    }

    public int getOrientation() {
        return mListContainer.getOrientation();
    }

    public void setReboundEffectParams(int mode, float springOffset, int duration) {
        mListContainer.setReboundEffectParams(mode,springOffset,duration);
    }

    public void setReboundEffectParams(ListContainer.ReboundEffectParams reboundEffectParams) {
        mListContainer.setReboundEffectParams(reboundEffectParams);
    }

    public ListContainer.ReboundEffectParams getReboundEffectParams() {
        return mListContainer.getReboundEffectParams();
    }

    public void moveChildToFront(Component component) {
        mListContainer.moveChildToFront(component);
    }

    //加载中的布局
    private StackLayout mProgressLayout;
    //没有数据时的布局
    private StackLayout mEmptyLayout;
    //出错时的布局
    private StackLayout mErrorLayout;


    /**
     * Null throws NullPointerException; the holder's previous content is replaced, and it stays
     * hidden until addAll meets a first page with no data and an empty provider.
     */
    public void setEmptyComponent(Component emptyComponent) {
        if (emptyComponent == null) {
            throw new NullPointerException("emptyComponent不能为空");
        }
        mEmptyLayout.removeAllComponents();
        mEmptyLayout.addComponent(emptyComponent);
        mEmptyLayout.setVisibility(HIDE);
    }

    /**
     * Unlike the empty and error holders, this one is made visible at once; the next addAll hides
     * it again.
     */
    public void setProgressComponent(Component progressComponent) {
        if (progressComponent == null) {
            throw new NullPointerException("progressComponent不能为空");
        }
        mProgressLayout.removeAllComponents();
        mProgressLayout.addComponent(progressComponent);
        mProgressLayout.setVisibility(VISIBLE);
    }

    /**
     * Null throws NullPointerException; the holder's previous content is replaced, and it stays
     * hidden after this call.
     */
    public void setErrorComponent(Component errorComponent) {
        if (errorComponent == null) {
            throw new NullPointerException("errorComponent不能为空");
        }
        mErrorLayout.removeAllComponents();
        mErrorLayout.addComponent(errorComponent);
        mErrorLayout.setVisibility(HIDE);
    }

    /**
     * Any id of 0 or below throws NullPointerException rather than an argument exception; a valid
     * layout is inflated straight into the cleared holder, which is then hidden.
     */
    public void setEmptyLayoutId(int layoutId) {
        if (layoutId <= 0) {
            throw new NullPointerException("布局文件不能为空");
        }
        mEmptyLayout.removeAllComponents();
        LayoutScatter.getInstance(getContext()).
                parse(layoutId, mEmptyLayout, true);

        mEmptyLayout.setVisibility(HIDE);
    }

    /**
     * Same checks as setEmptyLayoutId, but the holder is shown once the layout is inflated, and
     * addAll hides it.
     */
    public void setProgressLayoutId(int layoutId) {
        if (layoutId <= 0) {
            throw new NullPointerException("布局文件不能为空");
        }
        mProgressLayout.removeAllComponents();
        LayoutScatter.getInstance(getContext()).
                parse(layoutId, mProgressLayout, true);
        mProgressLayout.setVisibility(VISIBLE);
    }

    public void setErrorLayoutId(int layoutId) {
        if (layoutId <= 0) {
            throw new NullPointerException("布局文件不能为空");
        }
        mErrorLayout.removeAllComponents();
        LayoutScatter.getInstance(getContext()).
                parse(layoutId, mErrorLayout, true);

        mErrorLayout.setVisibility(HIDE);
    }


    /**
     * A null listener is ignored and the previous one is kept; otherwise this object, not the
     * caller's listener, is registered with the swipe layout so that onRefresh can filter
     * refreshes.
     */
    public void setRefreshListener(IRefresh.RefreshListener refreshListener) {
        if (refreshListener != null) {
            mSwipeRefreshLayout.setRefreshListener(this);
            mSwipeRefreshLayout.setDraggedListener();
            this.mRefreshListener = refreshListener;
        }
    }



    @Override
    public void onRefresh() {
        //正在加载更多
        if (mListContainer.isLoadMore()) {
            // refreshFinish is queued on the main runner, so it runs after this callback has
            // returned rather than inside it.
            mEventHandler.postTask(() -> {
                mSwipeRefreshLayout.refreshFinish();
            });
            return ;
        }
        // Reset before the caller reloads, so that the following addAll sees the first page and
        // replaces the items.
        pageIndex = 1;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    /**
     * 加载更多的组件
     * @param loadMoreComponent 被制定加载更多布局的组件
     * @param loadMoreListener 加载更多监听
     */
    public void setLoadMoreComponent(Component loadMoreComponent, LoadMoreListener loadMoreListener) {
        mListContainer.setLoadMoreComponent(loadMoreComponent, () -> {
            if (mHeadRefreshComponent.getState() == HeadRefreshComponent.RefreshState.STATE_REFRESH) {
                mListContainer.loadFinish(false);
            } else {
                pageIndex += 1;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 设置加载部分的布局文件
     * @param loadMoreLayoutId  xmL
     * @param loadMoreListener 加载更多监听
     */
    public void setLoadMoreLayoutId(int loadMoreLayoutId, LoadMoreListener loadMoreListener) {
        // Same callback as setLoadMoreComponent, with the load-more view inflated from a layout
        // id; the return inside the refresh branch changes nothing, as the else would be skipped
        // anyway.
        mListContainer.setLoadMoreLayoutId(loadMoreLayoutId, () -> {
            if (mHeadRefreshComponent.getState() == HeadRefreshComponent.RefreshState.STATE_REFRESH) {
                mListContainer.loadFinish(false);
                return ;
            } else {
                pageIndex += 1;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setNoMoreLayoutId(int layoutId) {
        mListContainer.setNoMoreLayoutId(layoutId);
    }

    public void setNoMoreComponent(Component component) {
        mListContainer.setNoMoreComponent(component);
    }

    /**
     * The load-more callbacks call getState on this component each time they fire, so a new head
     * both draws the refresh and decides whether a load-more is accepted.
     */
    public void setHeadRefreshComponent(HeadRefreshComponent headRefreshComponent) {
        mHeadRefreshComponent = headRefreshComponent;
        mSwipeRefreshLayout.setHeadRefreshComponent(mHeadRefreshComponent);
    }


    public void setPreFetchSize(int preFetchSize) {
        mListContainer.setPreFetchSize(preFetchSize);
    }

    /**
     *  列表中添加内容
     * @param dataItems 添加进列表的内容
     */
    public void addAll(List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> dataItems) {
        HiProvider provider = getHiProvider();
        boolean hasMore = dataItems != null && !dataItems.isEmpty();
        boolean isFirstPage = pageIndex == 1;
        mProgressLayout.setVisibility(HIDE);
        if (isFirstPage) {
            mSwipeRefreshLayout.refreshFinish();
            if (hasMore) {
                mEmptyLayout.setVisibility(HIDE);
                provider.clearItems();
                provider.addItems(dataItems,true);
            } else if (provider.getItemCount() <= 0) {
                mEmptyLayout.setVisibility(VISIBLE);
            }
        } else {
            if (hasMore) {
                provider.addItems(dataItems,true);
            }
            // Called on every later page, with or without data, so each load-more ends here.
            mListContainer.loadFinish(hasMore);
        }
    }

    /**
     * Lets the caller see which page to fetch: 1 after a refresh, one more after each accepted
     * load-more.
     */
    public int getPageIndex() {
        return pageIndex;
    }


    /**
     * Throws IllegalArgumentException when the list's provider isn't a HiProvider, which includes
     * a null provider since instanceof is false for null.
     */
    private HiProvider getHiProvider() {
        BaseItemProvider provider = getItemProvider();
        if (!(provider instanceof HiProvider)) {
            throw new IllegalArgumentException("必须使用HiProvider");
        }
        return (HiProvider) provider;
    }

    private void initListContainer() {
        // Installs a default provider so that addAll works even when setItemProvider is never
        // called.
        mListContainer.setItemProvider(new HiProvider(getContext()));
        // A single listener is installed on the list; it relays each event to the listeners
        // registered through addOnScrollListener, so they can be added or removed at any time
        // without touching the list.
        mListContainer.setScrolledListener(new ScrolledListener() {
            @Override
            public void onContentScrolled(Component component, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //外部自定义的滚动监听
                for (ScrolledListener scrolledListener: mExternalScrolledListenerList) {
                    if (scrolledListener != null) {
                        scrolledListener.onContentScrolled(component, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                }
            }

            @Override
            public void scrolledStageUpdate(Component component, int scrollState) {
                for (ScrolledListener scrolledListener: mExternalScrolledListenerList) {
                    if (scrolledListener != null) {
                        scrolledListener.scrolledStageUpdate(component, scrollState);
                    }
                }
            }
        });
    }



    /**
     * With no attribute set, as in the one-argument constructor, the three ids stay 0 and initView
     * inflates no custom layouts.
     */
    private void initAttrs(AttrSet attr) {
        if (attr == null) {
            return;
        }
        mProgressId = AttrUtil.getResourceId(attr, "layout_progress", 0);
        mErrorId = AttrUtil.getResourceId(attr, "layout_error", 0);
        mEmptyId = AttrUtil.getResourceId(attr, "layout_empty", 0);
    }

    /**
     * Inflates the fixed layout into this component, then looks up its parts by id; the casts
     * assume the layout declares a SwipeRefreshLayout, a HiListContainer and three StackLayouts
     * under those ids.
     */
    private void initView() {
        LayoutScatter layoutScatter = LayoutScatter.getInstance(getContext());
        Component root = layoutScatter.parse(ResourceTable.Layout_layout_list, this, true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findComponentById(ResourceTable.Id_refresh_layout);
        // Gives the swipe layout a default head at once, so the load-more callbacks always have a
        // head state to read even if setHeadRefreshComponent is never called.
        mHeadRefreshComponent = new TextHeadRefreshComponent(mContext);
        mSwipeRefreshLayout.setHeadRefreshComponent(mHeadRefreshComponent);
        mListContainer = (HiListContainer) root.findComponentById(ResourceTable.Id_pre);
        mEmptyLayout = (StackLayout) root.findComponentById(ResourceTable.Id_empty_layout);
        mErrorLayout = (StackLayout) root.findComponentById(ResourceTable.Id_error_layout);
        mProgressLayout = (StackLayout) root.findComponentById(ResourceTable.Id_progress_layout);
        // Layouts named in the XML attributes are inflated into their holders once here; the
        // setters above can replace them later.
        if (mEmptyId != 0) {
            layoutScatter.parse(mEmptyId, mEmptyLayout, true);
        }

        if (mErrorId != 0) {
            layoutScatter.parse(mErrorId, mErrorLayout, true);
        }

        if (mProgressId != 0) {
            layoutScatter.parse(mProgressId, mProgressLayout, true);
        }
    }
}
