/*
 * Callback contract for social share dialogs: position changes and chosen provider.
 */
package app.prefs

import com.soltator.settings.SocialMediaDialogFragmentCompat.SocialProvider

interface SocialMediaListener {
    fun onPositionChanged(position: Int)
    fun onShareTargetSelected(provider: SocialProvider)
}
