/*
 * Opens the style ranking screen for one style when clicked. It passes the style id, display name,
 * review count and a source tag of "friends", and uses the adapter's activity as both the context
 * and the launcher.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineStyleRankActivity;

/**
 * Friends style rank click listener
 */

public final class FriendsStyleRankClickListener implements View.OnClickListener {
    public final WineStyleAdapter mAdapter;
    public final Long style_id;
    public final String styleName;
    public final int reviewCount;

    public FriendsStyleRankClickListener(WineStyleAdapter adapter, Long style_id, String styleName, int reviewCount) {
        this.mAdapter = adapter;
        this.style_id = style_id;
        this.styleName = styleName;
        this.reviewCount = reviewCount;
    }

    @Override
    public final void onClick(View v) {
        Intent openStyleRank = new Intent(mAdapter.activity, WineStyleRankActivity.class);
        openStyleRank.putExtra("style_id", style_id);
        // The extras are the same as in CountryStyleRankClickListener except for this source tag.
        openStyleRank.putExtra("from", "friends");
        openStyleRank.putExtra("name", styleName);
        openStyleRank.putExtra("rating_count", reviewCount);
        mAdapter.activity.startActivity(openStyleRank);
    }
}
