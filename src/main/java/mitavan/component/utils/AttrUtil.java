/*
 * Reads typed values from an AttrSet for custom components, returning a caller-supplied fallback
 * when the named attribute is absent. It also converts fp and vp sizes to pixels using the default
 * display's densities. String-array and layout attributes are resolved from "$strarray:" and
 * "$layout" references, the former by reflection on the bundle's ResourceTable class. Fonts are
 * loaded by copying a file under resources/rawfile into the cache directory and building a Font
 * from that copy. All methods are static and share no state, and caught errors are printed and
 * become null or the fallback.
 */
package mitavan.component.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import ohos.agp.components.Attr;
import ohos.agp.components.AttrSet;
import ohos.agp.components.element.Element;
import ohos.agp.text.Font;
import ohos.agp.utils.Color;
import ohos.agp.window.service.Display;
import ohos.agp.window.service.DisplayManager;
import ohos.app.Context;
import ohos.global.resource.NotExistException;
import ohos.global.resource.RawFileEntry;
import ohos.global.resource.Resource;
import ohos.global.resource.WrongTypeException;

public class AttrUtil {

    /**
     * Each getter looks the attribute up twice, once to test presence and once to read it, and
     * returns the fallback object unchanged when the attribute is absent.
     */
    public static String getString(AttrSet attrSet, String attrName, String fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getStringValue();
    }

    public static Long getLong(AttrSet attrSet, String attrName, Long fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getLongValue();
    }
    public static Float getFloat(AttrSet attrSet, String attrName, Float fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getFloatValue();
    }
    public static Integer getInteger(AttrSet attrSet, String attrName, Integer fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getIntegerValue();
    }

    /**
     * The Boolean fallback is unboxed into the primitive return type.
     */
    public static boolean getBoolean(AttrSet attrSet, String attrName, Boolean fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getBoolValue();
    }
    public static Color getColor(AttrSet attrSet, String attrName, String fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            // The fallback is a color string, parsed with Color.getIntColor only when the
            // attribute is missing.
            return new Color(Color.getIntColor(fallbackValue));
        }
        return attrSet.getAttr(attrName).get().getColorValue();
    }
    /**
     * There is no fallback here, so callers get null for an absent attribute.
     */
    public static Element getElement(AttrSet attrSet, String attrName) {
        if (attrSet.getAttr(attrName).isPresent()) {
            return attrSet.getAttr(attrName).get().getElement();
        }
        return null;
    }

    public static int getDimension(AttrSet attrSet, String attrName, int fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        return attrSet.getAttr(attrName).get().getDimensionValue();
    }
    public static String[] getStringArray(Context context, AttrSet attrSet, String attrName) {
        // The empty default means a missing attribute fails the prefix test and the method returns
        // null.
        String strArrayGroup = getString(attrSet, attrName, "");
        if (strArrayGroup.startsWith("$strarray:")) {
            try {
                // Resolve the string array id through the app's generated ResourceTable
                String[] arrays = strArrayGroup.split(":");
                // For example, "$strarray:weekdays" splits into "$strarray" and "weekdays", so the
                // public field Strarray_weekdays is looked up.
                String name = arrays[1];
                Class<?> resourceTable = context.getClassloader().loadClass(context.getBundleName() + ".ResourceTable");
                // getField throws NoSuchFieldException when no public field matches, and the catch
                // below turns that into a null result.
                Field field = resourceTable.getField("Strarray_" + name);
                if (field == null) {
                    return null;
                }
                // For a static field the object argument to getInt is ignored, so this reads the
                // generated id.
                int id = field.getInt("Strarray_" + name);
                return context.getResourceManager().getElement(id).getStringArray();
            } catch (NoSuchFieldException | IllegalAccessException | NotExistException | WrongTypeException | IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static int getResourceId(AttrSet attrSet, String attrName, int fallbackValue) {
        if (!attrSet.getAttr(attrName).isPresent()) {
            return fallbackValue;
        }
        String resource = attrSet.getAttr(attrName).get().getStringValue();
        // Only "$layout" references are parsed: "$layout:12345" keeps the text after the first
        // colon and returns 12345, while a non-numeric tail falls through to the fallback.
        if (resource.startsWith("$layout")) {
            try {
                return Integer.parseInt(resource.substring(resource.indexOf(":") + 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return fallbackValue;
    }
    public static Font getFont(Context context, AttrSet attrSet, String attrName) {
        // A missing attribute yields an empty path, which is still passed on.
        String fontPath = getString(attrSet, attrName, "");
        return getFontFromRawFile(context, fontPath);
    }
    public static Font getFontFromRawFile(Context context, String path) {
        // The same relative path names both the raw file and the cache copy, so "a.ttf" is read
        // from resources/rawfile/a.ttf and written to a.ttf in the cache directory.
        String file = "resources/rawfile/" + path;
        RawFileEntry rawFileEntry = context.getResourceManager().getRawFileEntry(file);
        Resource resource = null;
        try {
            resource = rawFileEntry.openRawFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (resource != null) {
            // Copy the raw file into the cache directory so the font can be built from a File
            File f = new File(context.getCacheDir(), path);
            OutputStream os = null;
            try {
                os = new FileOutputStream(f);
                byte[] data = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read signals end of stream with -1.
                while ((length = resource.read(data)) != -1) {
                    os.write(data, 0, length);
                    os.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    // Runs on success and on failure, closing the raw resource before the output
                    // stream.
                    resource.close();
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The Font is built only after both streams are closed, so it reads the fully written
            // copy.
            return new Font.Builder(f).build();
        }
        return null;
    }
    public static int fp2px(Context context, float fp) {
        // Optional.get throws NoSuchElementException if there is no default display.
        Display display = DisplayManager.getInstance().getDefaultDisplay(context).get();
        final float scale = display.getAttributes().scalDensity;
        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel, e.g. 14fp
        // at scale 2.75 gives 38.5 + 0.5 = 39.
        return (int) (fp * scale + 0.5f);
    }
    public static int vp2px(Context context, float vp) {
        Display display = DisplayManager.getInstance().getDefaultDisplay(context).get();
        // Uses densityPixels rather than the font scale, e.g. 10vp at 1.5 gives 15 + 0.5 = 15.5,
        // truncated to 15.
        final float scale = display.getAttributes().densityPixels;
        return (int) (vp * scale + 0.5f);
    }
}
