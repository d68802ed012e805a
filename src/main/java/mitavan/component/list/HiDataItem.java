/*
 * Wraps one data value as a list item: subclasses bind it into a holder in onBindData and supply
 * either a layout resource or a built component, while refresh and remove requests are passed to
 * the provider.
 */
package mitavan.component.list;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;

public abstract class HiDataItem<DATA, CH extends HiListContainer.ComponentHolder> {
    protected DATA data;
    private HiProvider provider;

    public HiDataItem(DATA data) {
        this.data = data;
    }

    public void setItemProvider(HiProvider provider) {
        this.provider = provider;
    }

    /**
     * setItemProvider must run first; otherwise provider is null and this call, like removeItem,
     * throws NullPointerException.
     */
    public void refreshItem() {
        provider.refreshItem(this);
    }

    public void removeItem() {
        provider.removeItem(this);
    }

    public DATA getData() {
        return data;
    }

    /**
     * 指定用哪个布局文件
     */
    public int getItemLayoutRes() {
        return -1;
    }

    public Component getItemComponent(ComponentContainer componentContainer) {
        return null;
    }

    public abstract void onBindData(ComponentContainer componentContainer, int position, CH holder);

    /**
     *  使用网格列表布局时，占几列
     * @return 跨度列数
     */
    public int getColumnCount() {
        // By default an item spans a single grid column.
        return 1;
    }

}
