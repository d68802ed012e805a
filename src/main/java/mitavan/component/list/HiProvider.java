/*
 * Flattens headers, data items and footers into one position range: positions below getHeaderSize
 * are headers, the next getOriginSize positions map to dataSet, and the rest are footers. Header
 * and footer item types come from static counters bumped on each add, while a data item's type is
 * its class's hash code, with the first item of each class kept in typeArrays as the sample used
 * to build components. onCreateComponentHolder turns a type back into a holder, for data items by
 * reflecting on the item class's generic superclass, and onBindComponentHolder passes data
 * positions, minus the header count, to HiDataItem.onBindData. addItem and addItems notify only
 * when change is true; the other add and remove methods notify whenever they change something.
 */
package mitavan.component.list;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import ohos.agp.components.Component;
import ohos.agp.components.ComponentContainer;
import ohos.agp.components.LayoutScatter;
import ohos.app.Context;
import ohos.utils.PlainArray;

public class HiProvider extends HiListContainer.Provider<HiListContainer.ComponentHolder> {

    //附加项基准itemType
    private static int BASE_ITEM_TYPE_HEADER = 100 * 1000;
    /**
     * Both type counters are static, so every HiProvider draws from the same sequence and each
     * added header or footer consumes a new key, even after earlier ones are removed.
     */
    private static int BASE_ITEM_TYPE_FOOTER = 200 * 1000;
    private final Context mContext;
    private final LayoutScatter mLayoutScatter;
    /**
     * Holds only the data items; an index here equals the list position minus getHeaderSize.
     */
    private final List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> dataSet = new ArrayList<>();
    /**
     * Keyed by a data item's class hash code, holding one sample item per class; filled lazily by
     * getItemComponentType.
     */
    private final PlainArray<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> typeArrays = new PlainArray();
    /**
     * Keyed by item type; keyAt(i) gives the type of the i-th header, and footers below work the
     * same way.
     */
    private final PlainArray<Component> headers = new PlainArray();
    private final PlainArray<Component> footers = new PlainArray();

    public HiProvider(Context context) {
        mContext = context;
        mLayoutScatter = LayoutScatter.getInstance(context);
    }

    /**
     * A component already present is ignored. Example: the first header added gets type 100000 and
     * the counter moves to 100001.
     */
    public void addHeaderComponent(Component header) {
        //如果没有找到这个头部组件
        int index = headers.indexOfValue(header);
        if (index < 0) {
            headers.put(BASE_ITEM_TYPE_HEADER, header);
            BASE_ITEM_TYPE_HEADER++;
            // The new header sits at the end of the header block, position headers.size() - 1.
            notifyDataSetItemInserted(headers.size() - 1);
        }
    }

    public void removeHeaderComponent(Component header) {
        int index = headers.indexOfValue(header);
        if (index >= 0) {//如果找到
            headers.removeAt(index);//移除这个头部组件
            notifyDataSetItemRemoved(index);//通知数据变动
        }
    }

    /**
     * A footer already present is ignored, which lets HiListContainer add its load-more footer on
     * every scroll without duplicates.
     */
    public void addFooterComponent(Component footer) {
        int index = footers.indexOfValue(footer);
        if (index < 0) {
            footers.put(BASE_ITEM_TYPE_FOOTER, footer);
            BASE_ITEM_TYPE_FOOTER++;
            notifyDataSetItemInserted(getItemCount());
        }
    }

    public void removeFooterComponent(Component footer) {
        int index = footers.indexOfValue(footer);
        if (index >= 0) {
            footers.removeAt(index);
            // Footer positions follow headers and data. Example: 1 header, 10 data items, footer
            // index 0 gives position 11.
            notifyDataSetItemRemoved(getHeaderSize() + getOriginSize() + index);
        }
    }

    public int getHeaderSize() {
        return headers.size();
    }

    public int getFooterSize() {
        return footers.size();
    }

    public int getOriginSize() {
        return dataSet.size();
    }

    /**
     * Same total as getCount; HiListContainer reads this to decide when to load more.
     */
    public int getItemCount() {
        return getHeaderSize() + getOriginSize() + getFooterSize();
    }


    public void addItem(HiDataItem<?, ? extends HiListContainer.ComponentHolder> dataItem) {
        addItem(-1, dataItem, false);
    }

    public void addItem(int index, HiDataItem<?, ? extends HiListContainer.ComponentHolder> dataItem) {
        addItem(index, dataItem, false);
    }

    /**
     * A negative index appends. With change false the caller must notify the container itself;
     * with change true the notified position is the index within dataSet.
     */
    public void addItem(
            int index,
            HiDataItem<?, ? extends HiListContainer.ComponentHolder> dataItem,
            boolean change) {
        dataItem.setItemProvider(this);
        if (index >= 0) {
            dataSet.add(index, dataItem);
        } else {
            dataSet.add(dataItem);
        }
        if (change) {
            notifyDataSetItemInserted(index >= 0 ? index : dataSet.size() - 1);
        }
    }

    public void addItems(List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> data) {
        addItems(data, false);
    }

    /**
     * The start index is taken before addAll, so the range length is the number added. Example: 10
     * items plus 5 new ones notifies range (10, 5).
     */
    public void addItems(List<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> data, boolean change) {
        int index = dataSet.size();
        data.forEach(item -> item.setItemProvider(this));
        dataSet.addAll(data);
        if (change) {
            //第二个参数是新增的条目数
            notifyDataSetItemRangeInserted(index, dataSet.size() - index);
        }
    }

