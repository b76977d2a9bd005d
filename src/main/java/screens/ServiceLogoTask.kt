package screens

import addressui.LogoLoadCallback
import com.soltator.checkout.activities.AddressFinderActivity
import com.squareup.picasso.Picasso

/**
 * Loads the address provider's logo into the finder's logo view, scaled to [height] pixels high
 * (width kept in proportion), and reports the result to [callback] when there is one.
 */
class ServiceLogoTask(
    private val activity: AddressFinderActivity,
    private val height: Int,
    private val callback: LogoLoadCallback?
) : Runnable {

    override fun run() {
        Picasso.get()
            .load(activity.autocompleteFinder.service_logo)
            .resize(0, height)
            .into(activity.binding.providerLogo, callback)
    }
}
