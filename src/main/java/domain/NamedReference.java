package domain;

/**
 * A reference to a record by id and name.
 */
public interface NamedReference {
    String getId();
    String getName();
}
