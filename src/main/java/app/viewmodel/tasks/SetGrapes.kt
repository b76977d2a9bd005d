/*
 * Chooses the grape list for the vintage-details screen and posts it, together with the resolved
 * wine id, vintage and user vintage, to the view model. The user vintage is loaded by
 * localUserVintageId when none is passed in. A non-empty corrections list wins. Otherwise the
 * vintage, loaded by wineId if absent, supplies its grapes, and its wine supplies them when the
 * vintage has none.
 */
package app.viewmodel.tasks

import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.viewModels.VintageDetailsViewModel
import app.core.DatabaseHelper

fun setGrapes(
    userVintage: UserVintage?,
    vintage1: Vintage?,
    wineId: Long,
    grapes1: List<Grape>,
    localUserVintageId: Long?,
    viewModel: VintageDetailsViewModel,
) {
    var userVintage1 = userVintage
    var vintage = vintage1
    var currentWineId = wineId
    var grapes = grapes1
    if (userVintage1 == null && localUserVintageId != null) {
        userVintage1 = DatabaseHelper.getUserVintageDao2().load(localUserVintageId)
    }
    // Grapes from the user's corrections win; otherwise fall back to the vintage and then its wine
    var usedCorrections = false
    if (userVintage1 != null && userVintage1!!.local_corrections != null) {
        val grapeList = userVintage1!!.local_corrections.getGrapeList()
        if (!grapeList.isEmpty()) {
            // The list is reset and then read again, so the posted grapes come from that second
            // read.
            userVintage1!!.local_corrections.resetGrapeList()
            grapes = userVintage1!!.local_corrections.getGrapeList()
            usedCorrections = true
        }
    }
    if (!usedCorrections) {
        if (vintage == null) {
            vintage = DatabaseHelper.getVintageDao2().load(currentWineId)
            vintage?.let {
                vintage?.id?.let {
                    // When the vintage is loaded here, its own id replaces wineId as the value
                    // posted to localWineId.
                    currentWineId = it
                }
            }
        }
        vintage?.let {
            vintage?.resetGrapeList()
            grapes = vintage?.grapeList!!
            if (vintage?.grapeList!!.isNotEmpty()) {
                // loadingFinished is posted only when the vintage itself has grapes.
                viewModel.loadingFinished.postValue(true)
            } else {
                vintage?.local_wine?.let {
                    vintage?.local_wine?.resetGrapeList()
                    grapes = vintage?.local_wine?.grapeList!!
                }
            }
        }
    }
    viewModel.localWineId.postValue(currentWineId)
    viewModel.firstVintage.postValue(vintage)

    viewModel.userVintageUpdate.postValue(userVintage1)

    viewModel.grapes.postValue(grapes)
}
