// Stand-in for HarmonyOS's ohos.utils.PlainArray: values by int key, the keys kept in order.
package ohos.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PlainArray<E> {
    private final List<Integer> mKeys = new ArrayList<>();
    private final List<E> mValues = new ArrayList<>();

    public void put(int key, E value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            mValues.set(index, value);
            return;
        }
        int at = 0;
        while (at < mKeys.size() && mKeys.get(at) < key) {
            at++;
        }
        mKeys.add(at, key);
        mValues.add(at, value);
    }

    public Optional<E> get(int key) {
        int index = indexOfKey(key);
        return index < 0 ? Optional.empty() : Optional.ofNullable(mValues.get(index));
    }

    public int indexOfKey(int key) {
        return mKeys.indexOf(key);
    }

    public int indexOfValue(E value) {
        return mValues.indexOf(value);
    }

    public int keyAt(int index) {
        return mKeys.get(index);
    }

    public void removeAt(int index) {
        mKeys.remove(index);
        mValues.remove(index);
    }

    public int size() {
        return mKeys.size();
    }
}
