/*
 * Callback contract through which a chosen TopListsDetailsFragment is passed to an implementer.
 */
package app.profile;

import com.soltator.fragments.TopListsDetailsFragment;

public interface TopListDetailsCallback {
    void onTopListSelected(TopListsDetailsFragment fragment);
}
