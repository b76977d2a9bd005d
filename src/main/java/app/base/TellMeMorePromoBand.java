/*
 * Sign-up promo card that introduces the wine club's basics and carries a tell-me-more button. It
 * supplies the title, intro, image and button resources to SignupFlowBinder. After the standard
 * bind, it rewrites the intro with the club's box-sending interval.
 */
package app.base;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import adapter.MultiTypeRecyclerAdapter;

import app.checkout2.WineClubs;

public final class TellMeMorePromoBand extends SignupFlowBinder
{
    /**
     * The club whose settings fill in the intro text.
     */
    public final WineClub wineClub;

    public TellMeMorePromoBand(MultiTypeRecyclerAdapter adapter, WineClub wineClub, app.dialog.listeners.ClickDispatcher clickListener)
    {
        super(adapter, clickListener);

        this.wineClub = wineClub;
    }

    @Override
    public final int getButtonTextResource()
    {
        return R.string.tell_me_more;
    }

    @Override
    public final int getImageResource()
    {
        return R.drawable.ic_vwc_box;
    }

    @Override
    public final int getIntroResource()
    {
        return R.string.six_bottles_every_6_weeks_pick_price_range;
    }

    @Override
    public final int getTitleResource()
    {
        return R.string.get_to_know_the_basics;
    }

    @Override
    public final void bindSignup(SignupViewHolder viewHolder, int position)
    {
        // The parent bind runs first, so the interval text written next is the one left in the
        // intro view.
        super.bindSignup(viewHolder, position);

        WineClubs.bindSendBoxInterval(viewHolder.intro, R.string.six_bottles_every_6_weeks_pick_price_range, wineClub);
    }
}
