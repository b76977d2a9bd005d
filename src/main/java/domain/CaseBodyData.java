package domain;

/**
 * The schedule part shown with a case list entry.
 */
public interface CaseBodyData {
}
