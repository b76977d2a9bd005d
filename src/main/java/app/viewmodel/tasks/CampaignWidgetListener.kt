/*
 * Decides whether a loaded content widget is shown as a campaign and reports the outcome through
 * resultLiveData, either as Success or as a "No Campaign available" Failure. The widget's page
 * must match the given page, ignoring case, and the widget must pass its own condition check
 * against the view model's analytics and preferences. Its buyable setting is then matched against
 * whether the merchant has checkout prices, and each accepted widget has its image loaded before
 * Success is posted.
 */
package app.viewmodel.tasks

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.viewModels.VintageDetailsViewModel
import app.util2.VintageUtils
import app.util2.ApiResult
import app.util2.ContentWidgetListener
import java.util.ArrayList

class CampaignWidgetListener(
    private val page: String,
    private val viewModel: VintageDetailsViewModel,
    private val merchantPrices: Pair<MerchantBackend,ArrayList<CheckoutPriceBackend>>,
    private val resultLiveData: MutableLiveData<ApiResult<ContentWidget>>,
) : ContentWidgetListener {
    override fun onWidgetLoaded(contentWidget: ContentWidget) {
        contentWidget.let {
            if (page.equals(it.page, true) && it.conditionCheck(viewModel.analytics, viewModel.preferences)) {
                // A buyable widget needs checkout prices. For example, with prices present and
                // wineBuyAble set to buyable, the image is loaded and Success is posted.
                if (VintageUtils.hasCheckoutPrices(merchantPrices) && ContentWidget.WineBuyableWinePage.buyable == it.wineBuyAble) {
                    viewModel.loadWidgetImage(it)
                    resultLiveData.postValue(ApiResult.Success(contentWidget))
                    return
                } else if (!VintageUtils.hasCheckoutPrices(merchantPrices) && ContentWidget.WineBuyableWinePage.non_buyable == it.wineBuyAble) {
                    viewModel.loadWidgetImage(it)
                    resultLiveData.postValue(ApiResult.Success(contentWidget))
                    return
                } else {
                    // A null or All setting matches whether or not there are prices. Any other
                    // mismatch, such as non_buyable when prices exist, ends in Failure.
                    if (it.wineBuyAble == null || ContentWidget.WineBuyableWinePage.All == it.wineBuyAble) {
                        viewModel.loadWidgetImage(it)
                        resultLiveData.postValue(ApiResult.Success(contentWidget))
                        return
                    } else {
                        resultLiveData.postValue(ApiResult.Failure("No Campaign available",null))
                        return
                    }
                }
            }
        }
        // Reached only when the page or condition check fails, and this failure goes to
        // resultLiveData.
        resultLiveData.postValue(ApiResult.Failure("No Campaign available",null))
    }

    override fun onFailure() {
        resultLiveData.postValue(ApiResult.Failure("No Campaign available",null))
    }
}
