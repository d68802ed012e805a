// Stand-in for HarmonyOS's ohos.agp.components.ComponentContainer: a component with an ordered child list.
package ohos.agp.components;

import java.util.ArrayList;
import java.util.List;

import ohos.app.Context;

public class ComponentContainer extends Component {
    final List<Component> mChildren = new ArrayList<>();

    public ComponentContainer(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }

    public void addComponent(Component component) {
        addComponent(component, mChildren.size(), component.mLayoutConfig);
    }

    /**
     * No layout follows here, and positions change only at Device.layout, unlike HarmonyOS, which
     * lays the tree out again after a component is added.
     */
    public void addComponent(Component component, int index, LayoutConfig config) {
        component.mParent = this;
        component.mLayoutConfig = config;
        mChildren.add(index, component);
    }

    public void removeComponent(Component component) {
        if (mChildren.remove(component)) {
            component.mParent = null;
        }
    }

    public void removeComponentAt(int index) {
        mChildren.remove(index).mParent = null;
    }

    public void removeComponentById(int id) {
        mChildren.stream().filter(child -> child.mId == id).findFirst().ifPresent(this::removeComponent);
    }

    public void removeComponents(int startIndex, int count) {
        for (int i = 0; i < count; i++) {
            mChildren.remove(startIndex).mParent = null;
        }
    }

    public void removeAllComponents() {
        mChildren.forEach(child -> child.mParent = null);
        mChildren.clear();
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Component getComponentAt(int index) {
        return index >= 0 && index < mChildren.size() ? mChildren.get(index) : null;
    }

    public void moveChildToFront(Component component) {
        if (mChildren.remove(component)) {
            mChildren.add(component);
        }
    }

    @Override
    public Component findComponentById(int id) {
        if (mId == id) {
            return this;
        }
        for (Component child : mChildren) {
            Component found = child.findComponentById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static class LayoutConfig {
        public static final int MATCH_PARENT = -1;
        public static final int MATCH_CONTENT = -2;
        public int width;
        public int height;

        public LayoutConfig(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
