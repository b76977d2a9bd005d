/*
 * Sets up a default YAML constructor once the superclass constructor has run. It registers a
 * handler under the null tag and one handler for each of scalars, mappings and sequences. It also
 * maps the null tag to Object, creates a Resolver if none is set, and records a description for
 * Object.
 */
package app.yaml;

import loader.LoaderOptions;
import nodes.NodeKind;
import nodes.Tag;
import resolver.Resolver;
import typedesc.TypeDescription;

public final class DefaultYamlConstructor extends YamlConstructor {
    public DefaultYamlConstructor() {
        super(new LoaderOptions());
        final TypeDescription typeDef =
                new TypeDescription(Object.class, (Tag) null, null);
        // Handler registered under the null tag
        handlers.put(null, new NullHandler());
        final Class<?> clazz = typeDef.type;
        if (!Object.class.equals(clazz)) {
            new Tag(clazz);
        }
        kindConstructors.put(NodeKind.scalar, new ScalarHandler());
        kindConstructors.put(NodeKind.mapping, new MappingHandler());
        kindConstructors.put(NodeKind.sequence, new SequenceHandler());

        tagTypes.put(typeDef.tag, typeDef.type);
        // Fills the resolver only when none was set earlier, so a resolver set by the superclass
        // is kept.
        if (resolver == null) {
            resolver = new Resolver();
        }
        TypeDescription previous = typeDescriptions.put(typeDef.type, typeDef);

    }
    public final class NullHandler {

    }
    public final class ScalarHandler {

    }
    public final class SequenceHandler {

    }
    public final class MappingHandler {

    }

}
