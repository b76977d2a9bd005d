package app.contracts;

import app.ui.SourcePillsAdapter;

/**
 * A screen that searches for friends in one source at a time.
 */
public interface SourceCallbacks {
    void setSource(SourcePillsAdapter.Source source);

    String getSourceTitle();
}
