/*
 * Loads the data a vintage details screen shows by handing this view model to tasks on a
 * five-thread executor and exposing results through many LiveData fields. The full constructor
 * starts a performance trace and, given saved state, queues a BackgroundTask. loadAll then queues
 * per-vintage and per-wine tasks and blocks on loadLatch until they report in or ten seconds pass.
 * After that wait it stops the trace and posts VintageDetailsLoadedEvent. fetchVintageDetails and
 * fetchWinerySponsorship make blocking REST calls and store results locally, and onCleared stops
 * the executor.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.firebase.perf.metrics.Trace
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.MatchPercentage
import com.soltator.databasemanager.vivinomodels.PriceAvailability
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.VintageDao
import com.soltator.databasemanager.vivinomodels.WinerySponsorship
import com.soltator.jsonModels.TasteCharacteristics
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.restmanager.vivinomodels.WineHighlightBackend
import com.soltator.restmanager.vivinomodels.WineImageBackend
import com.soltator.retrofit.TopListInclude
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.views.BaseShopAlternative
import app.dispatch2.TaskRunnable
import app.dispatch2.TaskRunnable2
import app.details.VintageDetailsLoadedEvent
import app.viewmodel.tasks.VintageMatchPercentageTask
import app.viewmodel.tasks.WineHighlightsTask
import app.viewmodel.tasks.VintageBackgroundTask
import app.viewmodel.tasks.WineryBestRatedTask
import app.dispatch3.IndexedTask
import app.viewmodel.tasks.TasteCharacteristicsTask
import app.util2.SettingsStore
import app.util2.TakeOverTracker
import app.util2.ApiResult
import app.util2.VintageUtils
import app.shops.ShopAlternativesResult
import app.events.VintageListHolder
import app.core.DatabaseHelper
import app.reviews.TasteSummaryAdapter
import app.tasks2.BackgroundTask
import app.network3.UserSession
import com.squareup.picasso.Picasso
import app.util2.ImageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.FeatureFlags
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class VintageDetailsViewModel : ViewModel {
    /**
     * Property initializers run before this body, so the trace and API values set here are not
     * reset by their declarations; the trace started here is stopped in loadAll.
     */
    constructor(
        savedStateHandle: SavedStateHandle?,
        api: SoltatorGoRestInterface,
        sharedPreferences: SharedPreferences,
        analytics: SettingsStore?
    ) : super() {
        val trace = Trace.create("fetch_vintage_details")
        trace.start()
        fetchTrace = trace
        this.analytics = analytics

        // Fills the backing fields that the api and sharedPreferences accessors read.
        if (soltatorApi == null)
            soltatorApi = api
        if (preferences == null)
            preferences = sharedPreferences

        // The saved state goes to a BackgroundTask on the executor, so this constructor returns
        // before that work runs; without a handle nothing is queued.
        if (savedStateHandle != null) {
            executor.execute(BackgroundTask(22, this, savedStateHandle))
        } else {
            Log.w("VintageDetailsViewModel", "No data - is this expected ?")
        }
    }


    /**
     * Leaves api and sharedPreferences unset, so their getters throw
     * UninitializedPropertyAccessException until a caller assigns them; only the trace is started.
     */
    constructor() : super() {
        val trace = Trace.create("fetch_vintage_details")
        trace.start()
        fetchTrace = trace
    }


    /**
     * Assigned only by the full constructor; stays null with the no-argument one.
     */
    @JvmField var analytics: SettingsStore? = null


    /**
     * Non-null view over soltatorApi: reading it before assignment throws instead of returning
     * null.
     */
    var api: SoltatorGoRestInterface
        get() {
            return soltatorApi ?: throw kotlin.UninitializedPropertyAccessException("api")
        }
        set(v) {
            soltatorApi = v
        }

    var sharedPreferences: SharedPreferences
        get() {
            return preferences ?: throw kotlin.UninitializedPropertyAccessException("sharedPreferences")
        }
        set(v) {
            preferences = v
        }

    /**
     * Shared by every task this class queues; at most five run at once and the rest wait. After
     * onCleared, further execute calls are rejected with RejectedExecutionException.
     */
    @JvmField val executor = Executors.newFixedThreadPool(5)
    @JvmField val userVintageData = MutableLiveData<UserVintage>()
    @JvmField val vintageData = MutableLiveData<Vintage>()
    @JvmField var matchPercentage = MutableLiveData<MatchPercentage>()
    @JvmField var viewStateData = MutableLiveData<VintageListHolder>()
    @JvmField var checkoutPrices = MutableLiveData<WineIndexCheckoutPricesAndAvailability>()


    companion object {
        // With a success result the view state carries its items, headLines and sourceData; with
        // null only the UI state is set and the other three are null.
        fun toViewState(
            viewModel: VintageDetailsViewModel,
            state: BaseShopAlternative.UIState,
            priceInfo: ShopAlternativesResult.Success?
        ): BaseShopAlternative.ViewState {
            priceInfo?.let {
                return BaseShopAlternative.ViewState(state, it.items, it.headLines, it.sourceData)
            }

            return BaseShopAlternative.ViewState(state, null, null, null)
        }
    }

    /**
     * Seven count-downs end the wait in loadAll, and loadAll counts down itself for branches it
     * skips. A CountDownLatch cannot be reset, so once it reaches zero later awaits return at
     * once.
     */
    @JvmField var loadLatch: CountDownLatch = CountDownLatch(7)
    @JvmField var tasteCharacteristics = MutableLiveData<TasteCharacteristics>()
    @JvmField var winerySponsorshipData = MutableLiveData<WinerySponsorshipBackend>()
    @JvmField var winerySponsorship: WinerySponsorshipBackend? = null
    @JvmField var highlights = MutableLiveData<List<WineHighlightBackend>>()
    @JvmField var vintageId: Long? = null
    @JvmField val topWidgets = MutableLiveData<ApiResult<ContentWidget>>()
    @JvmField val bottomWidgets = MutableLiveData<ApiResult<ContentWidget>>()
    @JvmField val shopViewState = MutableLiveData<BaseShopAlternative.ViewState>()
    @JvmField var savedState: SavedStateHandle? = null
    /**
     * Throws UninitializedPropertyAccessException while savedState is null.
     */
    val savedStateHandle: SavedStateHandle get() {
        return savedState ?: throw kotlin.UninitializedPropertyAccessException("savedStateHandle")
    }

    @JvmField
    var shopSource: TakeOverTracker? = null
    @JvmField var vintage: Vintage? = null
    @JvmField var tasteSummaryState = TasteSummaryAdapter.TasteSummaryState()
    @JvmField val priceAvailability = MutableLiveData<PriceAvailability>()
    @JvmField val localWineId = MutableLiveData<Long>()
    @JvmField val wineryIdData = MutableLiveData<Long>()
    @JvmField val firstVintage = MutableLiveData<Vintage>()
    @JvmField val vintageLiveData = MutableLiveData<Vintage>()
    @JvmField val similarVintage = MutableLiveData<Vintage>()
    @JvmField val ratingAvailable = MutableLiveData<Boolean>()
    @JvmField val userVintageUpdate = MutableLiveData<UserVintage?>()
    @JvmField val vintageIdData = MutableLiveData<Long?>()
    @JvmField val labelScan = MutableLiveData<LabelScan?>()
    @JvmField val lastVintage = MutableLiveData<Vintage?>()
    @JvmField var userVintage: UserVintage? = null
    @JvmField val vintageBackend = MutableLiveData<VintageBackend?>()
    @JvmField val grapes = MutableLiveData<List<Grape?>>()
    private var soltatorApi: SoltatorGoRestInterface? = null
    @JvmField var preferences: SharedPreferences? = null

    /**
     * Counts locally stored vintages of the same wine, excluding the current one, and returns 0
     * when vintage is null. Example: vintages 2015, 2016 and 2018 of one wine are stored and the
     * current one is 2016, which gives 2.
     */
    fun countSameWineVintages(): Long {
        return if (vintage != null) DatabaseHelper.getVintageDao().queryBuilder().where(
            VintageDao.Properties.Wine_id.eq(
                if (vintage != null) vintage!!.wine_id else null
            ), VintageDao.Properties.Id.notEq(
                if (vintage != null) vintage!!.id else null
            )
        ).count() else 0L
    }

    override
    /**
     * shutdownNow interrupts running tasks and discards queued ones, so queued loads never start
     * once the view model is cleared.
     */
    fun onCleared() {
        executor.shutdownNow()
    }

    @JvmField val loadingFinished: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Set by both constructors and stopped in loadAll after the latch wait; it stays running if
     * that wait is interrupted.
     */
    @JvmField var fetchTrace: Trace? = null

    /**
     * Blocks the calling thread for up to ten seconds while queued tasks run. A null vintage
     * returns at once, with no tasks, trace stop or event.
     */
    fun loadAll(resources: Resources, vintage: Vintage?, shouldLoadTasteProfile: Boolean) {
        if (vintage == null) {
            Log.w("VintageDetailsViewModel", "No vintage - is this expected ?")
            return
        }
        val wine = vintage.local_wine

        // This extra match percentage task, built with the other argument order, runs only when
        // the remote flag match_for_you equals 1.
        if (FeatureFlags.getLong("match_for_you") == 1L) {
            executor.execute(VintageMatchPercentageTask(vintage, this))
        }
        executor.execute(
            WineHighlightsTask(
                this,
                vintage, 0
            )
        )
        executor.execute(
            VintageBackgroundTask(
                0,
                this, vintage
            )
        )
        executor.execute(
            IndexedTask(24,
                this, vintage
            )
        )
        executor.execute(VintageMatchPercentageTask(this, vintage))

        // When no taste profile is requested, no task is queued and the latch is not counted down
        // for it.
        if (shouldLoadTasteProfile) executor.execute(
            TasteCharacteristicsTask(
                this,
                vintage,
                0
            )
        )
        executor.execute(WineHighlightsTask(this, vintage, 1))

        // Each skipped branch counts the latch down in place of its work: one for a missing style
        // id, two for a missing winery id, five when there is no local wine.
        if (wine != null) {
            if (wine.getStyle_id() != null) executor.execute(
                VintageBackgroundTask(
                    1, this,
                    wine
                )
            ) else loadLatch.countDown()
            executor.execute(TaskRunnable2(15, this, resources, wine))
            if (wine.winery_id != null) {
                executor.execute(
                    TaskRunnable(
                        8,
                        this, vintage, wine
                    )
                )
                executor.execute(
                    WineryBestRatedTask(
                        this, vintage, wine
                    )
                )
            } else {
                loadLatch.countDown()
                loadLatch.countDown()
            }
        } else {
            loadLatch.countDown()
            loadLatch.countDown()
            loadLatch.countDown()
            loadLatch.countDown()
            loadLatch.countDown()
        }
        try {
            // The await result is ignored, so a ten-second timeout still stops the trace and posts
            // the event with the vintage id; only an interrupt skips both.
            loadLatch.await(10, TimeUnit.SECONDS)
            System.currentTimeMillis()
            fetchTrace!!.stop()
            org.greenrobot.eventbus.EventBus.getDefault().post(VintageDetailsLoadedEvent(vintage.id))
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Blocking Retrofit call on the calling thread. A successful body is saved locally through
     * VintageUtils.saveVintage, while error responses and IOException are dropped silently;
     * nothing is posted to LiveData.
     */
    fun fetchVintageDetails(vintageId: Long) {
        try {
            val call = api.getVintageDetails(
                vintageId.toString(),
                true,
                TopListInclude.reference,
                true,
                null,
                null,
                UserSession.getStateCode(),
                true
            )
            val response = call.execute()
            if (response.isSuccessful) {
                val vintage = response.body()!!
                VintageUtils.saveVintage(vintage, false)
            }
        } catch (exception: IOException) {
        }
    }

    fun fetchWinerySponsorship(wineryId: Long) {
        // Leaves a Crashlytics breadcrumb so crash reports show a sponsorship load was attempted.
        FirebaseCrashlytics.getInstance().log("LoadWinerySponsorshipEvent")
        try {
            val response: Response<WinerySponsorshipBackend?>
            val call = api.getWinerySponsorship(wineryId)
            response = call.execute()
            if (response.isSuccessful) {
                // Overwritten on every successful response, with null when the body is empty, so
                // it reflects the latest successful fetch.
                winerySponsorship = response.body()
                if (winerySponsorship != null) {
                    val imageBackend: WineImageBackend? = winerySponsorship!!.image
                    if (imageBackend != null) {
                        ImageUtils.saveImage(imageBackend)
                    }
                    val sponsorship = WinerySponsorship(
                        winerySponsorship!!.id,
                        winerySponsorship!!.wineryId,
                        if (winerySponsorship!!.image == null) null else winerySponsorship!!.image!!.location,
                        winerySponsorship!!.language,
                        winerySponsorship!!.extract,
                        winerySponsorship!!.content
                    )
                    // insertOrReplace overwrites a row with the same key, so repeated fetches for
                    // one winery do not add duplicates.
                    DatabaseHelper.getDaoSession().winerySponsorshipDao.insertOrReplace(sponsorship)
                    // postValue works from any thread, which this blocking method needs; if
                    // several posts land before dispatch, observers see only the latest.
                    winerySponsorshipData.postValue(winerySponsorship)
                }
            }
        } catch (ignored: IOException) {
        }
    }

    /**
     * Skips null or empty URLs; fetch() downloads into Picasso's cache without a target, so a
     * later load of the same URL can be served from it.
     */
    fun loadWidgetImage(widget: ContentWidget) {
        val imageUrl = widget.imageUrl
        if (imageUrl == null || imageUrl.length == 0)
            return
        Picasso.get().load(imageUrl).fetch()

    }
}
