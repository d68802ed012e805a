/*
 * Checks paging and refresh together against a fake server. The load-more and refresh listeners
 * both call answer, which posts the next page to the main runner, and each test turns the runner
 * with NameItem.run to deliver it. The tests cover loading pages until an empty one and an idle
 * loop after extra scrolls. They also cover the prefetch distance, a refresh after a load, and
 * each of refresh and load started while the other is pending.
 */
package mitavan.component.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ohos.agp.components.ComponentContainer;
import ohos.agp.components.Device;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

import mitavan.component.refresh.HeadRefreshComponent;

public class LoadMoreTest {
    /**
     * Drag positions in 80px steps up to 480px, a pull long enough to start a refresh; the 160px
     * drag in PullToRefreshTest is not.
     */
    private static final int[] PULL = {0, 80, 160, 240, 320, 400, 480};
    /**
     * Tasks posted here run only when NameItem.run turns the main runner.
     */
    private final EventHandler mHandler = new EventHandler(EventRunner.getMainEventRunner());
    private final List<Integer> mAsked = new ArrayList<>();
    private final EasyListContainer mList = new EasyListContainer(new Context(BuildConfig.PACKAGE_NAME));

    // an app whose server has two pages of ten items; refresh and load answer from a posted task
    private void answer() {
        // The page index is read before posting, so the task answers the page that was asked for;
        // pages 1 and 2 return ten items, any later page an empty list.
        int page = mList.getPageIndex();
        mAsked.add(page);
        mHandler.postTask(() -> mList.addAll(page <= 2 ? NameItem.page("p" + page + "-", 10) : new ArrayList<>()));
    }

    private void start(int items) {
        // Turns the main runner five times before the list is set up, so tasks already queued
        // there run before this test's steps.
        NameItem.run(5);
        mList.setLayoutConfig(new ComponentContainer.LayoutConfig(720, 1000));
        mList.addAll(NameItem.page("p1-", items));
        Device.layout(mList);
        // The listeners are set after the first page and the layout pass, so that first page never
        // goes through answer.
        mList.setLoadMoreComponent(null, this::answer);
        mList.setNoMoreComponent(null);
        mList.setRefreshListener(this::answer);
    }

    private void scrollToEnd() {
        // Scrolls to the last position the provider reports.
        Device.scroll(mList, mList.getItemProvider().getCount() - 1);
    }

    private HiProvider provider() {
        return (HiProvider) mList.getItemProvider();
    }

    @Test
    public void pagesLoadInTurnUntilAnEmptyOneBringsTheNoMoreFooter() {
        start(10);
        scrollToEnd();
        // With ten rows and a load pending, the last item and the loading footer are expected to
        // show; one turn then delivers page 2, making 20 items.
        assertEquals(Arrays.asList("p1-9", "正在加载..."), NameItem.shown(mList));
        NameItem.run(1);
        assertEquals(20, provider().getOriginSize());
        assertEquals("p2-0", NameItem.shown(mList).get(1));
        scrollToEnd();
        NameItem.run(1);
        assertEquals(Collections.singletonList("p2-9"), NameItem.shown(mList));
        NameItem.run(1);
        // Page 3 comes back empty, so no page 4 is asked for and the no-more footer replaces the
        // loading one.
        assertEquals(Arrays.asList(2, 3), mAsked);
        assertEquals(Arrays.asList("p2-9", "没有更多了"), NameItem.shown(mList));
    }

    @Test
    public void aScrollWithTheLoadMoreFooterShownLeavesTheLoopIdle() {
        start(10);
        // This load answers at once without posting, so after the extra scroll two turns should
        // leave nothing queued on the handler.
        mList.setLoadMoreComponent(null, () -> mList.addAll(NameItem.page("p2-", 1)));
        scrollToEnd();
        Device.scroll(mList, 10);
        NameItem.run(2);
        assertTrue(mHandler.isIdle());
    }

    @Test
    public void noLoadBeforeThePrefetchDistance() {
        start(30);
        // Of 30 items, scrolling to 14 (16 from the end) asks for nothing, while scrolling to 20
        // (10 from the end) asks for page 2.
        Device.scroll(mList, 14);
        assertEquals(Collections.emptyList(), mAsked);
        Device.scroll(mList, 20);
        assertEquals(Collections.singletonList(2), mAsked);
    }

    @Test
    public void refreshAfterALoadReplacesTheListAndFinishes() {
        start(10);
        scrollToEnd();
        NameItem.run(1);
        Device.drag(mList, PULL);
        NameItem.run(3);
        // The refresh asks for page 1 again, and its answer replaces the 20 loaded items with 10;
        // the Id_pre top back at 0 shows the head has sprung back.
        assertEquals(Arrays.asList(2, 1), mAsked);
        assertEquals(10, provider().getOriginSize());
        assertEquals("p1-0", NameItem.shown(mList).get(0));
        assertEquals(0, mList.findComponentById(ResourceTable.Id_pre).getTop());
    }

    @Test
    public void loadWhileRefreshingIsRefused() {
        start(10);
        // This refresh listener never answers, so the list stays refreshing; a scroll to the end
        // must then ask for no page.
        mList.setRefreshListener(() -> mAsked.add(-1));
        Device.drag(mList, PULL);
        NameItem.run(1);
        scrollToEnd();
        assertEquals(Collections.singletonList(-1), mAsked);
        assertEquals(1, mList.getPageIndex());
    }

    @Test
    public void refreshWhileLoadingFinishesAtOnce() {
        start(10);
        // This load never answers. The pull during it is expected to finish at once without
        // calling the refresh listener, so the only request stays page 2 and the head returns to
        // STATE_INIT.
        mList.setLoadMoreComponent(null, () -> mAsked.add(mList.getPageIndex()));
        scrollToEnd();
        Device.drag(mList, PULL);
        NameItem.run(3);
        assertEquals(Collections.singletonList(2), mAsked);
        HeadRefreshComponent head = (HeadRefreshComponent) ((ComponentContainer) mList
                .findComponentById(ResourceTable.Id_refresh_layout)).getComponentAt(0);
        assertEquals(HeadRefreshComponent.RefreshState.STATE_INIT, head.getState());
        assertEquals(0, mList.findComponentById(ResourceTable.Id_pre).getTop());
    }
}
