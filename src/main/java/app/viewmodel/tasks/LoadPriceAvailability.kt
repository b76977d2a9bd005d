/*
 * Looks up the stored price availability for the given id and posts it to priceAvailability,
 * posting nothing when none is stored.
 */
package app.viewmodel.tasks

import com.soltator.viewModels.VintageDetailsViewModel
import app.core.DatabaseHelper

fun VintageDetailsViewModel.loadPriceAvailability(valueOf: Long) {
    val priceAvailability = DatabaseHelper.getPriceAvailabilityDao2().load(valueOf)
    if (priceAvailability != null) {
        priceAvailability?.let {
            this.priceAvailability.postValue(it)
        }
    }
}
