/*
 * Counts down an offer's remaining time, writing it into three value views and three unit views,
 * and hides the container when time runs out. Each tick splits the remaining milliseconds into
 * days, hours, minutes and seconds. Under a day it shows hours, minutes and seconds; otherwise it
 * shows days, hours and minutes. Exceptions while updating views are caught and reported to
 * Analytics.
 */
package app.reviews;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;
import soltator.web.app.R;

public final class OfferCountdownTimer extends CountDownTimer {
    public final TextView smallUnitView;
    public final View container;
    public final TextView largestUnitView;
    public final TextView middleUnitView;
    public final TextView largestView;
    public final TextView smallView;
    public final TextView middleView;

    public OfferCountdownTimer(long totalTimeMs, TextView largestView, TextView middleView, TextView smallView, TextView largestUnitView, TextView middleUnitView, TextView smallUnitView, View container) {
        // Ticks are requested every 13 ms, so the texts are rewritten many times within each
        // displayed second.
        super(totalTimeMs, 13L);
        this.largestView = largestView;
        this.middleView = middleView;
        this.smallView = smallView;
        this.largestUnitView = largestUnitView;
        this.middleUnitView = middleUnitView;
        this.smallUnitView = smallUnitView;
        this.container = container;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07"; 10 and above, and negatives such as -3,
     * are returned unpadded.
     */
    public static String formatTwoDigits(long value) {
        if (value >= 0L && value < 10L) {
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(value);
            return sb.toString();
        }
        return Long.toString(value);
    }

    @Override
    public final void onFinish() {
        try {
            this.container.setVisibility(View.GONE);
        } catch (Exception exception) {
            Analytics.getInstance().recordException(exception);
        }
    }

    @Override
    public final void onTick(long remainingMs) {
        try {
            // Each unit is truncated from the one below it. For example, 90061000 ms gives 90061
            // s, 1501 min, 25 h and 1 day, shown as 01, 01, 01 with the units day, hour, min.
            long remainingSec = remainingMs / 1000L;
            long remainingMin = remainingSec / 60L;
            long remainingHr = remainingMin / 60L;
            long remainingDays = remainingHr / 24L;
            // Under a day, for example 3725000 ms: 3725 s, 62 min, 1 h, so the views read 01, 02,
            // 05, and the singular hour unit is chosen because remainingHr is exactly 1.
            if (remainingDays < 1L) {
                this.largestView.setText(OfferCountdownTimer.formatTwoDigits(remainingHr % 24L));
                this.middleView.setText(OfferCountdownTimer.formatTwoDigits(remainingMin % 60L));
                this.smallView.setText(OfferCountdownTimer.formatTwoDigits(remainingSec % 60L));
                if (remainingHr == 1L) {
                    this.largestUnitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                } else {
                    this.largestUnitView.setText(R.string.wine_page_offer_expiry_time_unit_hours);
                }
                this.middleUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
                this.smallUnitView.setText(R.string.wine_page_offer_expiry_time_unit_sec);
            } else {
                this.largestView.setText(OfferCountdownTimer.formatTwoDigits(remainingDays));
                this.middleView.setText(OfferCountdownTimer.formatTwoDigits(remainingHr % 24L));
                this.smallView.setText(OfferCountdownTimer.formatTwoDigits(remainingMin % 60L));
                if (remainingDays == 1L) {
                    this.largestUnitView.setText(R.string.wine_page_offer_expiry_time_unit_day);
                } else {
                    this.largestUnitView.setText(R.string.wine_page_offer_expiry_time_unit_days);
                }
                this.middleUnitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                this.smallUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
            }
        } catch (Exception exception) {
            Analytics.getInstance().recordException(exception);
        }
    }
}
