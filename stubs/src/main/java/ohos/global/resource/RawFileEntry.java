// Stand-in for HarmonyOS's ohos.global.resource.RawFileEntry: a raw file on the class path.
package ohos.global.resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RawFileEntry {
    private final ClassLoader mClassLoader;
    private final String mPath;

    RawFileEntry(ClassLoader classLoader, String path) {
        mClassLoader = classLoader;
        mPath = path;
    }

    /**
     * Looks the path up on the class path, not in the app's package.
     */
    public Resource openRawFile() throws IOException {
        InputStream in = mClassLoader.getResourceAsStream(mPath);
        if (in == null) {
            throw new FileNotFoundException(mPath);
        }
        return new Resource(in);
    }
}
