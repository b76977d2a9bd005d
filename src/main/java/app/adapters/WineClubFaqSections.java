/*
 * Stacks the wine-club FAQ sections as binders in a fixed order: tell-me-more promo, ratings
 * signup, then first-box promo. It also maps the binder at a position to a fixed heading by
 * checking the binder's class.
 */
package app.adapters;

import androidx.annotation.NonNull;

import com.soltator.jsonModels.WineClub;

import app.base.FirstBoxPromoBand;
import app.base.RatingsSignupBinder;
import app.ui.TasteProfileAdapter;
import app.base.TellMeMorePromoBand;
import app.profile.SharedClickListener;
import app.dialog.listeners.ClickDispatcher;
import app.ui.StableIdAdapter;

import adapter.DataBinder;

public final class WineClubFaqSections extends StableIdAdapter {

    public WineClubFaqSections(@NonNull WineClub wineClub,
                               @NonNull ClickDispatcher clickDispatcher,
                               @NonNull SharedClickListener actionClickListener) {
        addBinder(new TellMeMorePromoBand(this, wineClub, clickDispatcher));
        addBinder(new RatingsSignupBinder(this));
        addBinder(new FirstBoxPromoBand(this, actionClickListener));
    }

    public final String sectionTitle(int position) {
        try {

            // Any exception from this lookup, or from the checks below, is swallowed and the
            // method falls through to null.
            DataBinder binder = get(position);

            if (binder instanceof TasteProfileAdapter) {
                return "Works for you";
            } else if (binder instanceof TellMeMorePromoBand) {
                return "Get to know the basics";
            } else if (binder instanceof RatingsSignupBinder) {
                return "Sip. Rate. Love.";
            } else if (binder instanceof FirstBoxPromoBand) {
                return "You’re in control";
            }

        } catch (Exception ignored) {
        }

        // Reached when the binder matches none of the listed classes or when the lookup failed.
        return null;
    }
}
