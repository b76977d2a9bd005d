/*
 * Restores the vintage-details screen from its saved state. A VINTAGE_ID loads the vintage from
 * the local database, and a LOCAL_USER_VINTAGE_ID loads the user's vintage, whose local vintage
 * fills in when no vintage was found. The results end up in firstVintage, lastVintage and
 * userVintageUpdate.
 */
package app.viewmodel.tasks

import androidx.lifecycle.viewModelScope
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.viewModels.VintageDetailsViewModel
import app.core.DatabaseHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun VintageDetailsViewModel.loadBundleInfo() {

    // Starts from the current LiveData values, so a missing key simply re-posts what is already
    // there.
    var firstVintage: Vintage? = this.firstVintage.getValue()
    var userVintageUpdate: UserVintage? = this.userVintageUpdate.getValue()
    if (savedStateHandle.contains("VINTAGE_ID")) {
        val vintageId = savedStateHandle.get<Long>("VINTAGE_ID")
        vintageId?.let {
            this.localWineId.postValue(it.toLong())
            FirebaseCrashlytics.getInstance().setCustomKey("vintageId", it.toLong())
            firstVintage = DatabaseHelper.getVintageDao2().load(it)
            this.firstVintage.postValue(firstVintage)

            // A second load of the same id runs on the IO dispatcher and posts firstVintage again
            // through loadVintage.
            viewModelScope.launch(Dispatchers.IO) {
                loadVintage(false, vintageId.toLong())
            }
        }

    }

    if (savedStateHandle.contains("LOCAL_USER_VINTAGE_ID")) {
        val localUserVintageId = savedStateHandle.get<Long>("LOCAL_USER_VINTAGE_ID")
        userVintageUpdate = DatabaseHelper.getUserVintageDao2().load(localUserVintageId)
        // The user vintage's local vintage is used only when the VINTAGE_ID lookup gave nothing.
        if (userVintageUpdate != null && firstVintage == null) {
            firstVintage = userVintageUpdate?.local_vintage
            firstVintage?.let {
                this.localWineId.postValue(it.id)
            }
        }
        localUserVintageId?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("localUserVintageId", it.toLong())
        }
    }

    this.firstVintage.postValue(firstVintage)
    this.userVintageUpdate.postValue(userVintageUpdate)
    this.lastVintage.postValue(firstVintage)
}
