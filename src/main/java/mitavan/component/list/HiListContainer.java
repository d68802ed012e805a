/*
 * Extends a list container with paging: once setLoadMoreComponent, setLoadMoreLayoutId or
 * enableLoadMore registers this object as scroll listener, each scroll-state change runs
 * scrolledStageUpdate, which requires the item provider to be a HiProvider. During scrolling it
 * appends the load-more component as a footer. When scrolling stops close enough to the end, it
 * sets isLoadMore and calls onLoadMore, and later triggers are ignored until loadFinish or
 * disableLoadMore clears that flag. loadFinish(false) swaps the load-more footer for the no-more
 * footer. The nested ComponentHolder and Provider give item providers a holder cached in each
 * component's tag.
 */
package mitavan.component.list;

import ohos.agp.components.AttrSet;
import ohos.agp.components.BaseItemProvider;
import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.LayoutManager;
import ohos.agp.components.LayoutScatter;
import ohos.agp.components.ListContainer;
import ohos.agp.components.TableLayoutManager;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

//这是一个上拉加载的组件
public class HiListContainer extends ListContainer implements Component.ScrolledListener {

    private boolean isLoadMore;//是否正在上拉加载
    /**
     * Distance from the end, counted in items, at which loading starts; compared with itemCount
     * minus the last visible position when scrolling stops.
     */
    private int preFetchSize = 5;//距离底部的Item数目
    private LoadMoreListener mListener;//加载更多的监听
    private Component mLoadMoreComponent;//加载更多的View
    private Component mNoMoreComponent;//没有更多的View
    /**
     * Cached from getItemProvider by scrolledStageUpdate and removeFootComponent;
     * addFooterComponent uses it without re-reading, so one of those must have run first.
     */
    private HiProvider provider;
    /**
     * Bound to the main event runner, so posted footer additions run later on the main event queue
     * rather than inside the current call.
     */
    private final EventHandler handler = new EventHandler(EventRunner.getMainEventRunner());

    public HiListContainer(Context context) {
        this(context, null);
    }

