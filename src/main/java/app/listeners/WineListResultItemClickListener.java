/*
 * On selecting a list item, enables the previous control only if a match with a vintage exists
 * before the chosen position, and the next control only if one exists after it. It then stores the
 * position and the adapter item on the activity, and posts a runnable on the clicked view 500 ms
 * ahead.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.jsonModels.MenuScanMatch;

public final class WineListResultItemClickListener implements AdapterView.OnItemClickListener {
    public final WineListResultActivity activity;

    public WineListResultItemClickListener(WineListResultActivity wineListResultActivity) {
        this.activity = wineListResultActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // Position 0 has nothing before it, so previous is disabled without a scan.
        if (n != 0) {
            WineListResultActivity wineListResultActivity = this.activity;
            // Any match with a vintage before the selected position
            boolean bl = false;
            if (wineListResultActivity.matches != null) {
                for (int n2 = 0; n2 < n; n2++) {
                    if (wineListResultActivity.matches.get(n2).getVintage() != null) {
                        bl = true;
                        break;
                    }
                }
            } else {
                Log.w("WineListResultActivity", "Something is wrong - there are no matches !");
            }
            if (bl) {
                this.activity.setPreviousEnabled(true);
            } else {
                WineListResultActivity previousActivity = this.activity;
                int n3 = WineListResultActivity.DEFAULT_ID;
                previousActivity.setPreviousEnabled(false);
            }
        } else {
            WineListResultActivity wineListResultActivity = this.activity;
            int n4 = WineListResultActivity.DEFAULT_ID;
            wineListResultActivity.setPreviousEnabled(false);
        }
        // Example: with three matches and a vintage only at index 0, selecting index 1 enables
        // previous, because index 0 has a vintage. It disables next, because index 2 has none.
        if (n != this.activity.matches.size() - 1) {
            WineListResultActivity wineListResultActivity = this.activity;
            // Any match with a vintage after the selected position
            boolean bl = false;
            for (int n5 = n + 1; n5 < wineListResultActivity.matches.size(); n5++) {
                if (wineListResultActivity.matches.get(n5).getVintage() != null) {
                    bl = true;
                    break;
                }
            }
            if (bl) {
                this.activity.setNextEnabled(true);
            } else {
                this.activity.setNextEnabled(false);
            }
        } else {
            this.activity.setNextEnabled(false);
        }
        // A single match turns off both controls, overriding whatever was set above.
        if (this.activity.matches.size() == 1) {
            this.activity.setPreviousEnabled(false);
            this.activity.setNextEnabled(false);
        }
        WineListResultActivity wineListResultActivity = this.activity;
        wineListResultActivity.selectedPosition = n;
        // The match is taken from the adapter, not from the matches list, so both must agree on
        // positions.
        wineListResultActivity.selectedMatch = (MenuScanMatch) adapterView.getItemAtPosition(n);
        // The runnable is given this listener and the value 14, and it runs on the view's UI
        // thread after 500 ms.
        view.postDelayed(new androidx.activity.b_2(this, 14), 500L);
    }
}
