/*
 * Posts the stored label scan to labelScan when the bundle holds local_label_id. The id itself is
 * read from savedStateHandle.
 */
package app.viewmodel.tasks

import android.os.Bundle
import com.soltator.viewModels.VintageDetailsViewModel
import app.core.DatabaseHelper

fun VintageDetailsViewModel.loadLabelScan(bundle: Bundle) {
    if (bundle.containsKey("local_label_id")) {
        labelScan.postValue(DatabaseHelper.getLabelScanDao2().load(savedStateHandle.get<Long>("local_label_id")))
    }
}
