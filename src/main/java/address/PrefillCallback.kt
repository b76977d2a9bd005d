/*
 * Posts the user's prefill to OrderSummaryViewModel.prefill. A successful response is posted as a
 * Success, while an HTTP error posts a Failure with neither a message nor a throwable.
 */
package address

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util2.ApiResult
import com.soltator.checkout.viewmodels.OrderSummaryViewModel
import com.soltator.jsonModels.address.Prefill

class PrefillCallback (private val viewModel: OrderSummaryViewModel) : Callback<Prefill> {
    override fun onResponse(call: Call<Prefill>, response: Response<Prefill>) {
        if (response.isSuccessful) {
            viewModel.prefill.postValue(ApiResult.Success(response.body()) as ApiResult<Prefill>)
        } else {
            viewModel.prefill.postValue(ApiResult.Failure(null, null))
        }
    }

    override fun onFailure(call: Call<Prefill>, t: Throwable) {
        //failures are ignored
    }

}
