/*
 * Loads the vintage for the details page and posts it to vintageLiveData. The id comes from
 * VINTAGE_ID in the saved state; when that is absent, it comes from the local vintage of the user
 * vintage stored under LOCAL_USER_VINTAGE_ID.
 */
package app.viewmodel.tasks

import app.core.DatabaseHelper
import com.soltator.viewModels.VintageDetailsViewModel

class VintageInfoPageCoroutine(private val viewModel: VintageDetailsViewModel) {

    fun execute() {
        var vintageId: Long? = viewModel.savedStateHandle.get("VINTAGE_ID")

        if (vintageId == null) {
            val uvIdBundle: Long? = viewModel.savedStateHandle.get("LOCAL_USER_VINTAGE_ID")
            val uv = DatabaseHelper.getUserVintageDao2().load(uvIdBundle)

            val idValue: Long? = uv?.local_vintage?.id
            vintageId = idValue
        }

        // vintageId can still be null here when neither saved-state lookup yields an id.
        viewModel.vintageLiveData.postValue(DatabaseHelper.getVintageDao2().load(vintageId))
    }
}
