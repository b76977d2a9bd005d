package feature;

/**
 * The screen that hosts the case list.
 */
public interface CaseListHost {
    void finish();
}
