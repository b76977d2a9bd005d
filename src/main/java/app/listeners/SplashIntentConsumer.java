package app.listeners;

import android.content.Intent;

import com.soltator.activities.SplashActivity;

import java.util.function.Consumer;

/**
 * Starts each launch intent the splash screen built, from the splash screen.
 */
public final class SplashIntentConsumer implements Consumer<Intent> {
    public final SplashActivity activity;
    public final int mode;

    public SplashIntentConsumer(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Intent intent) {
        this.activity.startActivity(intent);
    }
}
