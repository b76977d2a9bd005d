/*
 * Holds an activity with a fragment manager that may be null; VintageClickListener opens the
 * quantity picker only when that manager is present.
 */
package vintage;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Holds an activity and an optional fragment manager.
 */
public final class FragmentHost {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public FragmentHost(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }
}
