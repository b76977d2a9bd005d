/*
 * Fills the sign-up promo card with the resources for the first-box step: its button text, image,
 * intro and title. SignupFlowBinder does the layout and binding.
 */
package app.base;

import com.soltator.marketsection.R;

import adapter.MultiTypeRecyclerAdapter;

public final class FirstBoxPromoBand extends SignupFlowBinder
{
    public FirstBoxPromoBand(MultiTypeRecyclerAdapter adapter, app.profile.SharedClickListener listener)
    {
        super(adapter, listener);
    }

    @Override
    public final int getButtonTextResource()
    {
        return R.string.see_your_first_box;
    }

    @Override
    public final int getImageResource()
    {
        return R.drawable.ic_vwc_phonestar;
    }

    @Override
    public final int getIntroResource()
    {
        return R.string.skip_cancel_any_time;
    }

    @Override
    public final int getTitleResource()
    {
        return R.string.youre_in_control;
    }
}