    public HiListContainer(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    public HiListContainer(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.mListener = listener;
    }

    public void setPreFetchSize(int preFetchSize) {
        this.preFetchSize = preFetchSize;
    }

    @Override
    public void onContentScrolled(Component component, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    /**
     * 滑动状态发生变化时的回调
     *
     * @param component   触发事件的组件。
     * @param scrollState 滑动状态
     */
    @Override
    public void scrolledStageUpdate(Component component, int scrollState) {
        if (isLoadMore) {//已经在加载了，什么都不做
            return;
        }
        // The provider type is checked on every scroll-state change, so a provider that is not a
        // HiProvider makes this throw even after paging was set up.
        BaseItemProvider itemProvider = this.getItemProvider();
        if (itemProvider instanceof HiProvider) {
            provider = (HiProvider) itemProvider;
        } else {
            throw new IllegalArgumentException("必须使用HiProvider");
        }
        int itemCount = provider.getItemCount();

        if (itemCount <= 0) {
            return;
        }
        //是否还能继续滑动
        boolean canScrollMore = canScroll(2);
        // Position of the last visible item, looked up from the last visible index; at 0 or below
        // the method stops, so nothing happens while only the first item is visible.
        int lastVisiblePosition = getItemPosByVisibleIndex(getVisibleIndexCount() - 1);
        if (lastVisiblePosition <= 0) {
            return;
        }
        // The footer is skipped under TableLayoutManager; otherwise it is added when the list can
        // still scroll or the last item is already visible, and HiProvider ignores repeat adds of
        // the same component.
        if (scrollState == 1) {
            LayoutManager layoutManager = getLayoutManager();
            //加载监听组件不为空 并且 ... 则显示加载监听的组件
            if (mLoadMoreComponent != null //加载组件不为空
                    && !(layoutManager instanceof TableLayoutManager)// 不是TableLayoutManager
                    && (canScrollMore || lastVisiblePosition >= itemCount - 1)//可滑动 或者 已到最后一项
            ) {
                addFooterComponent(mLoadMoreComponent);//添加脚部组件
            }
        }
        if (scrollState == 0) {//滑动停止
            //如果离底部的Item数目小于等于preFetchSize，就开启加载
            if (itemCount - lastVisiblePosition <= preFetchSize && mListener != null) {
                isLoadMore = true;//正在加载
                mListener.onLoadMore();//触发加载
            }
        }
    }

    /**
     * While the component still belongs to another parent, the add is reposted to the main event
     * queue and retried until it is detached or belongs to this container; otherwise it goes
     * straight to the cached provider.
     */
    private void addFooterComponent(Component component) {
        if (component == null) {
            return;
        }
        if (component.getComponentParent() != null && component.getComponentParent() != this) {
            handler.postTask(() -> addFooterComponent(component));
        } else {
            provider.addFooterComponent(component);
        }
    }

    private Component getLoadMoreComponent() {
        return mLoadMoreComponent;
    }

    /**
     * 设置加载更多
     *
     * @param loadMoreComponent 用户使用的，自定义加载View（根据HiTypeItem的层级关系）
     * @param listener          用户做了什么updata后，调用加载数据等一些定义的方法
     */
    public void setLoadMoreComponent(Component loadMoreComponent, LoadMoreListener listener) {
        // A null argument falls back to the framework's load-more layout, parsed against this
        // container without attaching it.
        mLoadMoreComponent = loadMoreComponent;
        if (mLoadMoreComponent == null) {//应用没给自定义View，那么由框架来提供这个View
            mLoadMoreComponent =
                    LayoutScatter.getInstance(getContext())
                            .parse(ResourceTable.Layout_easy_load_more, this, false);
        }
        // Registering the scroll listener is what makes scrolledStageUpdate run at all.
        setScrolledListener(this);//设置滑动事件监听
        mListener = listener;//void onLoadMore()方法
    }

    /**
     * 设置加载更多
     *
     * @param layoutRes 加载更多布局
     * @param listener  加载监听器
     */
    public void setLoadMoreLayoutId(int layoutRes, LoadMoreListener listener) {
        mLoadMoreComponent = LayoutScatter.getInstance(getContext()).parse(layoutRes, this, false);
        mListener = listener;
        setScrolledListener(this);
        mListener = listener;
    }

    /**
     * 设置没有更多数据显示视图
     *
     * @param noMoreComponent 没有更多数据显示视图
     */
    public void setNoMoreComponent(Component noMoreComponent) {
        // A null argument falls back to the framework's no-more layout, parsed without attaching
        // it.
        mNoMoreComponent = noMoreComponent;
        //框架的没有更多View
        if (mNoMoreComponent == null) {
            mNoMoreComponent =
                    LayoutScatter.getInstance(getContext())
                            .parse(ResourceTable.Layout_easy_no_more, this, false);
        }
    }

    /**
     * @param layoutRes 设置没有更多布局的id
     */
    public void setNoMoreLayoutId(int layoutRes) {
        mNoMoreComponent = LayoutScatter.getInstance(getContext()).parse(layoutRes, this, false);
    }


    public void enableLoadMore(LoadMoreListener listener) {
        mListener = listener;//监听
        setScrolledListener(this);
    }

    /**
     * Because removeFootComponent also drops mLoadMoreComponent, enabling paging again shows no
     * load-more footer until a component is set anew.
     */
    public void disableLoadMore() {
        //取消监听
        removeScrolledListener(this);
        isLoadMore = false;
        removeFootComponent();
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }


    /**
     * 加载完成
     *
     * @param hasNextPage 是否有下一页
     */
    public void loadFinish(boolean hasNextPage) {
        //取消
        isLoadMore = false;
        //没有下一页
        if (!hasNextPage) {
            // The load-more footer is removed at once, while the no-more footer is posted and
            // added only after this call returns.
            removeFootComponent();
            if (mNoMoreComponent != null) {
                //延后添加没有更多的脚部组件
                handler.postTask(() -> {
                    addFooterComponent(mNoMoreComponent);
                });
            }
        }
    }

    /**
     * 移除脚组件
     */
    private void removeFootComponent() {
        // Runs only when a load-more component is set, and then throws unless the provider is a
        // HiProvider; clearing the field afterwards makes a second call do nothing.
        if (mLoadMoreComponent != null) {
            BaseItemProvider itemProvider = this.getItemProvider();
            if (itemProvider instanceof HiProvider) {
                provider = (HiProvider) itemProvider;
            } else {
                throw new IllegalArgumentException("必须使用HiProvider");
            }
            provider.removeFooterComponent(mLoadMoreComponent);
            mLoadMoreComponent = null;
        }
    }


    /**
     * Base holder that wraps one item component; the constructor rejects a null component.
     */
    public abstract static class ComponentHolder {

        public final Component itemComponent;

        public ComponentHolder(Component itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemComponent may not be null");
            }
            this.itemComponent = itemView;
        }
    }


    public static abstract class Provider<CH extends ComponentHolder> extends BaseItemProvider {

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public Component getComponent(int position, Component component, ComponentContainer componentContainer) {
            // A new component gets its holder stored as its tag, and a recycled one reads it back,
            // so every component passed in must have been created here; binding runs in both
            // cases.
            ComponentHolder holder;
            if (component == null) {
                holder = onCreateComponentHolder(componentContainer, this.getItemComponentType(position));
                component = holder.itemComponent;
                component.setTag(holder);
            } else {
                holder = (ComponentHolder) component.getTag();
            }
            onBindComponentHolder(componentContainer, (CH) holder, position);
            return component;
        }

        public abstract CH onCreateComponentHolder(ComponentContainer container, int viewType);

        public abstract void onBindComponentHolder(ComponentContainer container, CH holder, int position);
    }

}
