/*
 * Fetches the email-subscription config for one country with a blocking Retrofit call and posts to
 * showNewsletter whether the subscription checkbox should be shown, so it must run off the main
 * thread.
 */
package app.viewmodel.tasks

import androidx.lifecycle.MutableLiveData
import com.soltator.jsonModels.SubscriptionConfig
import com.soltator.viewModels.SiSuViewModel
import java.io.IOException

class EmailSubscriptionCoroutine(private val viewModel: SiSuViewModel, private val country: String) {
    fun run() {
        try {
            val call = viewModel.api.getEmailSubscriptionForCountry(country)
            val responseSubscription = call.execute()
            // This local alias and viewModel.showNewsletter are the same LiveData, so the catch
            // block below posts to the same observers.
            val checkboxEmailLiveData: MutableLiveData<Boolean?> = viewModel.showNewsletter
            // Any failure, an empty body or an I/O error hides the subscription checkbox by
            // posting false.
            if (responseSubscription.isSuccessful) {
                val emailSubscription: SubscriptionConfig? = responseSubscription.body()
                if (emailSubscription != null) {
                    // A present body passes its showSubscriptionCheckBox value through unchanged.
                    checkboxEmailLiveData.postValue(emailSubscription.showSubscriptionCheckBox)
                } else {
                    checkboxEmailLiveData.postValue(false)
                }
            } else {
                checkboxEmailLiveData.postValue(false)
            }
        } catch(ste:IOException) {
            viewModel.showNewsletter.postValue(false)
        }
    }
}
