/*
 * Handles a finished price and availability load for a vintage page and spreads the result across
 * the activity. If the response still matches the shown vintage and lists merchants, it first
 * sends one analytics event summarising merchants, discounts and response time. It then updates
 * the activity and its adapter and may request temperature-control and mixed-case data. It also
 * starts campaign widget loading and rebuilds the shop-alternatives controller, fetching buyable
 * wines when there is no checkout price. Most steps run even for a null model, reading state held
 * on the activity rather than the response.
 */
package app.listeners

import android.text.TextUtils
import com.soltator.CoreApplication
import app.listeners.VintageDetailsBaseActivity
import com.soltator.databasemanager.othermodels.Address
import com.soltator.databasemanager.othermodels.PriceAvailabilityType
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability
import com.soltator.retrofit.SoltatorGoRestInterface
import app.analytics.AnalyticsTracker
import app.network3.UserSession
import app.util2.PriceAvailabilityHelper
import app.util2.VintageUtils
import app.util2.ShopAlternativesController
import app.viewmodel.tasks.AlternativeShopCallback
import app.viewmodel.tasks.CampaignWidgetListener
import app.vintage.convert.BuyableWinesLoader
import app.vintage.convert.BuyableWinesCallback
import java.io.Serializable

/**
 * startTime marks when the request began and is used only for the reported response time.
 * vintageId is the vintage the request was made for, so a response for another vintage is not
 * tracked.
 */
