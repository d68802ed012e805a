// Stand-in for HarmonyOS's ohos.agp.text.Font: a font made from a file.
package ohos.agp.text;

import java.io.File;

public class Font {
    private final File mFile;

    private Font(File file) {
        mFile = file;
    }

    public static class Builder {
        private final File mFile;

        public Builder(File file) {
            mFile = file;
        }

        public Font build() {
            return new Font(mFile);
        }
    }
}