    /**
     * Out-of-range indexes return null without notifying; the notified index is the one within
     * dataSet.
     */
    public HiDataItem<?, ? extends  HiListContainer.ComponentHolder> removeItem(int index) {
        if (index >= 0 && index < dataSet.size()) {
            HiDataItem remove = dataSet.remove(index);
            notifyDataSetItemRemoved(index);
            return remove;
        }
        return null;
    }

    public void removeItem(HiDataItem<?, ? extends HiListContainer.ComponentHolder> hiDataItem) {
        if (hiDataItem != null) {
            int index = dataSet.indexOf(hiDataItem);
            // indexOf gives -1 for an item not in the list, which removeItem(int) ignores.
            removeItem(index);
        }
    }

    /**
     * Example with 2 headers and 5 data items: positions 0-1 are headers, 2-6 are data, 7 and up
     * are footers, so position 4 maps to dataSet index 2.
     */
    @Override
    public int getItemComponentType(int position) {
        if (isHeaderPosition(position)) {
            return headers.keyAt(position);
        }
        if (isFooterPosition(position)) {
            position = position - getHeaderSize() - getOriginSize();
            return footers.keyAt(position);
        }
        position = position - this.getHeaderSize();
        HiDataItem dataItem = dataSet.get(position);
        int hashCode = dataItem.getClass().hashCode();
        // Only the first item seen of each class is stored, so later items of the same class share
        // its type and components are built from that first item.
        if (typeArrays.indexOfKey(hashCode) < 0) {
            typeArrays.put(hashCode, dataItem);
        }
        return hashCode;
    }

    private boolean isFooterPosition(int position) {
        return position >= 0 && position >= getOriginSize() + getHeaderSize();
    }

    private boolean isHeaderPosition(int position) {
        return position >= 0 && position < headers.size();
    }

    @Override
    public HiListContainer.ComponentHolder onCreateComponentHolder(ComponentContainer componentContainer, int viewType) {
        //如果找到这个路径对应的头部
        if (headers.indexOfKey(viewType) >= 0) {
            Optional<Component> optional = headers.get(viewType);
            Component itemComponent;
            if (optional.isPresent()) {
                itemComponent = optional.get();
            } else {
                itemComponent = new Component(mContext);
            }
            return new HiListContainer.ComponentHolder(itemComponent) {
            };
        }
        if (footers.indexOfKey(viewType) >= 0) {
            Optional<Component> optional = footers.get(viewType);
            Component itemComponent;
            if (optional.isPresent()) {
                itemComponent = optional.get();
                //获得Component组件
            } else {
                itemComponent = new Component(mContext);
            }
            return new HiListContainer.ComponentHolder(itemComponent) {
            };
        }
        Optional<HiDataItem<?, ? extends HiListContainer.ComponentHolder>> optional = typeArrays.get(viewType);
        if (optional.isPresent()) {
            HiDataItem dataItem = optional.get();
            // A component from getItemComponent takes priority; otherwise a layout resource above
            // 0 is required and parsed without attaching, or this throws.
            Component itemComponent = dataItem.getItemComponent(componentContainer);
            if (itemComponent == null) {
                int layout = dataItem.getItemLayoutRes();
                if (layout <= 0) {
                    throw new IllegalStateException("dataItem：" +
                            dataItem.getClass().getName() + "must be override getItemLayoutRes or getItemComponent");
                }
                itemComponent = mLayoutScatter.parse(layout, componentContainer, false);
            }
            return createComponentHolder(dataItem.getClass(), itemComponent);
        }
        //默认的ComponentHolder
        return new HiListContainer.ComponentHolder(new Component(mContext)) {
        };
    }


    /**
     * Only the direct generic superclass of the item class is examined; the first type argument
     * that is a ComponentHolder subclass is built through its public constructor taking a
     * Component. Any reflection failure is printed and a plain anonymous holder around the same
     * component is returned instead.
     */
    private HiListContainer.ComponentHolder createComponentHolder(Class<? extends HiDataItem> aClass, Component itemComponent) {
        try {
            Type type = aClass.getGenericSuperclass();

            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                //找到泛型Item实际类型
                Type[] typeArgs = parameterizedType.getActualTypeArguments();
                for (Type typeArg : typeArgs) {
                    if (typeArg instanceof Class) {
                        Class typeClass = (Class) typeArg;
                        //实例化泛型
                        if (HiListContainer.ComponentHolder.class.isAssignableFrom(typeClass)) {
                            Constructor constructor = typeClass.getConstructor(Component.class);
                            constructor.setAccessible(true);
                            return (HiListContainer.ComponentHolder) constructor.newInstance(itemComponent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HiListContainer.ComponentHolder(itemComponent) {
        };
    }

    @Override
    public void onBindComponentHolder(ComponentContainer componentContainer, HiListContainer.ComponentHolder componentHolder, int position) {
        // Header and footer components are shown as given and never bound.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Data items receive their index within dataSet, not the list position.
        position = position - getHeaderSize();
        HiDataItem item = dataSet.get(position);
        item.onBindData(componentContainer, position, componentHolder);
    }


    @Override
    public int getCount() {
        return dataSet.size() + getFooterSize() + getHeaderSize();
    }


    //更新某个Item的显示
    public <CH extends HiListContainer.ComponentHolder, DATA> void refreshItem(HiDataItem item) {
        //查找需要更新的item
        int index = dataSet.indexOf(item);
        // The position passed on is the item's index within dataSet.
        if (index >= 0 && index < dataSet.size()) {
            notifyDataSetItemChanged(index);
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes dataSet directly, without subtracting the header count.
        return dataSet.get(position);
    }

    //清空数据
    public void clearItems() {
        // Only data items are cleared; headers, footers and the cached typeArrays samples stay.
        dataSet.clear();
        notifyDataChanged();
    }
}
