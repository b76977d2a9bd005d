/*
 * Animator listener that, when the animation ends, starts the stored intent from the FlurpActivity
 * for a result with request code 666, using the platform fade-in and fade-out animations; the
 * result returns to the activity's onActivityResult under that code.
 */
package app.adventure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.wine_adventure.activities.FlurpActivity;

import androidx.core.app.ActivityOptionsCompat;

public final class StartActivityOnAnimationEnd extends AnimatorListenerAdapter {
    public final FlurpActivity activity;
    public final Intent intent;

    public StartActivityOnAnimationEnd(FlurpActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity.getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        activity.startActivityForResult(intent, 666, bundle);
    }
}
