/*
 * Holds the registries a YAML constructor fills: handlers per node kind, handlers per tag, type
 * descriptions per class and classes per tag, along with a resolver and an initialized flag. The
 * constructor seeds typeDescriptions so that SortedMap is built as a TreeMap and SortedSet as a
 * TreeSet, each under its sorted tag.
 */
package app.yaml;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import loader.LoaderOptions;
import nodes.NodeKind;
import nodes.Tag;
import resolver.Resolver;
import typedesc.TypeDescription;

public abstract class BaseYamlConstructor {
    public Resolver resolver;
    public final EnumMap<NodeKind, Object> kindConstructors = new EnumMap<>(NodeKind.class);
    public final HashMap<Tag, Object> handlers = new HashMap<>();
    public final HashMap<Class<?>, TypeDescription> typeDescriptions = new HashMap<>();
    public final HashMap<Tag, Class<?>> tagTypes = new HashMap<>();
    public boolean initialized = false;

    public BaseYamlConstructor(final LoaderOptions settings) {
        // Containers that are created but never kept
        new HashMap<>();
        new HashMap<>();
        new HashSet<>();
        new ArrayList<>();
        new ArrayList<>();
        typeDescriptions.put(SortedMap.class, new TypeDescription(SortedMap.class, Tag.SORTED_MAP, TreeMap.class));
        typeDescriptions.put(SortedSet.class, new TypeDescription(SortedSet.class, Tag.SORTED_SET, TreeSet.class));
    }
}
