// Stand-in for HarmonyOS's ohos.global.resource.Resource: the stream of an opened raw file.
package ohos.global.resource;

import java.io.FilterInputStream;
import java.io.InputStream;

public class Resource extends FilterInputStream {
    Resource(InputStream in) {
        super(in);
    }
}
