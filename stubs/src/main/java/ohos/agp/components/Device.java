// Not a HarmonyOS class: the stand-in device's host-side calls, what the OS and a person's finger do.
// layout is a layout pass, drag a user's drag, scroll a user's scroll of a list.
package ohos.agp.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class Device {
    private Device() {
    }

    /** A layout pass over the tree from root, then its LayoutRefreshedListeners. */
    public static void layout(Component root) {
        place(root, 0, 0, 0, 0);
        refreshed(root);
    }

    /** A user's drag on the component (or the first one below it that takes drags) through these y positions. */
    public static void drag(Component component, int... ys) {
        Component target = find(component, c -> c.mDraggedListener != null);
        if (target == null) {
            return;
        }
        Component.DraggedListener listener = target.mDraggedListener;
        listener.onDragDown(target, new DragInfo(0));
        listener.onDragStart(target, new DragInfo(0));
        for (int i = 1; i < ys.length; i++) {
            listener.onDragUpdate(target, new DragInfo(ys[i] - ys[i - 1]));
        }
        listener.onDragEnd(target, new DragInfo(0));
    }

    /** A user's scroll of the component's list to the position: stage 1, the move, stage 0. */
    public static void scroll(Component component, int position) {
        ListContainer list = (ListContainer) find(component, c -> c instanceof ListContainer);
        for (Component.ScrolledListener listener : new ArrayList<>(list.mScrolledListeners)) {
            listener.scrolledStageUpdate(list, 1);
        }
        list.scrollTo(position);
        for (Component.ScrolledListener listener : new ArrayList<>(list.mScrolledListeners)) {
            listener.scrolledStageUpdate(list, 0);
        }
    }

    static int size(int spec, int parentSize, Component component, boolean width) {
        if (spec >= 0) {
            return spec;
        }
        if (spec == ComponentContainer.LayoutConfig.MATCH_PARENT) {
            return parentSize;
        }
        int largest = 0;
        for (Component child : children(component)) {
            int childSpec = width ? child.mLayoutConfig.width : child.mLayoutConfig.height;
            largest = Math.max(largest, size(childSpec, 0, child, width));
        }
        return largest;
    }

    private static void place(Component component, int left, int top, int parentWidth, int parentHeight) {
        int width = size(component.mLayoutConfig.width, parentWidth, component, true);
        int height = size(component.mLayoutConfig.height, parentHeight, component, false);
        component.setComponentPosition(left, top, left + width, top + height);
        if (component instanceof ListContainer) {
            ((ListContainer) component).bind();
        }
        int y = 0;
        for (Component child : children(component)) {
            place(child, 0, y, width, height);
            if (component instanceof ListContainer) {
                y += child.getHeight();
            }
        }
    }

    private static void refreshed(Component component) {
        if (component.mLayoutRefreshedListener != null) {
            component.mLayoutRefreshedListener.onRefreshed(component);
        }
        children(component).forEach(Device::refreshed);
    }

    private static Component find(Component component, Predicate<Component> wanted) {
        if (wanted.test(component)) {
            return component;
        }
        for (Component child : children(component)) {
            Component found = find(child, wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<Component> children(Component component) {
        return component instanceof ComponentContainer
                ? new ArrayList<>(((ComponentContainer) component).mChildren) : new ArrayList<>();
    }
}
