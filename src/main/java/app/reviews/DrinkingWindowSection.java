/*
 * Shows a vintage's drinking window as one section of a parent adapter, and opens a dialog to set
 * it when tapped. Binding picks the window from the vintage's first user vintage, else the
 * vintage, else the separate user vintage, writes its years as text, and caches them in startYear
 * and endYear. The tap handler reads those cached years to seed the dialog, so the years it offers
 * come from the most recent bind.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;

import java.util.Calendar;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class DrinkingWindowSection extends OptionalHeaderAdapter {

    public final AppCompatActivity activity;
    public final Vintage vintage;
    /**
     * Checked only when the vintage yields no drinking window.
     */
    public UserVintage userVintage;

    /**
     * Both years are null until the first bind; after a bind they are never null.
     */
    public Integer startYear;
    public Integer endYear;

    public static final class DrinkingWindowHolder extends RecyclerView.ViewHolder {
        public final TextView windowText;

        public DrinkingWindowHolder(View rootView) {
            super(rootView);

            // The row's only view, used either for the year range or for the add prompt.
            windowText = rootView.findViewById(R.id.dringkingWindowText);
        }
    }

    public DrinkingWindowSection(StableIdAdapter parent, AppCompatActivity activity, UserVintage userVintage, Vintage vintage) {
        super(parent);

        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder1, int position1) {
        final DrinkingWindowHolder holder = (DrinkingWindowHolder) holder1;

        // Get the correct drinking window
        DrinkingWindow drinkingWindow = null;
        // When the vintage has user vintages, only the first one's window is used, and the
        // vintage's own window is then not consulted even if that one is missing.
        if (vintage != null) {
            List<UserVintage> userVintages = vintage.getUserVintageList();
            if (userVintages != null && !userVintages.isEmpty()) {
                drinkingWindow = userVintages.get(0).getDrinkingWindow();
            } else {
                drinkingWindow = vintage.getDrinkingWindow();
            }
        }

        if (drinkingWindow == null && userVintage != null) {
            drinkingWindow = userVintage.getDrinkingWindow();
        }

        // Read on every bind, so the defaults follow the device clock.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (drinkingWindow != null) {
            // The years can be null; the text then shows the same default years that are applied
            // below.
            startYear = drinkingWindow.getStart_year();
            endYear = drinkingWindow.getEnd_year();
            // A known window is shown in a neutral color, and a missing one as a highlighted
            // prompt to add one.
            holder.windowText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.smoke));
            holder.windowText.setText((startYear != null ? startYear : currentYear) + " - "
                    + (endYear != null ? endYear : currentYear + 1));
        } else {
            holder.windowText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.ruby_bold));
            holder.windowText.setText(activity.getString(R.string.add_drinking_window));
        }

        // With no window found, the years cached by an earlier bind are kept, and only null years
        // fall back to this year and the next, e.g. year Y gives Y and Y+1.
        if (startYear == null) {
            startYear = currentYear;
        }

        if (endYear == null) {
            endYear = currentYear + 1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drinking_window_layout, parent, false);
        final DrinkingWindowHolder holder = new DrinkingWindowHolder(rootView);

        // The listener is set once per holder and reads the cached years when clicked, not when
        // created.
        holder.itemView.setOnClickListener(v -> {

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // A dialog already shown under the same tag is removed in this transaction, so taps
            // never stack two dialogs.
            Fragment previousFragment = activity.getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
            if (previousFragment != null) {
                fragmentTransaction.remove(previousFragment);
            }
            fragmentTransaction.addToBackStack(null);

            // If no bind has run yet, both years fall back to the current year.
            int temporaryStartYear = (startYear != null ? startYear : Calendar.getInstance().get(Calendar.YEAR));
            int temporaryEndYear = (endYear != null ? endYear : Calendar.getInstance().get(Calendar.YEAR));
            DrinkingWindowDialogFragment.newInstance(temporaryStartYear, temporaryEndYear)
                    .show(fragmentTransaction, "DrinkingWindowDialogFragment");
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
        });
        return holder;
    }
}
