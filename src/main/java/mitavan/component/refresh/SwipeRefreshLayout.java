/*
 * Lays out a header component above a content component and moves both vertically as the user
 * drags down, so that pulling far enough and releasing starts a refresh. The header must sit at
 * index 0 and the content at index 1. setHeadRefreshComponent inserts the header there and must
 * run before any drag or layout, because the header is used without null checks. Drag callbacks,
 * registered only by setDraggedListener(), feed damped offsets to moveDown. Release and
 * refreshFinish call recover, which animates back through startScroll and the same moveDown.
 * mState, mLastY and mAutoLastY are shared between these paths.
 */
package mitavan.component.refresh;

import ohos.agp.animation.AnimatorValue;
import ohos.agp.components.AttrSet;
import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.DragInfo;
import ohos.app.Context;

public class SwipeRefreshLayout extends ComponentContainer implements Component.LayoutRefreshedListener,
        Component.DraggedListener, IRefresh {

    /**
     * 刷新头
     */
    private HeadRefreshComponent mHeadRefreshComponent;

    /**
     * 刷新的监听器
     */
    private RefreshListener mRefreshListener;
    /**
     * 是否禁用刷新时候的滑动
     */
    private boolean mDisableRefreshScroll;

    /**
     * 当前刷新的状态
     */
    private HeadRefreshComponent.RefreshState mState;

    /**
     * 拉动时候，记录上一次的Y坐标
     */
    private int mLastY;

    /**
     * 缓动动画刷新时候记录上一次的Y坐标
     */
    private int mAutoLastY;

    /**
     * 总体的动画
     */
    private AnimatorValue mAnimator;

    /**
     * 记录手指按下Y的位置，消除上次惯性带来的Y偏移值
     */
    private double mDownYOffset;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    public SwipeRefreshLayout(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);

        // Registers itself so that onRefreshed re-places the children after each layout pass; drag
        // handling is not registered here.
        setLayoutRefreshedListener(this);

        initAnimator();
    }

    /**
     * Places the header directly above the content's current top. While refreshing, it instead
     * pins the header's bottom and the content's top to mPullRefreshHeight, so a relayout does not
     * undo the drag offset. Children from index 2 on take the refreshed container's own top, right
     * and bottom, with a left edge of 0. It returns early if fewer than two children exist.
     */
    @Override
    public void onRefreshed(Component component) {
        int top = component.getTop();
        int right = component.getRight();
        int bottom = component.getBottom();


        Component child1 = getComponentAt(0);
        Component child2 = getComponentAt(1);

        if (child1 == null || child2 == null) {
            return;
        }
        int top2 = child2.getTop();

        if (mState == HeadRefreshComponent.RefreshState.STATE_REFRESH) {
            //刷新的时候，保持HeadRefreshComponent的位置
            child1.setComponentPosition(0, mHeadRefreshComponent.mPullRefreshHeight - child1.getHeight(), right, mHeadRefreshComponent.mPullRefreshHeight);
            child2.setComponentPosition(0, mHeadRefreshComponent.mPullRefreshHeight, right, mHeadRefreshComponent.mPullRefreshHeight + child2.getHeight());
        } else {
            //默认依次放置
            child1.setComponentPosition(0, top2 - child1.getHeight(), right, top2);
            child2.setComponentPosition(0, top2, right, top2 + child2.getHeight());
        }
        for (int i = 2; i < getChildCount(); i++) {
            getComponentAt(i).setComponentPosition(0, top, right, bottom);
        }
    }

    @Override
    public void onDragDown(Component component, DragInfo dragInfo) {
        // Stores the offset reported at press so that onDragUpdate measures the drag relative to
        // it.
        mDownYOffset = dragInfo.yOffset;
    }

    @Override
    public void onDragStart(Component component, DragInfo dragInfo) {
    }

    @Override
    public void onDragUpdate(Component component, DragInfo dragInfo) {
        double xOffset = dragInfo.xOffset;
        double yOffset = dragInfo.yOffset;
        // Drags that are more horizontal than vertical are left alone, for example xOffset -40
        // with yOffset 10.
        if (Math.abs(xOffset) > Math.abs(yOffset)) {
            // 当前载体滑动方向超过左右方向，停止滑动处理
            return;
        }

        //是否允许刷新
        if (mRefreshListener != null && !mRefreshListener.enableRefresh()) {
            return;
        }
        //是否禁止刷新时候滑动
        if (mDisableRefreshScroll && mState == HeadRefreshComponent.RefreshState.STATE_REFRESH) {
            return;
        }
        //Y的偏移量
        Component child0 = getComponentAt(0);

        double childYOffset = yOffset - mDownYOffset;
        //优化快速连续滑动的时候惯性相减的影响
        if (mState == HeadRefreshComponent.RefreshState.STATE_REFRESH && child0.getBottom() > mHeadRefreshComponent.mPullRefreshHeight) {
            return;
        } else if (child0.getBottom() == 0 && childYOffset < 0) {
            return;
        } else if (mState == HeadRefreshComponent.RefreshState.STATE_OVER_RELEASE) {
            return;
        }

        // The move applied is the offset stored by the previous update, shrunk by minDamp while
        // the header top is above mPullRefreshHeight and by maxDamp beyond it. For example, a
        // stored 30 with a damp of 2 moves 15. The current offset is saved afterwards, so each
        // update acts one event late.
        if (child0.getTop() < mHeadRefreshComponent.mPullRefreshHeight) {
            mLastY /= mHeadRefreshComponent.minDamp;
        } else {
            mLastY /= mHeadRefreshComponent.maxDamp;
        }
        moveDown(mLastY, false);
        mLastY = (int) childYOffset;
    }

    @Override
    public void onDragEnd(Component component, DragInfo dragInfo) {
        dragEndOrCancel();
    }

    @Override
    public void onDragCancel(Component component, DragInfo dragInfo) {
        dragEndOrCancel();
    }

    @Override
    public void setDisableRefreshScroll(boolean disableRefreshScroll) {
        mDisableRefreshScroll = disableRefreshScroll;
    }

    @Override
    public void refreshFinish() {
        Component child = getComponentAt(0);
        // The state is reset to INIT before moving, so moveDown no longer blocks motion past
        // mPullRefreshHeight; then the visible header is animated out with recover.
        mState = HeadRefreshComponent.RefreshState.STATE_INIT;
        mHeadRefreshComponent.onFinish();
        mHeadRefreshComponent.setState(HeadRefreshComponent.RefreshState.STATE_INIT);

        int bottom = child.getBottom();

        if (bottom > 0) {
            recover(bottom);
        }
    }

    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }


    @Override
    public void setHeadRefreshComponent(HeadRefreshComponent headRefreshComponent) {
        // Removes any earlier header so that index 0 holds exactly one; the new header spans the
        // container width and wraps its height.
        if (mHeadRefreshComponent != null) {
            removeComponent(mHeadRefreshComponent);
        }

        mHeadRefreshComponent = headRefreshComponent;
        LayoutConfig layoutConfig = new LayoutConfig(
                LayoutConfig.MATCH_PARENT,
                LayoutConfig.MATCH_CONTENT
        );

        addComponent(mHeadRefreshComponent, 0, layoutConfig);
    }

    /**
     * Must be called to get drag callbacks, since the constructors do not register them.
     */
    public void setDraggedListener() {
        // 3: 水平和垂直方向都监听
        setDraggedListener(3, this);
    }

    private void dragEndOrCancel() {
        Component headComponent = getComponentAt(0);

        // If the header still shows after release and no refresh is running, it springs back
        // through recover. While refreshing, it stays put, and mLastY is cleared so the next drag
        // does not start with a stale move.
        if (headComponent.getBottom() > 0) {
            if (mState != HeadRefreshComponent.RefreshState.STATE_REFRESH) {
                recover(headComponent.getBottom());
            } else {
                mLastY = 0;
            }
        }
    }


    /**
     * 回弹到初始位置
     *
     * @param dis 需要回弹的距离
     */
    private void recover(int dis) {
        // With a listener set and the header pulled past mPullRefreshHeight, it scrolls back only
        // to that height and marks OVER_RELEASE; moveDown then calls refresh() when the content
        // top lands exactly on it. For example, a bottom of 300 with a pull height of 200 scrolls
        // up 100. Otherwise it scrolls the full distance, hiding the header.
        if (mRefreshListener != null && dis > mHeadRefreshComponent.mPullRefreshHeight) {
            //开始刷新
            startScroll(dis - mHeadRefreshComponent.mPullRefreshHeight);
            mState = HeadRefreshComponent.RefreshState.STATE_OVER_RELEASE;
        } else {
            //不刷新
            startScroll(dis);
        }
    }


    private void startScroll(final int disY) {
        // Each frame moves up by how much disY * fraction grew since the last frame, tracked in
        // mAutoLastY. With disY 100, fractions 0.3 then 0.5 move -30 then -20. The stored total is
        // truncated and the next step subtracts from it, so the steps sum to exactly -disY when
        // fraction reaches 1. Each start replaces the previous update listener.
        mAutoLastY = 0;
        mAnimator.setValueUpdateListener((animatorValue, fraction) -> {
            float scrollDisVal = disY * fraction;
            moveDown((int) (mAutoLastY - scrollDisVal), true);
            mAutoLastY = (int) scrollDisVal;
        });
        mAnimator.start();
    }

    /**
     * 向下移动刷新头和内容
     *
     * @param dis
     * @param isAutoScroll
     * @return
     */
    private boolean moveDown(int dis, boolean isAutoScroll) {
        Component child0 = getComponentAt(0);
        Component child1 = getComponentAt(1);

        // This is the content's top after the move, which equals the header's bottom because the
        // header sits right above it.
        int dragHeightDis = child1.getTop() + dis;

        // A move past the top clamps both children so that the content top is 0 and the header is
        // hidden; a refreshing state is kept.
        if (dragHeightDis <= 0) {
            //Scroll to initial position
            int disY = -child1.getTop();
            offsetTopAndBottom(child0, disY);
            offsetTopAndBottom(child1, disY);
            if (mState != HeadRefreshComponent.RefreshState.STATE_REFRESH) {
                mState = HeadRefreshComponent.RefreshState.STATE_INIT;
            }
        } else {
            // While refreshing, a move that would push past mPullRefreshHeight is refused, returns
            // false and skips onScroll.
            if (mState == HeadRefreshComponent.RefreshState.STATE_REFRESH && dragHeightDis > mHeadRefreshComponent.mPullRefreshHeight) {
                //刷新中不再滑动
                return false;
            } else if (dragHeightDis <= mHeadRefreshComponent.mPullRefreshHeight) {
                //回到刚刚显示
                if (mHeadRefreshComponent.getState() != HeadRefreshComponent.RefreshState.STATE_REFRESH && !isAutoScroll) {
                    // Only user drags switch the header to VISIBLE or OVER; the animated scroll
                    // from recover leaves its state alone.
                    mHeadRefreshComponent.onVisible();
                    mHeadRefreshComponent.setState(HeadRefreshComponent.RefreshState.STATE_VISIBLE);
                    mState = HeadRefreshComponent.RefreshState.STATE_VISIBLE;
                }
                //推动Head和内容
                offsetTopAndBottom(child0, dis);
                offsetTopAndBottom(child1, dis);

                // A refresh starts only on exact equality, which the animation in startScroll
                // reaches on its final frame.
                if (mState == HeadRefreshComponent.RefreshState.STATE_OVER_RELEASE && dragHeightDis == mHeadRefreshComponent.mPullRefreshHeight) {
                    refresh();
                }

            } else {
                //滑出屏幕外
                if (mHeadRefreshComponent.getState() != HeadRefreshComponent.RefreshState.STATE_OVER && !isAutoScroll) {
                    mHeadRefreshComponent.onOver();
                    mHeadRefreshComponent.setState(HeadRefreshComponent.RefreshState.STATE_OVER);
                }
                //推动Head和内容
                offsetTopAndBottom(child0, dis);
                offsetTopAndBottom(child1, dis);
            }
        }
        // Reports the header's bottom and the pull height after every accepted move, including
        // clamped ones.
        if (mHeadRefreshComponent != null) {
            mHeadRefreshComponent.onScroll(child0.getBottom(), mHeadRefreshComponent.mPullRefreshHeight);
        }
        return true;
    }

    /**
     * set the component position
     *
     * @param component
     * @param dragDistance
     */
    private void offsetTopAndBottom(Component component, int dragDistance) {
        // Shifts both edges by the same amount so the height is kept, then applies the new bounds.
        component.setTop(component.getTop() + dragDistance);
        component.setBottom(component.getBottom() + dragDistance);

        component.setComponentPosition(
                component.getLeft(),
                component.getTop(),
                component.getRight(),
                component.getBottom()
        );
    }

    private void refresh() {
        // Does nothing without a listener. The header is notified before the listener's onRefresh,
        // and both states become REFRESH after that call returns.
        if (mRefreshListener != null) {
            mHeadRefreshComponent.onRefresh();
            mRefreshListener.onRefresh();
            mState = HeadRefreshComponent.RefreshState.STATE_REFRESH;
            mHeadRefreshComponent.setState(HeadRefreshComponent.RefreshState.STATE_REFRESH);
        }
    }


    private void initAnimator() {
        // Every recover animation reuses this animator, each run lasting 300 milliseconds.
        mAnimator = new AnimatorValue();
        mAnimator.setCurveType(1);
        mAnimator.setDuration(300);
    }

}
