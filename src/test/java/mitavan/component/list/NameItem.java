/*
 * A test item that shows one string: it builds a fixed-height Text in code and binds its data
 * through Holder. Its static helpers build a page of named items, read the texts of the visible
 * rows, and turn the main event runner a given number of times so posted tasks and stub animation
 * frames run.
 */
package mitavan.component.list;

import java.util.ArrayList;
import java.util.List;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.Text;
import ohos.eventhandler.EventRunner;

// The tests' item: a Text 100px high, bound through its own holder.
public class NameItem extends HiDataItem<String, NameItem.Holder> {
    public NameItem(String data) {
        super(data);
    }

    @Override
    public Component getItemComponent(ComponentContainer componentContainer) {
        Text text = new Text(componentContainer.getContext());
        // The row is 100px high, so a 1000px list shows ten rows.
        text.setLayoutConfig(new ComponentContainer.LayoutConfig(ComponentContainer.LayoutConfig.MATCH_PARENT, 100));
        return text;
    }

    @Override
    public void onBindData(ComponentContainer componentContainer, int position, Holder holder) {
        holder.mText.setText(data);
    }

    public static class Holder extends HiListContainer.ComponentHolder {
        final Text mText;

        public Holder(Component itemComponent) {
            super(itemComponent);
            // Because of this cast, only Text rows can use this holder; any other root throws
            // ClassCastException.
            mText = (Text) itemComponent;
        }
    }

    public static List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> page(String prefix, int count) {
        List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> page = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Names are the prefix followed by the index: page("a", 3) gives a0, a1, a2.
            page.add(new NameItem(prefix + i));
        }
        return page;
    }

    public static List<String> shown(EasyListContainer list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getVisibleIndexCount(); i++) {
            // Reads children from index 0 up to the visible count; each must be a Text, headers
            // and footers included.
            texts.add(((Text) list.getComponentAt(i)).getText());
        }
        return texts;
    }

    public static void run(int turns) {
        for (int i = 0; i < turns; i++) {
            EventRunner.getMainEventRunner().run();
        }
    }
}
