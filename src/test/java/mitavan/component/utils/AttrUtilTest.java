/*
 * Checks AttrUtil's typed readers against an attribute set built from a map: each returns the
 * parsed value when the attribute is present and the given default when it is absent. It also
 * checks resource ids and string arrays read from "$type:value" text, and fonts copied from raw
 * files to the cache directory. The last tests cover vp and fp conversion and the line format
 * LogUtils prints.
 */
package mitavan.component.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;

import ohos.agp.components.Attr;
import ohos.agp.components.AttrSet;
import ohos.app.Context;

public class AttrUtilTest {
    /**
     * The app's context is needed for $strarray:colors to resolve against the app's
     * Strarray_colors.
     */
    private final Context mContext = new Context("mitavan.component.app");

    /**
     * Arguments alternate name and value, and an odd count throws ArrayIndexOutOfBoundsException;
     * a name not in the map gives an empty Optional.
     */
    private static AttrSet attrs(String... namesAndValues) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return name -> Optional.ofNullable(values.get(name)).map(Attr::new);
    }

    @Test
    public void attributesAreReadOrFallBack() {
        AttrSet set = attrs("s", "text", "l", "12345678901", "f", "1.5", "i", "7", "b", "true",
                "c", "#FF0000", "e", "#00FF00", "d", "10vp");
        assertEquals("text", AttrUtil.getString(set, "s", "x"));
        assertEquals(Long.valueOf(12345678901L), AttrUtil.getLong(set, "l", 0L));
        assertEquals(Float.valueOf(1.5f), AttrUtil.getFloat(set, "f", 0f));
        assertEquals(Integer.valueOf(7), AttrUtil.getInteger(set, "i", 0));
        assertEquals(true, AttrUtil.getBoolean(set, "b", false));
        assertEquals(0xFFFF0000, AttrUtil.getColor(set, "c", "#000000").getValue());
        assertNotNull(AttrUtil.getElement(set, "e"));
        // The stub Attr scales vp by the display density and rounds, so 10vp giving 30 means a
        // density of 3.
        assertEquals(30, AttrUtil.getDimension(set, "d", 0));

        AttrSet empty = attrs();
        assertEquals("x", AttrUtil.getString(empty, "s", "x"));
        assertEquals(Long.valueOf(2L), AttrUtil.getLong(empty, "l", 2L));
        assertEquals(Float.valueOf(3f), AttrUtil.getFloat(empty, "f", 3f));
        assertEquals(Integer.valueOf(4), AttrUtil.getInteger(empty, "i", 4));
        assertEquals(false, AttrUtil.getBoolean(empty, "b", false));
        // With no attribute, the default color text is parsed instead: #80102030 gives ARGB
        // 0x80102030.
        assertEquals(0x80102030, AttrUtil.getColor(empty, "c", "#80102030").getValue());
        assertNull(AttrUtil.getElement(empty, "e"));
        assertEquals(5, AttrUtil.getDimension(empty, "d", 5));
    }

    @Test
    public void resourceIdsAndStringArraysAreResolved() {
        AttrSet set = attrs("layout", "$layout:16777473", "media", "$media:icon",
                "colors", "$strarray:colors", "plain", "red,green");
        // The number after $layout: is taken as the id; 16777473 is 0x1000101, which is
        // Layout_app_list. A $media reference without a number and a missing name both give the
        // default.
        assertEquals(16777473, AttrUtil.getResourceId(set, "layout", -1));
        assertEquals(-1, AttrUtil.getResourceId(set, "media", -1));
        assertEquals(-1, AttrUtil.getResourceId(set, "absent", -1));
        assertArrayEquals(new String[] {"red", "green"}, AttrUtil.getStringArray(mContext, set, "colors"));
        // Plain text is not split on commas: without a $strarray reference the result is null.
        assertNull(AttrUtil.getStringArray(mContext, set, "plain"));
    }

    @Test
    public void fontIsBuiltFromTheRawFileCopiedToTheCache() throws Exception {
        assertNotNull(AttrUtil.getFont(mContext, attrs("font", "test.ttf"), "font"));
        // The raw file's bytes are checked in the cache exactly as copied; a missing file and a
        // path under fonts/ both give null.
        assertEquals("not really a font\n",
                new String(Files.readAllBytes(new File(mContext.getCacheDir(), "test.ttf").toPath()), "UTF-8"));
        assertNull(AttrUtil.getFontFromRawFile(mContext, "missing.ttf"));
        assertNull(AttrUtil.getFontFromRawFile(mContext, "fonts/test.ttf"));
    }

    @Test
    public void pixelsFollowTheDisplayDensities() {
        // At density 3, 0.5vp is 1.5px and is expected to round up to 2; 10fp giving 36 follows
        // the font scale.
        assertEquals(30, AttrUtil.vp2px(mContext, 10));
        assertEquals(36, AttrUtil.fp2px(mContext, 10));
        assertEquals(2, AttrUtil.vp2px(mContext, 0.5f));
    }

    @Test
    public void logLinesCarryTheTagAndMessage() {
        // System.out is swapped out to capture the log lines, and finally puts it back even if
        // logging throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            LogUtils.info("List", "loaded");
            LogUtils.error("List", "failed");
        } finally {
            System.setOut(out);
        }
        // Each line holds the level letter, LogUtil, the tag and the message; carriage returns are
        // stripped so the check also holds with Windows line ends.
        assertEquals("I LogUtil: List: loaded\nE LogUtil: List: failed\n", printed.toString().replace("\r", ""));
    }
}
