/*
 * Opens friend finding when the stored "profile_modified" preference is true, with extras naming
 * screen 1 and an animated entry, and otherwise opens registration.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.RegisterActivity;

public final class ProfileOpenClickListener implements View.OnClickListener {

    /**
     * Its activity is the context for both intents and the one that starts them.
     */
    public final WineStyleAdapter host;

    public ProfileOpenClickListener(WineStyleAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // A modified profile goes on to finding friends, otherwise registration starts
        if (CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false)) {
            Intent intent = new Intent(host.activity, FindFriendsActivity.class);
            intent.putExtra("screen", 1);
            intent.putExtra("from", "AnalyzingActivity");
            intent.putExtra("with_animation", true);
            host.activity.startActivity(intent);
        } else {
            final Intent intent = new Intent(host.activity, RegisterActivity.class);
            host.activity.startActivity(intent);
        }
    }
}
