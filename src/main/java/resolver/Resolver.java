package resolver;

/**
 * Resolves the tags of untagged YAML nodes; the standard resolution is used.
 */
public class Resolver {

    public Resolver() {
    }
}
