/*
 * Shared-values listener whose onNewValue has an empty body, so every change notification is
 * ignored.
 */
package app.runnables;

public final class EmptyTransitionListener implements androidx.constraintlayout.widget.SharedValues.SharedValuesListener {
    @Override
    public void onNewValue(int key, int newValue, int oldValue) {
    }
}
