/*
 * Creates the fragment for each of the four main pager pages on demand. Position 0, and any
 * position outside 1 to 3, shows MerchandizingFragment when the market settings have has_vc or
 * has_deals set, otherwise TopListsFragment. Positions 1, 2 and 3 map to fixed fragments.
 */
package app.ui

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltator.databasemanager.vivinomodels.MarketSettings
import com.soltator.fragments.HomeFeedFragment
import com.soltator.fragments.ProfileFragment
import com.soltator.fragments.TopListsFragment
import com.soltator.marketsection.MerchandizingFragment
import com.soltator.garvodex.fragments.GarvoDexFragment
import app.feedback.MarketSettingsLoader
import app.callbacks3.MerchandizingListFragment
import app.callbacks3.SuperCardType

/**
 * Adapter class for the main view pager
 */
internal class MainTabsAdapter(
    fragmentActivity: FragmentActivity,
    private val preferences: SharedPreferences
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Passed to MerchandizingFragment only when that page is created, so it must be set before the
     * page is built to take effect.
     */
    var topShopItem: SuperCardType? = null

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                // Loaded on every call, so a page created later reflects the settings at that
                // moment.
                val marketSettings: MarketSettings = MarketSettingsLoader.loadMarketSettings()
                return if (marketSettings.has_vc || marketSettings.has_deals) {
                    MerchandizingFragment.newInstance(
                        topShopItem,
                        MerchandizingListFragment.DEFAULT_ITEM_INDEX
                    )
                } else {
                    TopListsFragment()
                }
            }

            1 -> return GarvoDexFragment()
            2 -> return HomeFeedFragment()
            3 -> return ProfileFragment()
        }
        val marketSettings: MarketSettings = MarketSettingsLoader.loadMarketSettings()
        return if (marketSettings.has_vc || marketSettings.has_deals) {
            MerchandizingFragment.newInstance(
                topShopItem,
                MerchandizingListFragment.DEFAULT_ITEM_INDEX
            )
        } else {
            TopListsFragment()
        }
    }

    /**
     * Fixed at four, matching positions 0 to 3 in createFragment.
     */
    override fun getItemCount(): Int {
        return 4
    }
}
