/*
 * Row click handler that passes its stored vintage and row position to the adapter's learn-more
 * listener, if one is set.
 */
package com.soltator.fragments

import android.view.View
import com.soltator.restmanager.vivinomodels.MatchedVintage

class AlternativeSheetLearnMoreAction(
    private val owner: ShopAlternativeBottomSheetFragment.WineAdapter,
    private val vintage: MatchedVintage,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.listener?.onLearnMoreClick(vintage, position)
    }

}
