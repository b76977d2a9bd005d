package addressui

import com.soltator.checkout.R
import com.soltator.checkout.activities.AddressFinderActivity
import com.squareup.picasso.Callback

/**
 * The address provider's logo, loaded for a provider that also has a name: once the logo shows,
 * the info line no longer names the provider; if the logo fails, the named line stays.
 */
class LogoLoadCallback(private val activity: AddressFinderActivity) : Callback {

    override fun onSuccess() {
        activity.binding.providerInfo.setText(R.string.address_finder_provider_info)
    }

    override fun onError(e: Exception?) {
    }
}
