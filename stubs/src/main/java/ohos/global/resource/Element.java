// Stand-in for HarmonyOS's ohos.global.resource.Element: a resource value; a string array is read from
// resources/base/element/strarray.json on the class path.
package ohos.global.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Element {
    private final ClassLoader mClassLoader;
    private final String mName;

    Element(ClassLoader classLoader, String name) {
        mClassLoader = classLoader;
        mName = name;
    }

    public String[] getStringArray() throws NotExistException, WrongTypeException, IOException {
        if (!mName.startsWith("Strarray_")) {
            throw new WrongTypeException(mName + " is no string array");
        }
        // Unlike HarmonyOS, which reads compiled app resources, this stub parses strarray.json
        // from the class path on each call and matches an entry by the name after "Strarray_".
        try (InputStream in = mClassLoader.getResourceAsStream("resources/base/element/strarray.json")) {
            if (in == null) {
                throw new NotExistException("no strarray.json");
            }
            for (JsonElement array : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("strarray")) {
                if (array.getAsJsonObject().get("name").getAsString().equals(mName.substring("Strarray_".length()))) {
                    JsonArray values = array.getAsJsonObject().getAsJsonArray("value");
                    String[] strings = new String[values.size()];
                    for (int i = 0; i < strings.length; i++) {
                        strings[i] = values.get(i).getAsJsonObject().get("value").getAsString();
                    }
                    return strings;
                }
            }
        }
        throw new NotExistException("no string array " + mName);
    }
}
