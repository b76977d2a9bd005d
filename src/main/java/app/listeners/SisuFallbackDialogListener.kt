package app.listeners

import app.util2.SiSuStep
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment

/**
 * The sheet shown when a social sign-in could not finish: the button starts an account by email,
 * the underlined one opens sign-in.
 */
class SisuFallbackDialogListener(private val activity: SiSuActivityImpl) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        activity.siSuViewModel.setLoginState(SiSuStep.ENTER_EMAIL)
    }

    override fun onUnderlinedCtaClick() {
        activity.siSuViewModel.setLoginState(SiSuStep.SIGN_IN)
    }
}
