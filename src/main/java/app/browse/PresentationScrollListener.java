/*
 * Scroll listener for the presentation screen. It hides the primary button once this listener's
 * list shows its last item and hasRoomBelow confirms it. It then logs each newly visible position
 * of the secondary list exactly once through trackSignupPage, using the activity's items set as
 * the record of logged positions.
 */
package app.browse;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.views.KenBurnsButton;

public final class PresentationScrollListener extends RecyclerView.OnScrollListener {
    public final WineClubPresentationActivity activity;
    public final LinearLayoutManager layoutManager;

    public PresentationScrollListener(WineClubPresentationActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // The last visible position must equal the adapter's final index, e.g. 9 of 10 items, and
        // hasRoomBelow must agree before the button is set to GONE.
        if (lastVisiblePosition == activity.adapter.getItemCount() - 1 && activity.hasRoomBelow(lastVisiblePosition)) {
            ((KenBurnsButton) activity.binding.primaryView).setVisibility(8);
        }
        WineClubPresentationActivity wineClubPresentationActivity = activity;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) wineClubPresentationActivity.binding.secondaryView).getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // -1 means no item is visible; the whole range is skipped when its last position is
        // already logged, e.g. visible 2 to 4 with items {2} logs 3 and 4 when hasRoomBelow
        // allows.
        if (findFirstVisibleItemPosition >= 0 && !wineClubPresentationActivity.items.contains(Integer.valueOf(findLastVisibleItemPosition))) {
            while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                if (!wineClubPresentationActivity.items.contains(Integer.valueOf(findFirstVisibleItemPosition)) && wineClubPresentationActivity.hasRoomBelow(findFirstVisibleItemPosition)) {
                    wineClubPresentationActivity.trackSignupPage(findFirstVisibleItemPosition);
                    wineClubPresentationActivity.items.add(Integer.valueOf(findFirstVisibleItemPosition));
                }
                findFirstVisibleItemPosition++;
            }
        }
    }
}
