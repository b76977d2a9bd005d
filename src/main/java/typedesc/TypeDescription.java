package typedesc;

import nodes.Tag;

/**
 * How a Java type is read from YAML: its tag and, for an interface, the class created for it.
 */
public class TypeDescription {
    public final Class<?> type;
    public final Tag tag;
    public final Class<?> impl;

    public TypeDescription(Class<?> type, Tag tag, Class<?> impl) {
        this.type = type;
        this.tag = tag;
        this.impl = impl;
    }
}
