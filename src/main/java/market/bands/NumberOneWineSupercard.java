/*
 * Supercard for the number-one wine. Its category and subtitle are fixed, and its title is the
 * user's state or country, read from the wine list preferences.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import androidx.fragment.app.FragmentActivity;

import app.cards.HomeCardType;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.marketsection.R;

import java.util.Locale;

import app.locale2.LocaleProvider;

public final class NumberOneWineSupercard extends SuperCardAdapter {

    public NumberOneWineSupercard(EnumBinderAdapter<HomeCardType> enumBinderAdapter, FragmentActivity activity, boolean z) {
        super(enumBinderAdapter, activity, z);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_NUMBER_ONE_WINE;
    }

    @Override
    public String getSubtitle() {
        return this.activity.getString(R.string.supercard_headline_number_one_wine);
    }

    @Override
    public String getTitle() {
        // If the country is "us", the title is the state name looked up from the stored state
        // code. Otherwise it is the country's display name in the app locale's language; for
        // example, country "fr" with language "en" gives "France".
        String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        return "us".equals(string) ? Address.getStateName(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""), this.activity.getResources()) : new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), string).getDisplayCountry();
    }
}
