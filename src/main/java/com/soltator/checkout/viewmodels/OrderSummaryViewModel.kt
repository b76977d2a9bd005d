package com.soltator.checkout.viewmodels

import androidx.lifecycle.f1_2
import androidx.lifecycle.n0_2
import app.util2.ApiResult
import com.soltator.jsonModels.address.Prefill
import com.soltator.retrofit.SoltatorGoRestInterface

class OrderSummaryViewModel : f1_2 {

    val prefill = n0_2<ApiResult<Prefill>>()

    /**
     * Only the api constructor sets this field. After the no-arg constructor, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: SoltatorGoRestInterface

    constructor() : super()
    constructor(api: SoltatorGoRestInterface) : super() {
        this.api = api
    }
}
