/*
 * Checks that binding a read notification into a row view that was last bound to an unread one
 * sets the message to the read colour. The helper builds one-item groups. The test adds an unread
 * group and then a read group to the adapter's groups, binds both into the same holder in that
 * order, and compares the final text colour with the glass colour. After each test the static
 * locale provider is cleared.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.locale2.LocaleProvider;
import app.tallelia.NotificationViewHolder;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserNotification;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Notification rows: a read row's message takes the read colour, also in a row view that an unread row used before
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class NotificationsAdapterTest {

    @After
    public void tearDown() {
        // Clears the static locale provider so the locale set by one test doesn't carry into the
        // next.
        LocaleProvider.instance = null;
    }

    /**
     * Builds a group holding a single friend-joined notification whose status carries the read
     * flag. The related user's id is 300 + id and the alias is "Fan" + id, so id 2 gives user 302
     * and the message "Fan2 joined".
     */
    private static List<UserNotification> notification(long id, boolean read) {
        UserNotification notification = new UserNotification();
        notification.setNotificationStatus(new NotificationStatus(id, read));
        User from = new User();
        from.setId(300L + id);
        from.setAlias("Fan" + id);
        notification.setRelatedUser(from);
        NotificationParameters parameters = new NotificationParameters();
        parameters.setId(id);
        parameters.setActivity(NotificationActivityType.NONE);
        notification.setNotificationParameters(parameters);
        notification.setCategory(NotificationCategory.FRIEND_JOINED);
        notification.setFormattedMessage("Fan" + id + " joined");
        notification.setCreated_at(new Date());
        return Collections.singletonList(notification);
    }

    @Test
    public void aReadRowInAViewUsedByAnUnreadRowTakesTheReadColour() {
        JobTestApp.locale(Locale.US);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The adapter is taken from the pager adapter that creates it, with the activity as
        // context.
        NotificationsAdapter adapter = new NotificationsPagerAdapter(activity, null).notificationsAdapter;
        adapter.groups.add(notification(1, false));
        adapter.groups.add(notification(2, true));
        // A single holder is used for both rows, which is how a recycled row view behaves.
        NotificationViewHolder row = (NotificationViewHolder) adapter.createViewHolder(new FrameLayout(activity));

        // Unread first, then read: any colour set by the unread bind has to be replaced by the
        // read bind.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        assertEquals(activity.getResources().getColor(R.color.glass), row.messageView.getCurrentTextColor());
    }
}
