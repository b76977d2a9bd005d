/*
 * Supercard for the top list. Its category is fixed, it uses the number-one wine headline as its
 * subtitle, and its title is the user's state or country from the wine list preferences.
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

public final class ToplistSupercard extends SuperCardAdapter {

    public ToplistSupercard(EnumBinderAdapter<HomeCardType> enumBinderAdapter, FragmentActivity fragmentActivity, boolean z) {
        super(enumBinderAdapter, fragmentActivity, z);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.SUPER_CARD_TOPLIST;
    }

    @Override
    public String getSubtitle() {
        // Shares the number-one wine headline resource rather than having its own.
        return this.activity.getString(R.string.supercard_headline_number_one_wine);
    }

    @Override
    public String getTitle() {
        // If the country is "us", the title is the state name for the stored state code. Otherwise
        // it is the country's display name in the app locale's language; for example, "de" with
        // language "en" gives "Germany".
        String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        return "us".equals(string) ? Address.getStateName(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""), this.activity.getResources()) : new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), string).getDisplayCountry();
    }

}
