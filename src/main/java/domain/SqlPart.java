package domain;

/**
 * One clause of a query: its keyword and body.
 */
public interface SqlPart {
    String keyword();
    String body();
}
