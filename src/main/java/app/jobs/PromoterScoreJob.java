/*
 * Fetches the user's net promoter score into a shared static field, announces it with
 * PromoterScoreUpdated, and saves the last score to preferences. An unsuccessful response is
 * routed to onCancel, which logs and posts a separate event.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.NetPromoterScore;

import app.events.PromoterScoreUpdated;
import net.ellazo.RestEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

public final class PromoterScoreJob extends BaseApiJob {
    private static final long serialVersionUID = 4893964533772047489L;

    public static final String TAG9 = PromoterScoreJob.class.getSimpleName();
    /**
     * Holds the latest successful response for all instances. It stays null until a fetch
     * succeeds.
     */
    public static NetPromoterScore promoterScore;

    public PromoterScoreJob() {
        super(new com.birbit.android.jobqueue.Params(2));
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onCancel(int cancelReason, Throwable ignore) {
        Log.e(TAG9, "cancelled");
        org.greenrobot.eventbus.EventBus.getDefault().post(new dd.b_2());
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public final void onRun() throws Throwable {
        RestEntryPoint networkService = (RestEntryPoint) EntryPointAccessors.fromApplication(getApplicationContext(), RestEntryPoint.class);
        retrofit2.Response apiResponse = networkService.getRestInterface().getPromoterScore().execute();
        if (apiResponse.isSuccessful()) {
            promoterScore = (NetPromoterScore) apiResponse.body();
            // The event is posted before the preference write, so a listener that reads the
            // preference during delivery may still see the older score.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PromoterScoreUpdated());
            // The score is saved only when both last_score and its score are present. commit
            // writes synchronously, which is why the lint check is suppressed.
            if (promoterScore.last_score != null && promoterScore.last_score.score != null) {
                CoreApplication.instance.getWineListPreferences().edit().putInt("pref_net_promoter_score", promoterScore.last_score.score).commit();
            }
        } else {
            // The failure goes through the same onCancel path as a queue cancellation, with reason
            // 3, while onRun itself returns normally.
            onCancel(3, new Throwable());
        }
    }
}
