/*
 * Loads further pages of a wine's reviews filtered by the chosen flavors, marking the adapter as
 * loading first and handing the response to a ReviewsLoadCallback on the activity.
 */
package app.listeners;

import android.text.TextUtils;

import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.ReviewsLoadCallback;
import com.soltator.views.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

public final class ReviewsPagingCallbacks implements PagingScrollHelper.Callbacks
{
    public final ReviewsByTasteActivity activity;
    public final List flavorNames;

    public ReviewsPagingCallbacks(ReviewsByTasteActivity activity, ArrayList flavorNames)
    {
        this.activity = activity;
        this.flavorNames = flavorNames;
    }

    @Override
    public final void loadNextPage(long currentPage)
    {
        ReviewsByTasteActivity activity = this.activity;
        List flavorNames = this.flavorNames;
        ReviewsByTasteActivity.ReviewsAdapter reviewsAdapter = activity.reviewsAdapter;

        if (reviewsAdapter != null)
        {
            // Turns on the loading state and redraws only when an adapter exists; without one, the
            // request is still sent.
            reviewsAdapter.loadingMore = true;
            reviewsAdapter.notifyDataSetChanged();
        }

        // Pages hold 20 reviews, so page 3 asks for offset 60 and limit 20; the flavors are sent
        // joined by commas, as in a,b.
        androidx.recyclerview.widget.f_2.restInterface().getWineReviewsWithFlavors(activity.wineId, TextUtils.join(",", flavorNames), currentPage * 20L, 20L)
                .enqueue(new ReviewsLoadCallback(activity));
    }
}
