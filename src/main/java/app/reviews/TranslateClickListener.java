/*
 * Logs a translate-button analytics event and opens the translation screen with the owner's
 * description text. It also passes the tapped view's position in the window so the new screen can
 * anchor to it.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.TranslationActivity;

import app.analytics.AnalyticsTracker;

public final class TranslateClickListener implements View.OnClickListener {

    public final WineDescriptionAdapter owner;

    public TranslateClickListener(WineDescriptionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View w) {

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");

        int[] location = new int[2];
        w.getLocationInWindow(location);

        Intent intent = new Intent(owner.activity, TranslationActivity.class);

        intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", owner.description);
        intent.putExtra("BUNDLE_KEY_FROM", "");

        // The horizontal anchor is the view's left edge minus its left padding plus half its
        // width, e.g. x 100, padding 8 and width 60 give 122.
        intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (location[0] - w.getPaddingLeft()) + (w.getWidth() / 2));
        intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
        // The top anchor is the view's window y; the height sent adds the top padding to the view
        // height.
        intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", w.getHeight() + w.getPaddingTop());

        owner.activity.startActivity(intent);
    }
}
