/*
 * A one-shot countdown that acts only when it finishes while the scanner's progress is active. It
 * then shows the preview line at tabIndex, copies that line's text into the top status bar and
 * advances the progress. Ticks are ignored.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.soltator.activities.WineListScannerActivity;

public final class ScanCountdownTimer extends CountDownTimer {
    public final WineListScannerActivity activity;
    public final int phase;
    public final int tabIndex;

    public ScanCountdownTimer(final WineListScannerActivity ctx, final long millisInFuture, final long countDownInterval, final int progress) {
        super(millisInFuture, countDownInterval);
        this.activity = ctx;
        this.tabIndex = progress;
        // The only constructor sets phase to 1, so onFinish depends on progressActive alone.
        this.phase = 1;
    }

    @Override
    public void onFinish() {
        int flag = WineListScannerActivity.DEFAULT_FLAG;
        if (this.phase == 1 && this.activity.progressActive) {
            this.activity.previewTextFlipper.setDisplayedChild(this.tabIndex);
            // A failure to read the child's text, such as a child that is not a TextView, is
            // logged. It does not stop advanceProgress from running.
            try {
                this.activity.topStatusBarText.setText(((TextView) this.activity.previewTextFlipper.getChildAt(this.tabIndex)).getText());
            } catch (Exception e) {
                int errorFlag = WineListScannerActivity.DEFAULT_FLAG;
                Log.e("ScanningWineListImageActivity", "Exception : ", e);
            }
            this.activity.advanceProgress();
        }
    }

    @Override
    public void onTick(final long n) {
    }
}
