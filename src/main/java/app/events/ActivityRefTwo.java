package app.events;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity reference can be reassigned after construction.
 */
public final class ActivityRefTwo {

    public FragmentActivity activity;

    public ActivityRefTwo(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
