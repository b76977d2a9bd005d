/*
 * Receives the outcome of text recognition on a scanned wine list and ends the scan by sending the
 * scanner activity a MenuScanFullEvent. The recognised text itself is not forwarded; only whether
 * it is empty matters.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import app.events.MenuScanFullEvent;
import app.util2.ImageTextRecognizer;
import com.soltator.activities.WineListScannerActivity;
import com.soltator.restmanager.jsonModels.MenuScanFull;

public final class MenuScanResultListener implements ImageTextRecognizer.RecognitionCallback {
    public final WineListScannerActivity activity;

    public MenuScanResultListener(WineListScannerActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onSuccess(String text) {
        // Null or empty text sends no event. Each event that is sent wraps a new MenuScanFull
        // whose only set field is an id of -1.
        if (!TextUtils.isEmpty(text)) {
            MenuScanFull menuFull = new MenuScanFull();
            menuFull.setId(-1);
            this.activity.onEventMainThread(new MenuScanFullEvent(menuFull));
            return;
        }

    }

    @Override
    public void onFailure(Exception e) {
        int i = WineListScannerActivity.DEFAULT_FLAG;
        Log.e("MenuScanResultListener", "Text recognition failed", e);
        // A failed recognition ends the scan as a recognised one does, so the screen goes on to
        // its unmatched preview.
        MenuScanFull menuFull = new MenuScanFull();
        menuFull.setId(-1);
        this.activity.onEventMainThread(new MenuScanFullEvent(menuFull));
    }
}
