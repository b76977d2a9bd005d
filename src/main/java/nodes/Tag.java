package nodes;

import java.util.SortedMap;
import java.util.SortedSet;

/**
 * A YAML tag: the URI that names a node's type. Tags made from a class use the class name after
 * the standard prefix.
 */
public final class Tag {
    public static final String PREFIX = "tag:yaml.org,2002:";

    public static final Tag SORTED_MAP = new Tag(SortedMap.class);
    public static final Tag SORTED_SET = new Tag(SortedSet.class);

    public final String value;

    public Tag(String value) {
        this.value = value;
    }

    public Tag(Class<?> clazz) {
        this(PREFIX + clazz.getName());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tag && value.equals(((Tag) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
