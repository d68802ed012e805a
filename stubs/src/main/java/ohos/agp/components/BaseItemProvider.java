// Stand-in for HarmonyOS's ohos.agp.components.BaseItemProvider: gives a list its items; every change
// makes the list that observes it bind again.
package ohos.agp.components;

public abstract class BaseItemProvider {
    ListContainer mList;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract Component getComponent(int position, Component component, ComponentContainer container);

    public int getItemComponentType(int position) {
        return 0;
    }

    public void notifyDataChanged() {
        rebind();
    }

    /**
     * The position is ignored and the whole list binds again, whereas HarmonyOS updates only the
     * changed item.
     */
    public void notifyDataSetItemChanged(int position) {
        rebind();
    }

    public void notifyDataSetItemInserted(int position) {
        rebind();
    }

    public void notifyDataSetItemRemoved(int position) {
        rebind();
    }

    public void notifyDataSetItemRangeInserted(int startPosition, int count) {
        rebind();
    }

    private void rebind() {
        if (mList != null) {
            mList.bind();
        }
    }
}
