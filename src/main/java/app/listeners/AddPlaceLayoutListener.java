/*
 * On each global layout, compares the root view's height with the watched view's height and
 * records in the activity's pendingFlag whether that gap exceeds 100 pixels, setting it while the
 * gap is large and clearing it once the gap shrinks again.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.soltator.activities.AddPlaceActivity;

public final class AddPlaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final AddPlaceActivity activity;
    public final View view;

    public AddPlaceLayoutListener(AddPlaceActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout()
    {
        int heightDiff = view.getRootView().getHeight() - view.getHeight();
        int i = AddPlaceActivity.DEFAULT_FLAGS;
        // Example: a root of 2000 and a view of 1400 give a gap of 600, so the flag is set; at a
        // gap of 100 or less it is cleared.
        if (heightDiff > 100)
        {
            this.activity.pendingFlag = true;
        }
        else
        {
            AddPlaceActivity activity = this.activity;
            if (activity.pendingFlag)
            {
                activity.pendingFlag = false;
            }
        }
    }
}