class VintagePricesCallback(
    private val activity: VintageDetailsBaseActivity,
    private val startTime: Long,
    private val vintageId: Long
) : PriceAvailabilityHelper.PostCheckoutListener {

    /**
     * availabilityModel may be null; updatedAt is stored on the activity and handed to the adapter
     * unchanged.
     */
    fun onPricesLoaded(
        availabilityModel: MerchantCheckoutPricesAndAvailability?,
        updatedAt: Long?
    ) {
        // Taken before any processing here, so the reported time excludes the work this method
        // does.
        val elapsedTime = System.currentTimeMillis() - startTime
        val vintage = activity.vintage

        // Check and track price availability response
        if (vintage != null && vintage.id == vintageId) {
            val merchantsWithPrices = availabilityModel?.merchants_with_prices
            // Tracking needs at least one merchant; a null model, a null list or an empty list
            // skips the event entirely.
            if (availabilityModel != null && merchantsWithPrices != null && merchantsWithPrices.isNotEmpty()) {
                // Tracking variables
                var merchantType0Count = 0
                var merchantType1Count = 0
                var merchantType2Count = 0
                var merchantType3Count = 0
                val merchantNames = ArrayList<String?>()
                val merchantIds = ArrayList<Long>()
                var merchantsSameCountryCount = 0
                var merchantsDifferentCountryCount = 0
                var hasDiscountVcPrice = false
                var hasDiscountPpcPrice = false
                // Falls back to "us" when the preference is unset; merchant countries are compared
                // against this value.
                val currentUserCountry: String? =
                    CoreApplication.instance.wineListPreferences.getString(
                        "pref_key_country",
                        "us"
                    )
                val vintageYear = vintage.year
                // Uses the price availability currency, then the local verified price currency,
                // and reports an empty code when neither exists.
                val currencyCode: String = vintage.priceAvailability?.currency?.currencyCode
                    ?: vintage.local_verified_price?.currency?.currencyCode ?: ""

                // Loop through all price availabilities
                for (prices in merchantsWithPrices) {
                    val merchant = prices.merchant

                    // Increment merchant count per type
                    if (merchant.status == 0) merchantType0Count++
                    if (merchant.status == 1) merchantType1Count++
                    if (merchant.status == 2) merchantType2Count++
                    if (merchant.status == 3) merchantType3Count++
                    merchantNames.add(merchant.name)
                    merchantIds.add(merchant.id)
                    // Each merchant lands in exactly one of the two country counts, so they sum to
                    // the merchant count. A null merchant country counts as different unless the
                    // user country is also null.
                    if (currentUserCountry == merchant.country) merchantsSameCountryCount++ else merchantsDifferentCountryCount++

                    // Track VC discount
                    if (!hasDiscountVcPrice) {
                        // Once true, the flag stays true. It marks a discounted price, checked
                        // with a_2.hasDiscountedPrice, from a status 3 merchant in the user's
                        // country.
                        hasDiscountVcPrice = ((merchant.status == 3 &&
                                currentUserCountry == merchant.country) &&
                                androidx.compose.foundation.lazy.layout.a_2.hasDiscountedPrice(prices.prices))
                    }

                    // Track PPC discount
                    if (!hasDiscountPpcPrice) {
                        // Covers the complementary merchants: those with a known country that are
                        // not status 3 in the user's country. Merchants with a null country never
                        // set it. Both flags can end true when the list mixes the two kinds.
                        hasDiscountPpcPrice =
                            ((merchant.country != null && !(merchant.status == 3 &&
                                    currentUserCountry == merchant.country))
                                    && androidx.compose.foundation.lazy.layout.a_2.hasDiscountedPrice(prices.prices))
                    }
                }

                // Assemble all tracking parameters
                val eventParameters = ArrayList<Serializable>()
                // Parameters are flat key-then-value pairs passed as varargs, so every key must be
                // followed by exactly one value. For example, "Vintage id" is followed by the id.
                eventParameters.add("Vintage id")
                eventParameters.add(vintage.id)
                eventParameters.add("Vintage year")
                eventParameters.add(vintageYear)
                eventParameters.add("Currency")
                eventParameters.add(currencyCode)

                // Check if priceAvailability exist
                val priceAvailability = availabilityModel.availability
                // Without availability these five pairs are left out. With it, a missing median or
                // price still adds an empty string for each value, keeping the pairs aligned.
                if (priceAvailability != null) {
                    eventParameters.add("Median type")
                    val median = priceAvailability.median
                    eventParameters.add(if (median != null) median.type else "")
                    eventParameters.add("Median amount")
                    eventParameters.add(if (median != null) median.amount else "")
                    eventParameters.add("Price id")
                    val price = priceAvailability.price
                    eventParameters.add(if (price != null) price.id else "")
                    eventParameters.add("Price amount")
                    eventParameters.add(if (price != null) price.amount else "")
                    eventParameters.add("Price type amount")
                    eventParameters.add(if (price != null) price.type else "")
                }
                eventParameters.add("Merchants count")
                eventParameters.add(merchantsWithPrices.size)
                eventParameters.add("Merchants type 0 count")
                eventParameters.add(merchantType0Count)
                eventParameters.add("Merchants type 1 count")
                eventParameters.add(merchantType1Count)
                eventParameters.add("Merchants type 2 count")
                eventParameters.add(merchantType2Count)
                eventParameters.add("Merchants type 3 count")
                eventParameters.add(merchantType3Count)
                eventParameters.add("Merchants same country count")
                eventParameters.add(merchantsSameCountryCount)
                eventParameters.add("Merchants different country count")
                eventParameters.add(merchantsDifferentCountryCount)
                eventParameters.add("Merchants names")
                eventParameters.add(merchantNames)
                eventParameters.add("Merchants ids")
                eventParameters.add(merchantIds)
                eventParameters.add("API - Response time")
                eventParameters.add(elapsedTime)
                // Discount keys appear only when true, so their absence means no discount of that
                // kind was found.
                if (hasDiscountVcPrice) {
                    eventParameters.add("Discount price VC")
                    eventParameters.add(true)
                }
                if (hasDiscountPpcPrice) {
                    eventParameters.add("Discount price PPC")
                    eventParameters.add(true)
                }
                // Track event
                AnalyticsTracker.getInstance()
                    .track(
                        AnalyticsTracker.AnalyticsEvent.WINE_RETAILERS_RESPONSE,
                        *eventParameters.toTypedArray()
                    )
            }
        }

        // Runs separately from the tracking check above, even when the vintage id no longer
        // matches. onPricesReceived is called when the first merchant's first price is non-null,
        // or when the model exists with a null or empty merchant list. It is never called for a
        // null model.
        val merchantsWithPrices = availabilityModel?.merchants_with_prices
        if (availabilityModel != null && merchantsWithPrices != null && merchantsWithPrices.isNotEmpty()) {
            if (merchantsWithPrices[0].prices[0] != null) {
                activity.onPricesReceived()
            }
        } else if (availabilityModel != null) {
            activity.onPricesReceived()
        }

        // Setup price availability data to the adapter
        if (availabilityModel != null) {
            // The adapter picks a default price using the activity's current sort, filter and
            // quantity options.
            activity.vintageDetailsAdapter.selectDefaultPrice(
                availabilityModel,
                activity.pricesSortOption,
                activity.pricesFilterOption,
                activity.pricesQuantityOption,
                updatedAt
            )
        }
        // These three run even for a null model; pricesLoaded is set only after
        // onPricesAvailabilityLoaded has been called.
        activity.pricesUpdatedAt = updatedAt
        activity.onPricesAvailabilityLoaded(availabilityModel)
        activity.pricesLoaded = true

        // The adapter's merchant lists are read from the activity after onPricesAvailabilityLoaded
        // has run, and isLoadingDone is set before refreshSection.
        val adapter = activity.vintageDetailsAdapter
        val wineMerchantFilter = activity.merchantFilter
        adapter.merchantWithPrices = activity.merchantWithPrices
        adapter.webMerchantWithPrice = activity.webMerchantWithPrice
        adapter.primaryMerchantPrices = wineMerchantFilter.availableMerchants
        adapter.secondaryMerchantPrices = wineMerchantFilter.unavailableMerchants
        adapter.isLoadingDone = true
        activity.refreshSection(adapter)

        // Request departure temperature control info when the xdo price is the current checkout price
        if (activity.merchantWithPrices != null && activity.merchantWithPrices.first != null && activity.pricesAndAvailability != null && activity.pricesAndAvailability.availability != null && activity.pricesAndAvailability.availability.price != null && PriceAvailabilityType.xdo == activity.pricesAndAvailability.availability.price.type) {
            if (activity.checkoutPrice != null && activity.checkoutPrice.id == activity.pricesAndAvailability.availability.price.id) {
                // Here the country preference falls back to an empty string, unlike the "us"
                // default used for tracking. The state code comes from the stored state preference
                // via Address.getStateCode.
                activity.restInterface.getTemperatureControlDeparture(
                    activity.merchantWithPrices.first.id,
                    activity.preferences.getString("pref_key_country", ""),
                    Address.getStateCode(
                        activity.preferences.getString("pref_key_state", null),
                        activity.resources
                    )
                ).enqueue(TemperatureDepartureCallback(activity))
            }
        }

        // Refresh retailers view
        activity.updateRetailersView()
        // The section is refreshed a second time, after updateRetailersView, besides the refresh
        // above.
        activity.refreshSection(activity.vintageDetailsAdapter)

        //Render campaign widgets
        val accountViewModel = activity.vintageDetailsViewModel
        // The source label becomes the widget trigger, or "unknown" when the activity has no
        // source.
        val trigger =
            if (activity.source != null) activity.source.label else "unknown"
        val topWidgetsLiveData = accountViewModel.topWidgets
        val shopSource = accountViewModel.shopSource
        // Widgets load only when a shop source exists. The listener gets the view model, the
        // current merchant prices and topWidgets. The observer below is attached either way.
        if (shopSource != null) {
            val listener = CampaignWidgetListener(
                "winepage",
                accountViewModel,
                activity.merchantWithPrices,
                topWidgetsLiveData
            )
            shopSource.loadWidgets("winepage", null, trigger, listener)
        }
        accountViewModel.topWidgets
            .observe(activity, WineDetailsObserver(activity, 5))

        // Captured once for the checkout-price check below.
        val merchantWithPrice = activity.merchantWithPrices
        // update alternative wines
        activity.shopAlternatives = ShopAlternativesController(
            activity.alternativesContainer,
            activity.alternativesList,
            activity.vintage,
            activity.analytics,
            activity.lifecycle,
            ShopAlternativeInvoker(activity)
        )
        // A new controller replaces the previous one on every call; alternatives are observed and
        // fetched only when it reports a view type.
        if (activity.shopAlternatives.viewType != null) {
            activity.vintageDetailsViewModel.shopViewState
                .observe(
                    activity,
                    com.stripe.android.paymentsheet.paymentdatacollection.ShopAlternativesObserver(
                        3,
                        activity,
                        activity.shopAlternatives.viewType
                    )
                )
            if (!VintageUtils.hasCheckoutPrices(merchantWithPrice)) {
                // Fetch alternative shops only if no buy option available
                val vintage = accountViewModel.vintage
                // Year stays null when the view model has no vintage or its year is empty, and
                // wineId is null without a vintage. Both go into the query and the request as they
                // are.
                var year: String? = null
                if (vintage != null && !TextUtils.isEmpty(vintage.year)) {
                    year = vintage.year
                }
                val wineId: Long? = vintage?.wine_id
                UserSession.getStateCode()
                val stateCode = UserSession.getStateCode()
                val query = BuyableWinesLoader.Query(
                    wineId,
                    stateCode,
                    year
                )
                val api: SoltatorGoRestInterface = accountViewModel.api
                // The loader's callback is assigned before the request is enqueued, and the
                // response is delivered through a BuyableWinesCallback built with this loader.
                val checkingShops = BuyableWinesLoader(
                    api,
                    query,
                    accountViewModel.vintage
                )
                checkingShops.callback = AlternativeShopCallback(accountViewModel)
                api.getBuyableWines(
                    wineId,
                    stateCode,
                    year
                ).enqueue(BuyableWinesCallback(checkingShops))
            }
        }

        // This local shadows the constructor's vintageId. It starts from the activity's vintage,
        // is replaced by the response's availability vintage id when present, and is then used for
        // the mixed-case request.
        var vintageId: Long = activity.vintage.id
        if (availabilityModel != null && (availabilityModel
                .availability != null) && (availabilityModel.availability
                .vintage != null)
        ) {
            vintageId = availabilityModel.availability.vintage.id
        }
        // mixed cases
        if (activity.merchantWithPrices != null && activity.merchantWithPrices.first != null && (activity.merchantWithPrices.second != null && activity.merchantWithPrices.second
                .isNotEmpty())
        ) {
            // Mixed cases need a first merchant, a non-empty second part of merchantWithPrices and
            // a style id from the vintage's local wine; otherwise no request is made.
            val styleId =
                if ((activity.vintage != null) && (activity.vintage.local_wine != null)) activity.vintage.local_wine.style_id else null
            if (styleId != null) {
                // Sends the user id, style id and vintage id, then null for the twelve parameters
                // in between, then the session country and state code. The result goes to
                // MixedCaseCallback.
                activity.restInterface
                    .getUserMixedCases(
                        CoreApplication.getUserId(),
                        styleId,
                        vintageId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        UserSession.getCountry4(),
                        UserSession.getStateCode()
                    )
                    .enqueue(MixedCaseCallback(activity))
            }
        }
    }
}
