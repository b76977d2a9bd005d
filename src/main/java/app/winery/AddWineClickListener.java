/*
 * Click handler that opens EditWineActivity in add-wine mode, using the boolean extra
 * arg_add_wine, and then closes the activity that hosts the list.
 */
package app.winery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.soltator.usercorrections.activities.EditWineActivity;

public final class AddWineClickListener implements View.OnClickListener {
    public final FragmentActivity activity;

    public AddWineClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent addWineIntent;

        addWineIntent = new Intent(activity, EditWineActivity.class);
        addWineIntent.putExtra("arg_add_wine", true);

        activity.startActivity(addWineIntent);

        // The editor is started before the finish, so it becomes the next screen.
        // supportFinishAfterTransition lets any running exit transition play out before the
        // activity finishes.
        activity.supportFinishAfterTransition();
    }
}
