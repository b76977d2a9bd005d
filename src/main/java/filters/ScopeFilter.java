package filters;

/**
 * Scope and filter condition of a case list view, as stored with the list view.
 */
public interface ScopeFilter {
    String scope();

    String filterCondition();
}
