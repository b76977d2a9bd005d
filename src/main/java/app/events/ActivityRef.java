/*
 * Carries a FragmentActivity reference in a public, reassignable field for receivers to use.
 */
package app.events;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRef {

    public FragmentActivity activity;

    public ActivityRef(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
