/*
 * Runs the WishlistBand loader with a callback. On success, while the fragment's activity is
 * alive, it posts a follow-up task built from the same loader to the UI thread. Errors are
 * dropped, whether they arrive through onError or as an IOException.
 */
package app.profile;

import android.app.Activity;

import java.io.IOException;

import app.base.WishlistBand;
import app.callbacks2.SimpleCallback;

public final class SecondResultPoster implements Runnable {

    public final WishlistBand dataLoader;
    public final ProfileFragment2 fragment;

    public SecondResultPoster(ProfileFragment2 fragment, WishlistBand callback) {
        this.fragment = fragment;
        dataLoader = callback;
    }

    /**
     * run is synchronized on this poster, so concurrent runs of one instance start their loads one
     * after the other.
     */
    @Override
    public synchronized void run() {
        try {
            dataLoader.run(new SimpleCallback() {

                @Override
                public void onSuccess() {
                    // The activity is checked when the result arrives, because the fragment may no
                    // longer have one by then.
                    Activity activity = fragment.getActivity();
                    if(activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        fragment.getActivity().runOnUiThread(new androidx.activity.b_2(dataLoader, 17));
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
