/*
 * Supplies the resources for a signup card about ratings and preferences. Because the click
 * listener is null, the base never wires or reveals the button.
 */
package app.base;

import com.soltator.marketsection.R;

import adapter.MultiTypeRecyclerAdapter;

public final class RatingsSignupBinder extends SignupFlowBinder {
    public RatingsSignupBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(multiTypeRecyclerAdapter, null);
    }

    @Override
    public final int getButtonTextResource() {
        // Zero makes bindSignup leave the button's layout text in place.
        return 0;
    }

    @Override
    public final int getImageResource() {
        return R.drawable.ic_vwc_cheers;
    }

    @Override
    public final int getIntroResource() {
        return R.string.your_ratings_and_prefs;
    }

    @Override
    public final int getTitleResource() {
        return R.string.sip_rate_love;
    }
}
