/*
 * Abstract head shown above a list while it is pulled down: subclasses give its look through init
 * and the scroll and state callbacks, and the state lives in a plain field. The constructor sets
 * the trigger height to 66 vp in pixels and only then calls init, so a subclass's init runs before
 * that subclass's own field initializers and constructor body.
 */
package mitavan.component.refresh;

import ohos.agp.components.AttrSet;
import ohos.agp.components.StackLayout;
import ohos.app.Context;

import mitavan.component.utils.AttrUtil;

/**
 * 下拉刷新的头部组件
 */

public abstract class HeadRefreshComponent extends StackLayout {

    public enum RefreshState {
        STATE_INIT,
        STATE_VISIBLE,
        STATE_OVER,
        STATE_REFRESH,
        STATE_OVER_RELEASE
    }

    private RefreshState mState = RefreshState.STATE_INIT;

    /**
     * 触发刷新的下拉高度(px)
     */
    protected int mPullRefreshHeight;

    /**
     * 下拉阻尼
     */
    protected float minDamp = 1.6f;
    protected float maxDamp = 2.2f;

    public HeadRefreshComponent(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
        mPullRefreshHeight = AttrUtil.vp2px(context, 66);
        init();
    }

    public RefreshState getState() {
        return mState;
    }

    /**
     * No transition checks: any state may replace any other.
     */
    public void setState(RefreshState state) {
        mState = state;
    }

    public abstract void init();

    public abstract void onScroll(int currentVisibleHeight, int maxVisibleHeight);

    public abstract void onVisible();

    public abstract void onOver();

    public abstract void onRefresh();

    public abstract void onFinish();
}
