// Stand-in for HarmonyOS's ohos.global.resource.ResourceManager: resolves ids through the class
// <bundle name>.ResourceTable and reads resources from the class path.
package ohos.global.resource;

import java.lang.reflect.Field;

import ohos.app.Context;

public class ResourceManager {
    private final Context mContext;

    public ResourceManager(Context context) {
        mContext = context;
    }

    /**
     * Declares only NotExistException; HarmonyOS's getElement also declares IOException and
     * WrongTypeException.
     */
    public Element getElement(int id) throws NotExistException {
        return new Element(mContext.getClassloader(), getName(id));
    }

    public RawFileEntry getRawFileEntry(String path) {
        return new RawFileEntry(mContext.getClassloader(), path);
    }

    /** The stand-in's: the ResourceTable field name of an id, such as Layout_layout_list. */
    public String getName(int id) throws NotExistException {
        try {
            for (Field field : table().getFields()) {
                if (field.getType() == int.class && field.getInt(null) == id) {
                    return field.getName();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new NotExistException(e.toString());
        }
        throw new NotExistException("no resource " + id);
    }

    /** The stand-in's: the id of a ResourceTable field name. */
    public int getId(String name) throws NotExistException {
        try {
            return table().getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new NotExistException("no resource " + name);
        }
    }

    private Class<?> table() throws ClassNotFoundException {
        return mContext.getClassloader().loadClass(mContext.getBundleName() + ".ResourceTable");
    }
}
