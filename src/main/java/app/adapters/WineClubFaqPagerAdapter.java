/*
 * Pager adapter with one page per FAQ item, in list order. The taste-profile item gets a dedicated
 * fragment whose arguments Bundle carries the club id and the item. Every other item gets the
 * generic detail fragment, which receives only the item.
 */
package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import faq.FaqItem;

import com.soltator.marketsection.fragments.WineClubFAQDetailFragment;
import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

import java.util.List;

public final class WineClubFaqPagerAdapter extends FragmentStateAdapter {

    public final long wineClubId;
    public final List<FaqItem> faqItems;

    public WineClubFaqPagerAdapter(final long wineClubId, FragmentActivity fragmentActivity, final List<FaqItem> faqItems) {
        super(fragmentActivity);
        this.wineClubId = wineClubId;
        this.faqItems = faqItems;
    }

    @Override
    public final int getItemCount() {
        // The page count follows the list size, so an empty list gives an empty pager.
        return faqItems.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        FaqItem faqItem = faqItems.get(position);

        switch (faqItem) {
            case WHAT_IS_MY_TASTE_PROFILE: {
                // The club id reaches only this fragment; detail pages are built without it.
                Bundle bundle = new Bundle();
                bundle.putLong("wine_club_id", wineClubId);
                bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faqItem);
                Fragment fragment = new WineClubFAQTasteProfileFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default: {
                return WineClubFAQDetailFragment.newInstance(faqItem);
            }
        }
    }
}
