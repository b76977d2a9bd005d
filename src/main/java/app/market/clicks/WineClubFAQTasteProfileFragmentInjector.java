package app.market.clicks;

import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

/**
 * HiltFragmentBase casts its component to this to inject the wine club FAQ fragment once.
 */
public interface WineClubFAQTasteProfileFragmentInjector {
    void injectWineClubFAQTasteProfileFragment(WineClubFAQTasteProfileFragment fragment);
}
