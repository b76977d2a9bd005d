/*
 * Comparator ordering CardBrand values by ascending renderingOrder; equal orders compare as zero.
 */
package com.stripe.android.model

import java.util.Comparator

class `CardBrand$special$$inlined$sortedBy$1` : Comparator<CardBrand> {
    override fun compare(o1: CardBrand,
                         o2: CardBrand): Int = compareValues(o1.renderingOrder, o2.renderingOrder)
}
