package app.listeners

import app.util2.SiSuStep
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

/**
 * The sheet shown when the social account's email already has an account: its button opens
 * the sign-in step for that email.
 */
class ExistingEmailDialogListener(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.siSuViewModel.setLoginState(SiSuStep.SIGN_IN)
    }
}
