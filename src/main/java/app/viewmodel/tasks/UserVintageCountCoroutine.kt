/*
 * Counts the user vintage rows through the DAO and posts that count to the view model's
 * vintageIdData.
 */
package app.viewmodel.tasks

import app.core.DatabaseHelper
import com.soltator.viewModels.VintageDetailsViewModel

class UserVintageCountCoroutine(private val viewModel: VintageDetailsViewModel) {

    fun execute() {
        val count = DatabaseHelper.getUserVintageDao2().count()
        viewModel.vintageIdData.postValue(count)
    }
}
