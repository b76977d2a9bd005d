package domain;

/**
 * Something with an id.
 */
public interface Identified {
    String getId();
}
