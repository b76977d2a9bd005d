package dorveno.ui;

import chat.session.FormField;

/**
 * A holder which 'binds' a specific pre-chat field to a view.
 */
public interface FieldBinder {
    /**
     * Shown implementations return early for field types they don't handle.
     */
    void bind(FormField bind);

    void setListener(ChangeListener listener);

    interface ChangeListener {
        void onChanged();
    }
}
