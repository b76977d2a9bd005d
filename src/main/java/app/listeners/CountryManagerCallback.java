package app.listeners;

import app.reviews.EditorNoteBinder;
import com.soltator.activities.AccountActivity;
import com.soltator.jsonModels.CountryManager;

public final class CountryManagerCallback implements w20.d_2<CountryManager>
{
    public final AccountActivity activity;

    public CountryManagerCallback(AccountActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Failures are ignored, and the section stays as it was.
     */
    @Override
    public final void l(w20.b_2<CountryManager> call, Throwable throwable)
    { }

    @Override
    public final void w(w20.b_2<CountryManager> call, w20.y_2<CountryManager> response)
    {
        if (response.a())
        {
            AccountActivity activity = this.activity;
            CountryManager cm = (CountryManager) response.b;
            activity.countryManager = cm;
            EditorNoteBinder binder = this.activity.editorNoteBinder;
            // The country manager is stored even when no binder exists. The section is shown only
            // with a binder, after its loaded flag and data are set.
            if (binder != null)
            {
                binder.loaded.set(true);
                binder.countryManager = cm;
                activity.showSection(this.activity.editorNoteBinder);
            }
        }
    }
}
