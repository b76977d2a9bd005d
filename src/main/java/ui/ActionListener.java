package ui;

/**
 * Hears of actions on a list's data.
 */
public interface ActionListener {

    /**
     * Told each time the data a list shows has changed.
     */
    interface Callback {
        void onDataChanged();
    }
}
