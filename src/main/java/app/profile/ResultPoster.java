/*
 * Runs the WorthTastingAgainBand loader with a callback. On success, while the fragment's activity
 * is alive, it posts a follow-up task built from the same loader to the UI thread. Errors are
 * dropped, whether they arrive through onError or as an IOException.
 */
package app.profile;

import android.app.Activity;

import java.io.IOException;

import app.base.WorthTastingAgainBand;
import app.callbacks2.SimpleCallback;

public final class ResultPoster implements Runnable {

    public final WorthTastingAgainBand loader;
    public final ProfileFragment2 fragment;

    public ResultPoster(ProfileFragment2 fragment, WorthTastingAgainBand loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    /**
     * run is synchronized on this poster, so two threads running the same instance start their
     * loads one after the other.
     */
    @Override
    public synchronized void run() {
        try {
            loader.run(new SimpleCallback() {

                @Override
                public void onSuccess() {
                    // The activity is looked up when the result arrives, because the fragment may
                    // have lost it in the meantime.
                    Activity activity = fragment.getActivity();
                    if(activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        activity.runOnUiThread(new androidx.appcompat.widget.z0_2(loader, 26));
                        return;
                    }
                }

                @Override
                public void onError() {
                }
                
            });
        } catch (IOException e) {

        }
       
    }

}
