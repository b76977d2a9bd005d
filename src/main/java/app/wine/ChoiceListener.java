/*
 * Callback interface notified with the new position when a choice changes.
 */
package app.wine;

public interface ChoiceListener {
    void onPositionChanged(int position);
}
