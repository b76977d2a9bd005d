package com.soltator.checkout.viewmodels

import address.AddressViewModel
import androidx.lifecycle.MutableLiveData
import app.util2.ApiResult
import com.soltator.jsonModels.PurchaseOrderBody
import com.soltator.retrofit.SoltatorGoRestInterface

class BillingAddressViewModel : AddressViewModel {
    val tag2 = "BillingAddressViewModel"

    /**
     * Holds the purchase order outcome wrapped in ApiResult for observers.
     */
    val purchaseOrderResult = MutableLiveData<ApiResult<PurchaseOrderBody>>()

    /**
     * This constructor passes no api to the superclass.
     */
    constructor() : super()
    constructor(api: SoltatorGoRestInterface) : super(api)
}
