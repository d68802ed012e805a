/*
 * Tests the pull-to-refresh head inside EasyListContainer. Drags go through Device.drag to the
 * list's drag listener, and NameItem.run then turns the main runner so stub animation frames and
 * posted answers run. The tests check the head's text and state, and where the head and content
 * sit during and after a refresh. They also check that a short pull springs back, that drags are
 * ignored while refreshing when disabled, and that another head can replace the default one.
 */
package mitavan.component.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.Device;
import ohos.agp.components.Text;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

import mitavan.component.list.BuildConfig;
import mitavan.component.list.EasyListContainer;
import mitavan.component.list.NameItem;
import mitavan.component.list.ResourceTable;

public class PullToRefreshTest {
    private static final int[] PULL = {0, 80, 160, 240, 320, 400, 480};
    private final Context mContext = new Context(BuildConfig.PACKAGE_NAME);
    private final EasyListContainer mList = new EasyListContainer(mContext);
    private final List<Integer> mRefreshes = new ArrayList<>();

    /**
     * The refresh layout holds the head at index 0 and the list content at index 1; the tests read
     * both by index.
     */
    private ComponentContainer start(IRefresh.RefreshListener listener) {
        NameItem.run(5);
        mList.setLayoutConfig(new ComponentContainer.LayoutConfig(720, 1000));
        mList.addAll(NameItem.page("old", 3));
        Device.layout(mList);
        mList.setRefreshListener(listener);
        return (ComponentContainer) mList.findComponentById(ResourceTable.Id_refresh_layout);
    }

    private static String text(Component head) {
        return ((Text) head.findComponentById(ResourceTable.Id_text)).getText();
    }

    @Test
    public void pullPastTheHeightRefreshesAndTheNewFirstPageReplacesTheList() {
        EventHandler handler = new EventHandler(EventRunner.getMainEventRunner());
        ComponentContainer layout = start(() -> {
            mRefreshes.add(mList.getPageIndex());
            handler.postTask(() -> mList.addAll(NameItem.page("new", 2)));
        });
        HeadRefreshComponent head = (HeadRefreshComponent) layout.getComponentAt(0);
        Device.drag(mList, PULL);
        // Right after release the head still shows the release prompt; the refreshing text and
        // state are expected only after one turn of the runner.
        assertEquals("松开刷新", text(head));
        NameItem.run(1);
        assertEquals("正在刷新...", text(head));
        assertEquals(HeadRefreshComponent.RefreshState.STATE_REFRESH, head.getState());
        // While refreshing, the head is held open at exactly its refresh height and the content
        // starts at that height.
        assertEquals(head.mPullRefreshHeight, head.getBottom());
        assertEquals(head.mPullRefreshHeight, layout.getComponentAt(1).getTop());
        // The listener saw page index 1, the first page.
        assertEquals(Arrays.asList(1), mRefreshes);

        // Two turns run the posted answer and the spring-back, leaving only the new page and the
        // head closed at 0.
        NameItem.run(2);
        assertEquals(Arrays.asList("new0", "new1"), NameItem.shown(mList));
        assertEquals(HeadRefreshComponent.RefreshState.STATE_INIT, head.getState());
        assertEquals(0, head.getBottom());
        assertEquals(0, layout.getComponentAt(1).getTop());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        ComponentContainer layout = start(() -> mRefreshes.add(1));
        // A pull to 160px falls short of the refresh height: the pull prompt stays, and after two
        // turns the content is back at 0 with no refresh.
        Device.drag(mList, 0, 80, 160);
        assertEquals("下拉刷新", text(layout.getComponentAt(0)));
        NameItem.run(2);
        assertEquals(0, layout.getComponentAt(1).getTop());
        assertEquals(new ArrayList<>(), mRefreshes);
    }

    @Test
    public void dragsAreIgnoredWhileRefreshingWhenDisabled() {
        ComponentContainer layout = start(() -> mRefreshes.add(1));
        ((SwipeRefreshLayout) layout).setDisableRefreshScroll(true);
        Device.drag(mList, PULL);
        NameItem.run(1);
        int top = layout.getComponentAt(1).getTop();
        Device.drag(mList, 480, 400, 320, 240, 160, 80, 0);
        NameItem.run(1);
        assertEquals(top, layout.getComponentAt(1).getTop());
    }

    @Test
    public void anotherHeadTakesTheDefaultOnesPlace() {
        ComponentContainer layout = start(() -> mRefreshes.add(1));
        Component old = layout.getComponentAt(0);
        TextHeadRefreshComponent head = new TextHeadRefreshComponent(mContext);
        mList.setHeadRefreshComponent(head);
        assertSame(head, layout.getComponentAt(0));
        // The new head takes index 0 and the old one is removed rather than pushed down, leaving
        // five children in the layout.
        assertNotSame(old, layout.getComponentAt(1));
        assertEquals(5, layout.getChildCount());
        Device.drag(mList, PULL);
        NameItem.run(1);
        assertEquals(HeadRefreshComponent.RefreshState.STATE_REFRESH, head.getState());
    }
}
