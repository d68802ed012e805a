// Stand-in for HarmonyOS's ohos.agp.components.AttrSet: a component's XML attributes by name.
package ohos.agp.components;

import java.util.Optional;

public interface AttrSet {
    Optional<Attr> getAttr(String name);
}
