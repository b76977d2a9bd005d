package app.reviews.translate;

import com.soltator.winedetails.WineActionsFragment;

/**
 * Callback that receives a WineActionsFragment.
 */
public interface WineActionsFragmentListener {

    /**
     * Called with the WineActionsFragment once it is ready.
     */
    void onFragmentReady(WineActionsFragment actionsFragment);
}
