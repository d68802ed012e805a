/*
 * Scripts a session against EasyListContainer and prints what it shows after each step. main fills
 * a laid-out list with fetch(1), pulls it down a short and a long way through Device.drag, then
 * sets a load-more callback, scrolls to the end twice and refreshes again. The refresh and
 * load-more callbacks re-fetch list.getPageIndex() through HANDLER, so their items land only when
 * run pumps the main runner. show, head and shows read the results back through ResourceTable ids.
 */
package mitavan.component.example;

import java.util.ArrayList;
import java.util.List;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.Device;
import ohos.agp.components.Text;
import ohos.app.Context;
import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

import mitavan.component.list.BuildConfig;
import mitavan.component.list.EasyListContainer;
import mitavan.component.list.HiDataItem;
import mitavan.component.list.HiListContainer;
import mitavan.component.list.HiProvider;
import mitavan.component.list.ResourceTable;
import mitavan.component.refresh.HeadRefreshComponent;

/**
 * An app's part on the stand-in device: a list in code, its pages, a pull to refresh and load-more.
 */
public class Example {
    /**
     * Tasks posted here wait in the main runner's queue until run() pumps it, which keeps the
     * callbacks' answers asynchronous.
     */
    private static final EventHandler HANDLER = new EventHandler(EventRunner.getMainEventRunner());

    public static class NameItem extends HiDataItem<String, NameItem.Holder> {
        public NameItem(String data) {
            super(data);
        }

        @Override
        public Component getItemComponent(ComponentContainer componentContainer) {
            Text text = new Text(componentContainer.getContext());
            // Fixed 100 px rows filling the width, so how many rows a layout pass binds depends on
            // the list's height.
            text.setLayoutConfig(new ComponentContainer.LayoutConfig(ComponentContainer.LayoutConfig.MATCH_PARENT, 100));
            return text;
        }

        @Override
        public void onBindData(ComponentContainer componentContainer, int position, Holder holder) {
            holder.mText.setText(position + ": " + data);
        }

        public static class Holder extends HiListContainer.ComponentHolder {
            private final Text mText;

            public Holder(Component itemComponent) {
                super(itemComponent);
                // The cast relies on getItemComponent returning a Text; another component type
                // would throw ClassCastException here.
                mText = (Text) itemComponent;
            }
        }
    }

    // the app's server: two pages of ten items
    static List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> fetch(int pageIndex) {
        List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> page = new ArrayList<>();
        // The page check sits in the loop test, so index 3 or above adds nothing and returns an
        // empty list, while index 0 or below still gives ten items.
        for (int i = 0; pageIndex <= 2 && i < 10; i++) {
            page.add(new NameItem("page " + pageIndex + " item " + i));
        }
        return page;
    }

    public static void main(String[] args) {
        Context context = new Context(BuildConfig.PACKAGE_NAME);
        EasyListContainer list = new EasyListContainer(context);
        // A fixed 720 x 1000 size gives the root a definite size for Device.layout.
        list.setLayoutConfig(new ComponentContainer.LayoutConfig(720, 1000));
        list.addAll(fetch(1));
        Device.layout(list);
        show("first page", list);

        EasyListContainer emptyList = new EasyListContainer(context);
        // Never laid out: it only shows how the list reports a first page with no items.
        emptyList.addAll(fetch(3));
        show("empty first page", emptyList);

        list.setRefreshListener(() -> {
            System.out.println("onRefresh ran, page " + list.getPageIndex());
            HANDLER.postTask(() -> list.addAll(fetch(list.getPageIndex())));
        });
        Text headText = (Text) list.findComponentById(ResourceTable.Id_text);
        // Two updates of 80 px, 160 px in all; the long pull below sends six updates of 80 px, 480
        // px in all.
        Device.drag(list, 0, 80, 160);
        System.out.println("short pull: " + headText.getText());
        run(1);
        head("released", list);
        Device.drag(list, 0, 80, 160, 240, 320, 400, 480);
        System.out.println("long pull: " + headText.getText());
        run(1);
        System.out.println("released: " + headText.getText());
        head("refreshing", list);
        // Two turns, since a task posted while the runner runs waits for its next call.
        run(2);
        head("refreshed", list);
        show("after refresh", list);

        list.setLoadMoreComponent(null, () -> {
            System.out.println("onLoadMore: page " + list.getPageIndex());
            HANDLER.postTask(() -> list.addAll(fetch(list.getPageIndex())));
        });
        list.setNoMoreComponent(null);
        for (int load = 0; load < 2; load++) {
            Device.scroll(list, list.getItemProvider().getCount() - 1);
            show("scrolled to the end", list);
            run(2);
            show("answered", list);
        }
        Device.drag(list, 0, 80, 160, 240, 320, 400, 480);
        run(3);
        head("refreshed", list);
        show("after refresh", list);
    }

    /**
     * Each turn runs only the tasks queued before it started.
     */
    static void run(int turns) {
        for (int i = 0; i < turns; i++) {
            EventRunner.getMainEventRunner().run();
        }
    }

    static void head(String step, EasyListContainer list) {
        ComponentContainer refreshLayout = (ComponentContainer) list.findComponentById(ResourceTable.Id_refresh_layout);
        // Assumes the refresh layout holds the head at index 0 and the list at index 1; the list's
        // top shows how far it is pushed down.
        HeadRefreshComponent head = (HeadRefreshComponent) refreshLayout.getComponentAt(0);
        System.out.println(step + ": head " + head.getState() + " bottom " + head.getBottom()
                + ", list top " + refreshLayout.getComponentAt(1).getTop());
    }

    static void show(String step, EasyListContainer list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getVisibleIndexCount(); i++) {
            // Every visible child is cast to Text, which holds while all items are NameItems.
            texts.add(((Text) list.getComponentAt(i)).getText());
        }
        System.out.println(step + ": " + ((HiProvider) list.getItemProvider()).getOriginSize() + " items, shown " + texts
                + "; progress " + shows(list, ResourceTable.Id_progress_layout)
                + ", empty " + shows(list, ResourceTable.Id_empty_layout));
    }

    static boolean shows(EasyListContainer list, int id) {
        return list.findComponentById(id).getVisibility() == Component.VISIBLE;
    }
}
