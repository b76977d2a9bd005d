/*
 * On a long press, opens the activity named com.soltator.activities.ActivityProjectOrange in this
 * app's package, with the extra soltator_logo_texture_view set to true. The method returns false,
 * so the long press is reported as not consumed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.MainTabActivity;

/**
 * Launches "Project Orange".
 */
public final class LogoLongClickListener implements View.OnLongClickListener {
    public final MainTabActivity activity;

    @Override public final boolean onLongClick(View view) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.soltator.activities.ActivityProjectOrange");
        intent.putExtra("soltator_logo_texture_view", true);
        activity.startActivity(intent);
        return false;
    }

    public LogoLongClickListener(MainTabActivity activity) {
        this.activity = activity;
    }
}
