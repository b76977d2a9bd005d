/*
 * Opens the drinking window dialog for a start and end year, replacing any copy already shown, and
 * logs the button tap.
 */
package app.reviews;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.dialogfragments.DrinkingWindowDialogFragment;

import app.analytics.AnalyticsTracker;

public final class DrinkingWindowDialogClickListener implements View.OnClickListener {
    /**
     * The activity of this adapter supplies the fragment manager used to show the dialog.
     */
    public final LogEntryAdapter owner;
    public final int startYear;
    public final int endYear;

    @Override
    public final void onClick(View view) {
        LogEntryAdapter followersAdapter = this.owner;
        int startYear = this.startYear;
        int endYear = this.endYear;
        FragmentManager supportFragmentManager = followersAdapter.activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Any dialog already shown under the same tag is removed in the same transaction, so at
        // most one copy is open.
        Fragment previousFragment = followersAdapter.activity.getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
        if (previousFragment != null) {
            transaction.remove(previousFragment);
        }
        // Adding to the back stack lets Back dismiss the dialog and undo the transaction.
        transaction.addToBackStack(null);
        // show commits the transaction that holds the removal and the new dialog together.
        DrinkingWindowDialogFragment.newInstance(startYear, endYear).show(transaction, "DrinkingWindowDialogFragment");
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
    }

    public DrinkingWindowDialogClickListener(LogEntryAdapter followersAdapter, int startYear, int endYear) {
        this.owner = followersAdapter;
        this.startYear = startYear;
        this.endYear = endYear;
    }
}
