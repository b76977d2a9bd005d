/*
 * Shows a count in the `badge` child of the given view, or hides the badge for a zero or negative
 * count; a view without a badge child only logs an error.
 */
package app.util2;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.soltator.views.R;

public class BadgeViews {
    public static void showBadgeCount(long count, View view, boolean showAnimation) {
        TextView badge = view.findViewById(R.id.badge);
        if (badge == null) {
            Log.e("i", "No badge view defined!");
            return;
        }

        if (count > 0) {
            // Counts above 99 are capped, so 150 shows as 99+ while 42 shows as 42.
            if (count > 99) {
                badge.setText("99+");
            } else {
                String strCount = String.valueOf(count);
                badge.setText(strCount);
            }

            badge.setVisibility(View.VISIBLE);

            // The shake plays only when asked and only for a positive count, so a hidden badge
            // never animates.
            if (showAnimation) {
                Animation shake = AnimationUtils.loadAnimation(badge.getContext(), R.anim.badge_up_down);
                badge.startAnimation(shake);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
