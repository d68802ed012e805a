// Stand-in for HarmonyOS's ohos.app.Context: a bundle's name, class loader, resources and cache folder.
package ohos.app;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import ohos.global.resource.ResourceManager;

public class Context {
    private final String mBundleName;
    private File mCacheDir;

    public Context(String bundleName) {
        mBundleName = bundleName;
    }

    public String getBundleName() {
        return mBundleName;
    }

    public ClassLoader getClassloader() {
        return Context.class.getClassLoader();
    }

    public ResourceManager getResourceManager() {
        return new ResourceManager(this);
    }

    public File getCacheDir() {
        try {
            if (mCacheDir == null) {
                // A fresh temporary folder per Context, unlike HarmonyOS, which returns the app's
                // own cache folder.
                mCacheDir = Files.createTempDirectory("cache").toFile();
            }
            return mCacheDir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
