package markup;

/**
 * A plugin of the markdown renderer: it is configured, registers its node handlers with the
 * visitor, and may add to the output once the document was visited. Each step does nothing
 * unless a plugin overrides it.
 */
public abstract class AbstractPlugin {

    public void configure(Registry.Builder builder) {
    }

    public void registerHandlers(NodeVisitor.Builder builder) {
    }

    public void render(NodeVisitor visitor) {
    }
}
