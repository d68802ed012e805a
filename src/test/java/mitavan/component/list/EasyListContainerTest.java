package mitavan.component.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.Device;
import ohos.agp.components.LayoutScatter;
import ohos.agp.components.Text;
import ohos.app.Context;

public class EasyListContainerTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * context.
     */
    private final Context mContext = new Context(BuildConfig.PACKAGE_NAME);

    /**
     * Looks the view up anywhere below the list; for an id that is not there, findComponentById
     * returns null and this line throws NullPointerException.
     */
    private static int visibility(EasyListContainer list, int id) {
        return list.findComponentById(id).getVisibility();
    }

    @Test
    public void firstPageIsShownAndAnEmptyFirstPageShowsTheEmptyView() {
        EasyListContainer list = new EasyListContainer(mContext);
        // Device.layout takes a non-negative size as it stands, so the list is 1000px high: ten
        // 100px NameItem rows fit, and all three rows here do.
        list.setLayoutConfig(new ComponentContainer.LayoutConfig(720, 1000));
        list.addAll(NameItem.page("a", 3));
        // The layout pass places the list, binds its rows and then runs its
        // LayoutRefreshedListeners.
        Device.layout(list);
        assertEquals(Arrays.asList("a0", "a1", "a2"), NameItem.shown(list));
        assertEquals(Component.HIDE, visibility(list, ResourceTable.Id_progress_layout));
        assertEquals(Component.HIDE, visibility(list, ResourceTable.Id_empty_layout));

        // There is no layout pass here: the empty view is expected to show straight after an empty
        // first page is added.
        EasyListContainer empty = new EasyListContainer(mContext);
        empty.addAll(new ArrayList<>());
        assertEquals(Component.VISIBLE, visibility(empty, ResourceTable.Id_empty_layout));
    }

    @Test
    public void layoutAttributesFillTheProgressEmptyAndErrorViews() {
        // The app's context and table are used because Layout_app_list belongs to the app; the
        // test expects that layout's attributes to supply the three views, each with a Text as its
        // first child.
        Context app = new Context("mitavan.component.app");
        EasyListContainer list = (EasyListContainer) LayoutScatter.getInstance(app)
                .parse(mitavan.component.app.ResourceTable.Layout_app_list, null, false);
        int[] ids = {ResourceTable.Id_progress_layout, ResourceTable.Id_empty_layout, ResourceTable.Id_error_layout};
        String[] texts = {"loading", "nothing", "failed"};
        for (int i = 0; i < ids.length; i++) {
            ComponentContainer view = (ComponentContainer) list.findComponentById(ids[i]);
            assertEquals(texts[i], ((Text) view.getComponentAt(0)).getText());
        }
        // Before any page arrives only the progress view is expected to show; an empty first page
        // then swaps it for the empty view while the error view stays hidden.
        assertEquals(Component.VISIBLE, visibility(list, ResourceTable.Id_progress_layout));

        list.addAll(Collections.emptyList());
        assertEquals(Component.HIDE, visibility(list, ResourceTable.Id_progress_layout));
        assertEquals(Component.VISIBLE, visibility(list, ResourceTable.Id_empty_layout));
        assertEquals(Component.HIDE, visibility(list, ResourceTable.Id_error_layout));
    }

    @Test
    public void viewSettersRefuseNothing() {
        EasyListContainer list = new EasyListContainer(mContext);
        assertTrue(assertThrows(NullPointerException.class, () -> list.setProgressComponent(null))
                .getMessage().endsWith("不能为空"));
        assertTrue(assertThrows(NullPointerException.class, () -> list.setEmptyComponent(null))
                .getMessage().endsWith("不能为空"));
        assertTrue(assertThrows(NullPointerException.class, () -> list.setErrorComponent(null))
                .getMessage().endsWith("不能为空"));
        assertEquals("布局文件不能为空",
                assertThrows(NullPointerException.class, () -> list.setProgressLayoutId(0)).getMessage());
        assertEquals("布局文件不能为空",
                assertThrows(NullPointerException.class, () -> list.setEmptyLayoutId(-1)).getMessage());
        assertEquals("布局文件不能为空",
                assertThrows(NullPointerException.class, () -> list.setErrorLayoutId(0)).getMessage());
    }

    @Test
    public void itemsRefreshAndRemoveThemselvesBetweenHeadersAndFooters() {
        EasyListContainer list = new EasyListContainer(mContext);
        // The provider is cast to HiProvider to reach its header and footer methods.
        HiProvider provider = (HiProvider) list.getItemProvider();
        List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> page = NameItem.page("a", 3);
        list.addAll(page);
        Text header = new Text(mContext);
        header.setText("header");
        Text footer = new Text(mContext);
        footer.setText("footer");
        // Header and footer are added after the page, and the expected rows keep them at the two
        // ends around the items.
        provider.addHeaderComponent(header);
        provider.addFooterComponent(footer);

        // Each item changes the list through its own link to the provider: the first removes
        // itself, and the second is rebound after its data field is changed directly, giving
        // header, changed, a2, footer.
        page.get(0).removeItem();
        ((NameItem) page.get(1)).data = "changed";
        page.get(1).refreshItem();
        assertEquals(Arrays.asList("header", "changed", "a2", "footer"), NameItem.shown(list));
    }

    /**
     * Builds its row from the library layout instead of in code; NameItem.Holder casts the row to
     * Text, so that layout's root has to be a Text.
     */
    public static class LayoutItem extends HiDataItem<String, NameItem.Holder> {
        public LayoutItem(String data) {
            super(data);
        }

        @Override
        public int getItemLayoutRes() {
            return ResourceTable.Layout_easy_no_more;
        }

        @Override
        public void onBindData(ComponentContainer componentContainer, int position, NameItem.Holder holder) {
            holder.mText.setText(data);
        }
    }

    /**
     * Gives neither a component nor a layout resource, so the list has nothing to build its row
     * from; adding it is expected to throw IllegalStateException naming this class.
     */
    public static class BareItem extends HiDataItem<String, NameItem.Holder> {
        public BareItem(String data) {
            super(data);
        }

        @Override
        public void onBindData(ComponentContainer componentContainer, int position, NameItem.Holder holder) {
        }
    }

    @Test
    public void itemTypesMakeTheirHoldersAndViews() {
        EasyListContainer list = new EasyListContainer(mContext);
        list.addAll(Arrays.asList(new NameItem("a"), new LayoutItem("from layout")));
        assertEquals(Arrays.asList("a", "from layout"), NameItem.shown(list));
        // The second row's tag is expected to carry the holder made for it.
        assertTrue(list.getComponentAt(1).getTag() instanceof NameItem.Holder);

        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> list.addAll(Collections.singletonList(new BareItem("b"))));
        assertTrue(refused.getMessage().contains(BareItem.class.getName()));
    }

    @Test
    public void settingsAndScrollListenersReachTheInnerList() {
        EasyListContainer list = new EasyListContainer(mContext);
        list.setLayoutConfig(new ComponentContainer.LayoutConfig(720, 1000));
        // Twenty 100px rows in the 1000px list leave room to scroll to position 5.
        list.addAll(NameItem.page("a", 20));
        Device.layout(list);
        list.setPadding(1, 2, 3, 4);
        list.setContentOffSet(5, 6);
        list.setTextFilter("a1");
        list.setSelectedItemIndex(7);
        // Padding, content offsets and selection set on the container are read back through it, in
        // one list.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), Arrays.asList(list.getPaddingLeft(), list.getPaddingTop(),
                list.getPaddingRight(), list.getPaddingBottom(), list.getContentStartOffset(),
                list.getContentEndOffset(), list.getSelectedItemIndex()));
        assertEquals("a1", list.getTextFilter());

        List<Integer> clicked = new ArrayList<>();
        list.setItemClickedListener((container, component, position, id) -> clicked.add(position));
        // A click reported for row 2 should return true and reach the listener with position 2.
        assertTrue(list.executeItemClick(list.getComponentAt(2), 2, 2));
        assertEquals(Collections.singletonList(2), clicked);

        List<String> events = new ArrayList<>();
        Component.ScrolledListener listener = new Component.ScrolledListener() {
            @Override
            public void onContentScrolled(Component component, int x, int y, int oldX, int oldY) {
                events.add("scrolled");
            }

            @Override
            public void scrolledStageUpdate(Component component, int stage) {
                events.add("stage " + stage);
            }
        };
        list.setLoadMoreComponent(null, null);
        list.addOnScrollListener(listener);
        Device.scroll(list, 5);
        // Device.scroll sends stage 1 to each listener, scrolls, then sends stage 0; the scroll
        // itself gives the one onContentScrolled call in between.
        assertEquals(Arrays.asList("stage 1", "scrolled", "stage 0"), events);
        assertEquals(5, list.getFirstVisibleItemPosition());
        list.removeOnScrollListener(listener);
        // With the listener removed, the list still moves back to 0 but records no new events, so
        // the count stays 3.
        Device.scroll(list, 0);
        assertEquals(3, events.size());
        assertEquals(0, list.getFirstVisibleItemPosition());
    }
}
