package com.soltator.checkout.viewmodels

import address.AddressViewModel
import address.BillingPaymentListener
import app.addresses.model.CreditCardProvider
import androidx.lifecycle.MutableLiveData
import checkout3.CheckoutData
import com.soltator.CoreApplication
import com.soltator.checkout.R
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.restmanager.vivinomodels.CartBackend
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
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

    /**
     * Makes a Stripe card source of the entered card, named and addressed after the checkout
     * data's shippingFields (CreditCardProvider.createCardSource); the order body built from it,
     * or the failure, is posted to purchaseOrderResult (BillingPaymentListener). The cart is not
     * needed for the source.
     */
    fun createCreditCardSource(cart: CartBackend?, currency: String?, checkoutData: CheckoutData, addressFormat: AddressFormat?, cardParams: CardParams) {
        val context = CoreApplication.instance
        val stripe = Stripe(context, context.getString(R.string.STRIPE_PUBLISHABLE_KEY))
        CreditCardProvider.createCardSource(stripe, currency, checkoutData, addressFormat, cardParams, BillingPaymentListener(this))
    }
}
