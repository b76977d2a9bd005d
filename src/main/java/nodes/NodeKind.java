package nodes;

/**
 * The kinds of node in a YAML document tree.
 */
public enum NodeKind {
    scalar,
    sequence,
    mapping
}
