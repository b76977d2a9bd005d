/*
 * Joins two adapters into one AdapterGroup: the notifications list, which starts empty and
 * receives the progress listener, then a LoadingFooterAdapter. Each child is built with this group
 * as its parent. The addAdapter order sets the row order, so the footer always follows the
 * notifications.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import adapter.AdapterGroup;
import app.search2.LoadingFooterAdapter;
import com.soltator.activities.NotificationsActivityImpl.ProgressVisibilityListener;

import java.util.ArrayList;

/**
 * Page adapter to display notifications.
 */
public final class NotificationsPagerAdapter extends AdapterGroup {

    public final NotificationsAdapter notificationsAdapter;
    public final LoadingFooterAdapter headerAdapter;

    public NotificationsPagerAdapter(final AppCompatActivity activity, final ProgressVisibilityListener progressVisibilityListener) {
        notificationsAdapter = new NotificationsAdapter(this, activity, new ArrayList<>(), progressVisibilityListener);
        addAdapter(notificationsAdapter);
        headerAdapter = new LoadingFooterAdapter(this, activity);
        addAdapter(headerAdapter);
    }

}
