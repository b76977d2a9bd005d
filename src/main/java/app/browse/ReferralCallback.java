/*
 * Retrofit callback for a referral lookup: a successful response whose claim_link and
 * short_link_code are both non-empty hands the referral and code to a task on the UI thread. Any
 * other outcome, failure included, closes the activity.
 */
package app.browse;

import android.text.TextUtils;

import app.dispatch2.TaskRunnable2;

import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.activities.ReferralCodeActivity;

public final class ReferralCallback implements retrofit2.Callback<Referral> {
    public final ReferralCodeActivity activity;
    public final String code;

    public ReferralCallback(ReferralCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onFailure(retrofit2.Call<Referral> call, Throwable throwable) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.supportFinishAfterTransition();
    }

    @Override
    public final void onResponse(retrofit2.Call<Referral> call, retrofit2.Response<Referral> response) {
        // A finishing activity gets no further action; TextUtils.isEmpty also treats null links as
        // empty.
        if (this.activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful()) {
            Referral referral = response.body();
            if (referral != null && !TextUtils.isEmpty(referral.claim_link) && !TextUtils.isEmpty(referral.short_link_code)) {
                this.activity.runOnUiThread(new TaskRunnable2(this, referral, code, 11));
                return;
            }
        }
        this.activity.supportFinishAfterTransition();
    }
}
