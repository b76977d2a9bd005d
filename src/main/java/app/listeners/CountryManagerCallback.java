package app.listeners;

import app.reviews.EditorNoteBinder;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.jsonModels.CountryManager;

public final class CountryManagerCallback implements retrofit2.Callback<CountryManager>
{
    public final VintageDetailsBaseActivity activity;

    public CountryManagerCallback(VintageDetailsBaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Failures are ignored, and the section stays as it was.
     */
    @Override
    public final void onFailure(retrofit2.Call<CountryManager> call, Throwable throwable)
    { }

    @Override
    public final void onResponse(retrofit2.Call<CountryManager> call, retrofit2.Response<CountryManager> response)
    {
        if (response.isSuccessful())
        {
            VintageDetailsBaseActivity activity = this.activity;
            CountryManager cm = (CountryManager) response.body();
            activity.countryManager = cm;
            EditorNoteBinder binder = this.activity.editorNoteBinder;
            // The country manager is stored even when no binder exists. The section is shown only
            // with a binder, after its expert-bind flag and data are set, and once the page's price
            // (whose offer the note tells of) is known; else the loaded prices show it.
            if (binder != null)
            {
                binder.needsExpertBind.set(true);
                binder.countryManager = cm;
                if (binder.checkoutPrice != null)
                {
                    activity.showSection(this.activity.editorNoteBinder);
                }
            }
        }
    }
}
