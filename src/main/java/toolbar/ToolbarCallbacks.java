/*
 * Scene model that also receives toolbar search and up-navigation clicks.
 */
package toolbar;

import app.ui.contracts.SceneModel;

public interface ToolbarCallbacks<T> extends SceneModel<T> {
    void onSearchClick();
    void onUpClick();
}
