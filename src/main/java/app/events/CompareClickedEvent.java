/*
 * Holds the FragmentActivity passed at construction in a public field that receivers may reassign.
 */
package app.events;

import androidx.fragment.app.FragmentActivity;

public final class CompareClickedEvent {

    public FragmentActivity activity;

    public CompareClickedEvent(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
