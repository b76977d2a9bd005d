/*
 * Sends the tapped winery's id back to the activity that opened this screen, then closes the
 * screen.
 */
package app.winery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Winery;

public final class WineryClickListener implements View.OnClickListener {
   public final Winery winery;
   public final FragmentActivity activity;

   public WineryClickListener(Winery winery, AppCompatActivity activity) {
      this.winery = winery;
      this.activity = activity;
   }

   // returns the chosen winery id to the calling screen
   public final void onClick(View view) {
      Intent result = new Intent();
      result.putExtra("arg_winery_id", this.winery.getId());
      // -1 is Activity.RESULT_OK; the id travels in the result intent under "arg_winery_id".
      this.activity.setResult(-1, result);
      // Finishing after the transition lets any shared-element return animation run before the
      // activity closes.
      this.activity.supportFinishAfterTransition();
   }
}
