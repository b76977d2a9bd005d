/*
 * Observes two review view-model streams for a review-actions fragment, chosen by mode. Mode 0
 * stores a new price in the adapter and redraws position 1. Any other mode passes a share intent
 * to the fragment's Twitter auth client.
 */
package app.profile;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.Price;

import app.ui.ReviewAdapter;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public final class ReviewObserver implements Observer {
    public final int mode;
    public final ReviewActionsFragment2 owner;

    public ReviewObserver(ReviewActionsFragment2 reviewActionsFragment, int i) {
        this.mode = i;
        this.owner = reviewActionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            ReviewActionsFragment2 reviewActionsFragment = this.owner;
            Price price = (Price) obj;
            ReviewAdapter reviewAdapter = reviewActionsFragment.adapter;
            reviewAdapter.price = price;
            reviewAdapter.notifyItemChanged(1);
        } else {
            ReviewActionsFragment2 reviewActionsFragment2 = this.owner;
            Intent intent = (Intent) obj;
            TwitterAuthClient twitterLoginFlow = reviewActionsFragment2.resultDispatcher;
            // A null client means the intent is ignored. Otherwise the intent is handed over as an
            // activity result with request code 140 and RESULT_OK (-1).
            if (twitterLoginFlow != null) {
                twitterLoginFlow.onActivityResult(140, -1, intent);
            }
        }
    }
}
