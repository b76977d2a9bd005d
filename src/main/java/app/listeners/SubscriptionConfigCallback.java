package app.listeners;

import android.view.View;
import com.soltator.activities.NewProfileActivity;
import com.soltator.jsonModels.SubscriptionConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the email-offers row only when the country's subscription config asks for the checkbox;
 * a failed call or an empty answer hides it.
 */
public final class SubscriptionConfigCallback implements Callback<SubscriptionConfig> {
    public final NewProfileActivity activity;

    public SubscriptionConfigCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<SubscriptionConfig> call, Response<SubscriptionConfig> response) {
        SubscriptionConfig config = response.isSuccessful() ? response.body() : null;
        boolean show = config != null && config.showSubscriptionCheckBox;
        // 0 is View.VISIBLE, 8 is View.GONE.
        this.activity.emailOffersLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Call<SubscriptionConfig> call, Throwable t) {
        this.activity.emailOffersLayout.setVisibility(View.GONE);
    }
}
