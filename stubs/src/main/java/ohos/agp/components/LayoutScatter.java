// Stand-in for HarmonyOS's ohos.agp.components.LayoutScatter: builds components from the layout XML
// named for an id in the resource table of the context's bundle.
package ohos.agp.components;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ohos.app.Context;
import ohos.global.resource.ResourceManager;

public class LayoutScatter {
    private final Context mContext;
    private final ResourceManager mResources;

    private LayoutScatter(Context context) {
        mContext = context;
        mResources = context.getResourceManager();
    }

    public static LayoutScatter getInstance(Context context) {
        return new LayoutScatter(context);
    }

    public Component parse(int layoutId, ComponentContainer root, boolean attach) {
        try {
            String name = mResources.getName(layoutId).substring("Layout_".length());
            Component component;
            // Reads the XML from the class path under resources/base/layout, unlike HarmonyOS,
            // which reads the compiled layout from the app's resources.
            try (InputStream in = mContext.getClassloader().getResourceAsStream("resources/base/layout/" + name + ".xml")) {
                component = create(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
            }
            if (attach) {
                root.addComponent(component);
            }
            return component;
        } catch (Exception e) {
            throw new IllegalStateException("can't parse layout " + layoutId, e);
        }
    }

    private Component create(Element xml) throws Exception {
        Map<String, String> values = new HashMap<>();
        NamedNodeMap attributes = xml.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            String value = attributes.item(i).getNodeValue();
            if (value.startsWith("$layout:")) {
                value = "$layout:" + mResources.getId("Layout_" + value.substring("$layout:".length()));
            }
            values.put(name.substring(name.indexOf(':') + 1), value);
        }
        String tag = xml.getTagName();
        Class<?> type = mContext.getClassloader().loadClass(tag.contains(".") ? tag : "ohos.agp.components." + tag);
        AttrSet attrSet = name -> Optional.ofNullable(values.get(name)).map(Attr::new);
        Component component = (Component) type.getConstructor(Context.class, AttrSet.class)
                .newInstance(mContext, attrSet);
        if (values.containsKey("id")) {
            String id = values.get("id");
            component.mId = mResources.getId("Id_" + id.substring(id.indexOf(':') + 1));
        }
        // Only id, width, height, visibility and text are applied from the XML; HarmonyOS also
        // applies the other common attributes, such as padding and margins.
        component.mLayoutConfig = new ComponentContainer.LayoutConfig(size(values.get("width")), size(values.get("height")));
        if ("hide".equals(values.get("visibility"))) {
            component.setVisibility(Component.HIDE);
        } else if ("invisible".equals(values.get("visibility"))) {
            component.setVisibility(Component.INVISIBLE);
        }
        if (component instanceof Text && values.containsKey("text")) {
            ((Text) component).setText(values.get("text"));
        }
        NodeList children = xml.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                ((ComponentContainer) component).addComponent(create((Element) children.item(i)));
            }
        }
        return component;
    }

    private static int size(String value) {
        if (value == null || "match_content".equals(value)) {
            return ComponentContainer.LayoutConfig.MATCH_CONTENT;
        }
        return "match_parent".equals(value) ? ComponentContainer.LayoutConfig.MATCH_PARENT
                : new Attr(value).getDimensionValue();
    }
}
