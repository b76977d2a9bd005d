/*
 * Holds LiveData for a prefill request result and the REST interface; with the no-argument
 * constructor api stays unset, and reading it throws until it is assigned.
 */
package com.soltator.checkout.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.util2.ApiResult
import com.soltator.jsonModels.address.Prefill
import com.soltator.retrofit.SoltatorGoRestInterface

class OrderSummaryViewModel : ViewModel {

    val prefill = MutableLiveData<ApiResult<Prefill>>()

    lateinit var api: SoltatorGoRestInterface

    constructor() : super()
    constructor(api: SoltatorGoRestInterface) : super() {
        this.api = api
    }
}
