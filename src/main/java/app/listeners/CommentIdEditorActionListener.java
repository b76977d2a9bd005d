package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.SecretTestActivity;

/**
 * The secret test screen's activity id field: on the keyboard action the entered id is kept under
 * "activity_id" (the screen shows it again when opened next) and that activity's comment feed
 * opens.
 */
public final class CommentIdEditorActionListener implements TextView.OnEditorActionListener {
    public final SecretTestActivity activity;

    public CommentIdEditorActionListener(SecretTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Non-numeric or empty input is ignored: the action is taken and nothing opens.
        long activityId;
        try {
            activityId = Long.parseLong(activity.binding.activityId.getText().toString());
        } catch (NumberFormatException e) {
            return true;
        }
        CoreApplication.instance.getWineListPreferences().edit().putLong("activity_id", activityId).apply();
        Intent intent = new Intent(activity, CommentFeedActivity.class);
        intent.putExtra("activity_id", activityId);
        activity.startActivity(intent);
        return true;
    }
}
