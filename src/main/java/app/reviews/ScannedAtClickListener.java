/*
 * Opens a screen about where a logged vintage was scanned, for result, through the adapter's
 * activity. action 0 always opens ScannedAtActivity with the local and remote vintage ids under
 * request code 2012. Any other action uses request code 2013 and picks the online or offline
 * screen by the current network state.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.util.CompatUtils;

/**
 * Scanned at click listener
 */

public final class ScannedAtClickListener implements View.OnClickListener {

    public final int action;
    public final LogEntryAdapter mAdapter;
    public final UserVintage userVintage;

    public ScannedAtClickListener(LogEntryAdapter adapter, UserVintage userVintage, int action) {
        this.action = action;
        this.mAdapter = adapter;
        this.userVintage = userVintage;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    Intent intent = new Intent(v.getContext(), ScannedAtActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                    mAdapter.activity.startActivityForResult(intent, 2012);
                    return;
                }
            default:
                {
                    Intent intent;
                    if (CompatUtils.isNetworkConnected()) {
                        // When online, only the local user vintage id is sent, not the vintage id.
                        intent = new Intent(v.getContext(), ScannedAtActivity.class);
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        mAdapter.activity.startActivityForResult(intent, 2013);
                    } else {
                        intent = new Intent(v.getContext(), ScannedAtOfflineActivity.class);
                        // When offline, the local id is added only when the entry has a server id;
                        // the label id is sent in every case.
                        if (userVintage.getId() != null) {
                            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        }
                        intent.putExtra("local_label_id", userVintage.getLocal_label_id());
                        mAdapter.activity.startActivityForResult(intent, 2013);
                    }
                    return;
                }
        }
    }
}
