/*
 * Loads a stored vintage by id. With findDeep the deep load is posted to similarVintage; otherwise
 * the plain load goes to firstVintage.
 */
package app.viewmodel.tasks

import com.soltator.viewModels.VintageDetailsViewModel
import app.core.DatabaseHelper

fun VintageDetailsViewModel.loadVintage(findDeep: Boolean, vid: Long) {
    if (findDeep) {
        similarVintage.postValue(DatabaseHelper.getVintageDao2().loadDeep(vid))
    } else {
        firstVintage.postValue(DatabaseHelper.getVintageDao2().load(vid))
    }
}
