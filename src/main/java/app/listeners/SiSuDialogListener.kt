package app.listeners

import app.util2.SiSuStep
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

/**
 * The sheet shown for an email with no account: its button goes on to the new account's
 * password step.
 */
class SiSuDialogListener(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.siSuViewModel.setLoginState(SiSuStep.CREATE_PASSWORD)
    }
}
