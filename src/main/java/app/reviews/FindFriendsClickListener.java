/*
 * Opens the find-friends screen from the adapter's activity when clicked, passing a screen number,
 * a source name and an animation flag as extras.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.FindFriendsActivity;

/**
 * Find friends click listener
 */

public final class FindFriendsClickListener implements View.OnClickListener {
    public final WineStyleAdapter mAdapter;

    public FindFriendsClickListener(WineStyleAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(mAdapter.activity, FindFriendsActivity.class);
        intent.putExtra("screen", 1);
        intent.putExtra("from", "AnalyzingActivity");
        intent.putExtra("with_animation", true);
        mAdapter.activity.startActivity(intent);
    }
}
