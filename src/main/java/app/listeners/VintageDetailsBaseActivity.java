package app.listeners;

import app.util2.EngagementCardPicker;
import app.callbacks.DismissCallback;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.ScrollDepthListener;
import com.soltator.activities.SensorListener;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.ThumbnailClickListener;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.databinding.ActivityVintageDetailsBinding;
import com.soltator.wine_adventure.models.FlurpType;
import com.soltator.workers.DeleteWineWorker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.DataBinder;
import adventure2.FlurpHelper;
import app.checkout.MerchantFilter;
import app.contracts.PersonalNoteListener;
import app.contracts.RatingEditor;
import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;
import app.social.ReviewUtils;
import ids.WineryReviewsChangedEvent;
import app.reviews.EditorNoteBinder;
import app.reviews.FoodPairingAdapter;
import app.reviews.GrapesAdapter;
import app.navigation.ActivityNavigator;
import app.reviews.OfferCountdownTimer;
import app.reviews.OptionalHeaderAdapter;
import app.reviews.RecommendedVintagesAdapter;
import app.reviews.SummaryTabsAdapter;
import app.reviews.ReviewTabsAdapter;
import app.reviews.SponsorshipAdapter;
import app.reviews.TakeunderAdapter;
import app.reviews.TasteSummaryAdapter;
import app.reviews.VintageDetailsAdapter;
import app.reviews.WineRankingSection;
import app.reviews.WineStyleAdapter;
import app.reviews.WineryBinder;
import app.reviews2.ReviewLauncher;
import app.reviews2.WineFactsAdapter;
import app.tasks2.BackgroundTask;
import app.ui.StableIdAdapter;
import app.util2.AnalyticsSource;
import app.util2.CheckoutPriceTask;
import app.util2.ShopAlternativesController;
import app.util2.UserVintageHelper;
import app.util2.VintageRatingBinder;
import app.util2.VintageHighlights;
import app.util2.VintageUtils;
import sensors.shake.ShakeDetector;
import soltator.web.app.R;

/**
 * The wine (vintage) page: the header with the wine's image, and below it a list of sections
 * (details and prices, style, ranking, grapes, taste summary, food pairing, winery, editor's note,
 * recommendations) that fill in as the view model's data arrives. Opened with the extras that
 * VintageDetailsIntentBuilder puts.
 */
public abstract class VintageDetailsBaseActivity extends BaseActivity implements TasteSummaryAdapter.TasteSummaryHost, ReviewLauncher, ShakeDetector.ShakeHost, VintageDetailsAdapter.VintageDetailsHost, VintageDetailsAdapter.Callback, RatingEditor, PersonalNoteListener, QuestionDialogFragmentSupport.QuestionSupportCallbacks {

    public static final int DEFAULT_VALUE = 0;

    public ActivityVintageDetailsBinding binding;
    public VintageDetailsViewModel vintageDetailsViewModel;
    public final Handler handler = new Handler(Looper.getMainLooper());

    // What the page shows.
    public Vintage vintage;
    public long vintageId;
    public UserVintage userVintage;
    public long wineryId;
    public LabelScan labelScan;
    public Boolean flag;
    public Review previousRating;
    public AnalyticsSource source;
    public Long exclusiveMerchantId;
    /** The merchant whose page opened this one ("merchant_id"); the details section then offers no other shops. */
    public Long merchantId;

    // The list of sections.
    public StableIdAdapter adapter;
    public DataBinder selectedItem;
    public FoodPairingAdapter foodPairingAdapter;
    public WineStyleAdapter wineStyleAdapter;
    public VintageDetailsAdapter vintageDetailsAdapter;
    public WineRankingSection wineRankingSection;
    public WineryBinder wineryBinder;
    public EditorNoteBinder editorNoteBinder;
    public GrapesAdapter grapesAdapter;
    /** Whether the grapes section shows each grape's percentage. */
    public boolean grapesConfig;
    public List<Grape> grapes;
    public SponsorshipAdapter sponsorshipAdapter;
    public RecommendedVintagesAdapter recommendedAdapter;
    public DataBinder yearFallback;
    public DataBinder checkoutPrices;
    public TakeunderAdapter takeunderAdapter;
    public OptionalHeaderAdapter headerAdapter;
    public ReviewTabsAdapter reviewTabsAdapter;
    public SummaryTabsAdapter summaryAdapter;
    public TasteSummaryAdapter tasteAdapter;
    public List tasteSummaryItems;
    public TasteCharacteristics.Structure animationConfig;

    // Prices.
    public StyleMedianPriceBackend medianPrice;
    public ArrayList vintageHighlights;
    public MerchantCheckoutPricesAndAvailability pricesAndAvailability;
    public HashMap matchedVintages;
    public long excludedVintageId;
    public boolean hasPrices;
    public int vintageCount;
    public CountryManager countryManager;
    public boolean showingTemperatureControl;
    public final MerchantFilter merchantFilter = new MerchantFilter();
    public android.util.Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantWithPrices;
    public android.util.Pair<MerchantBackend, CheckoutPriceBackend> webMerchantWithPrice;
    public CheckoutPriceBackend checkoutPrice;
    public Long pricesUpdatedAt;
    public boolean pricesLoaded;
    // The deep link's price id, pid and sku (ARG_DEEP_LINK_PRICE_ID, ARG_DEEPLINK_PID,
    // ARG_DEEPLINK_SKU): the details section selects its default price by them.
    public Long pricesSortOption;
    public Long pricesFilterOption;
    public String pricesQuantityOption;
    public CountDownTimer promoTimer;
    public final VintageRatingBinder ratingBinder = new VintageRatingBinder();

    // Buying alternatives (VintagePricesCallback): the controller, the area at the foot of the page
    // it fills, and the list whose scrolling it follows.
    public ShopAlternativesController shopAlternatives;
    public ViewGroup alternativesContainer;
    public RecyclerView alternativesList;

    // The header and its images.
    public ImageView targetImage;
    public String imageUrl;
    public int placeholder;
    public boolean transitionStarted;
    public MoodImageDetailsActivity.ImageType imageSource;
    public ShowImageActivity.ImageDetails moodImageDetails;
    public Animation fadeInAnimation;
    public Animation slideInAnimation;
    public Animation easterEgg;

    // Flurps: the adventures whose challenges this wine completes.
    public ArrayList<Pair<UserAdventure, Challenge>> adventures = new ArrayList<>();
    public ArrayList<FlurpType> flurpTypeList;
    public ViewGroup rootContainer;

    public SensorManager sensorManager;
    public SensorListener sensorListener;
    public ShakeDetector shakeDetector;

    /**
     * The taste structure editor reports back through this: the user vintage it had to create,
     * and the structure the summary animates to.
     */
    public final class AccountProgressCallback implements TasteCharacteristicsStructureFeedbackFragment.ProgressCallback {

        public final void setNewUserVintage(UserVintage newUserVintage) {
            userVintage = newUserVintage;
        }

        public final void setAnimateTasteSummary(TasteCharacteristics.Structure structure) {
            animationConfig = structure;
            if (tasteAdapter != null) {
                // The next scroll that brings the summary into view animates it again.
                tasteAdapter.state.animationStarted = false;
                binding.recyclerView.addOnScrollListener(new ActivityScrollListener(VintageDetailsBaseActivity.this));
            }
        }
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((VintageDetailsBinder) generatedComponent()).bindDetails((VintageDetailsActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVintageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        vintageId = intent.getLongExtra("VINTAGE_ID", 0L);
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        if (intent.hasExtra("local_label_id")) {
            labelScan = DatabaseHelper.getLabelScanDao2().load(intent.getLongExtra("local_label_id", 0L));
        }
        source = (AnalyticsSource) intent.getSerializableExtra("FROM_SCREEN");
        if (intent.hasExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID")) {
            exclusiveMerchantId = intent.getLongExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", 0L);
        }
        if (intent.hasExtra("merchant_id")) {
            merchantId = intent.getLongExtra("merchant_id", 0L);
        }
        if (intent.hasExtra("ARG_DEEP_LINK_PRICE_ID")) {
            pricesSortOption = intent.getLongExtra("ARG_DEEP_LINK_PRICE_ID", 0L);
        }
        if (intent.hasExtra("ARG_DEEPLINK_PID")) {
            pricesFilterOption = intent.getLongExtra("ARG_DEEPLINK_PID", 0L);
        }
        pricesQuantityOption = intent.getStringExtra("ARG_DEEPLINK_SKU");
        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage == null && userVintage != null) {
            vintage = userVintage.getLocal_vintage();
        }
        if (vintage != null) {
            vintageId = vintage.getId();
        }
        // A shared image from the opening screen: the enter transition waits until the header
        // image has loaded (TransitionCallback).
        android.transition.Transition sharedEnter = getWindow().getSharedElementEnterTransition();
        if (intent.getBooleanExtra("extra_has_shared_view", false) && sharedEnter != null) {
            supportPostponeEnterTransition();
            sharedEnter.addListener(new SharedElementTransitionListener(this));
            sharedEnter.addListener(new ToolbarTransitionListener(this));
        } else {
            transitionStarted = true;
        }

        rootContainer = binding.getRoot();
        alternativesContainer = findViewById(R.id.alternatives_container);
        alternativesList = binding.recyclerView;
        targetImage = binding.headerImage;
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.ootb_fadein);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        easterEgg = AnimationUtils.loadAnimation(this, R.anim.badge_up_down);
        easterEgg.setAnimationListener(new AnimationSoundListener(this));
        binding.appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this));
        binding.flurpContainer.setOnClickListener(new AdventureClickListener(this, 0));
        binding.emptyView.setOnClickListener(new AdventureClickListener(this, 1));
        binding.headerImage.setOnClickListener(new MoodDetailsClickListener(this, 1));
        binding.bottleImage.setOnClickListener(new ThumbnailClickListener(this));

        // The view model reads the same extras from its saved state and loads the vintage.
        vintageDetailsViewModel = new ViewModelProvider(this).get(VintageDetailsViewModel.class);

        // The sections that are always there; the others join when their data arrives.
        adapter = new StableIdAdapter();
        sponsorshipAdapter = new SponsorshipAdapter(adapter, this);
        recommendedAdapter = new RecommendedVintagesAdapter(adapter, this, vintageId);
        takeunderAdapter = new TakeunderAdapter(adapter);
        editorNoteBinder = new EditorNoteBinder(this, adapter);
        tasteAdapter = new TasteSummaryAdapter(adapter, this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ActivityScrollListener(this));
        binding.recyclerView.addOnScrollListener(new ScrollDepthListener(this));

        // The vintage is bound (and the sections that need it made) before VintageChangeHandler
        // fills them.
        vintageDetailsViewModel.vintageData.observe(this, new WineDetailsObserver(this, 0));
        vintageDetailsViewModel.vintageData.observe(this, new VintageChangeHandler(this, 0));
        vintageDetailsViewModel.priceAvailability.observe(this, new VintageChangeHandler(this, 1));
        vintageDetailsViewModel.matchPercentage.observe(this, new VintageChangeHandler(this, 2));
        vintageDetailsViewModel.userVintageData.observe(this, new VintageDataObserver(this, 0));
        vintageDetailsViewModel.grapes.observe(this, new VintageDataObserver(this, 1));
        vintageDetailsViewModel.winerySponsorshipData.observe(this, new VintageDataObserver(this, 2));
        vintageDetailsViewModel.vintageLiveData.observe(this, new WineDetailsObserver(this, 0));
        vintageDetailsViewModel.wineryIdData.observe(this, new WineDetailsObserver(this, 1));
        vintageDetailsViewModel.labelScan.observe(this, new WineDetailsObserver(this, 2));
        vintageDetailsViewModel.ratingAvailable.observe(this, new WineDetailsObserver(this, 3));
        vintageDetailsViewModel.viewStateData.observe(this, new WineDetailsObserver(this, 4));
        vintageDetailsViewModel.bottomWidgets.observe(this, new WineDetailsObserver(this, 5));
        vintageDetailsViewModel.firstVintage.observe(this, new LiveDataObserver(this, 0));
        vintageDetailsViewModel.checkoutPrices.observe(this, new LiveDataObserver(this, 2));
        vintageDetailsViewModel.highlights.observe(this, new LiveDataObserver(this, 3));
        // The taste summary joins when the wine's taste characteristics arrive.
        vintageDetailsViewModel.tasteCharacteristics.observe(this, characteristics -> {
            tasteAdapter.state.tasteCharacteristics = characteristics;
            showSection(tasteAdapter);
        });

        // The country manager of the user's country signs the editor's note.
        String country = preferences.getString("pref_key_country", null);
        if (country != null) {
            restInterface.getCountryManager(country, country, preferences.getString("pref_key_state", null)).enqueue(new CountryManagerCallback(this));
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        eventBus.register(this);
        bindVintage(vintage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotation != null) {
                sensorListener = new SensorListener(this, rotation);
                // Registered off the main thread (BackgroundTask 11).
                ExecutorService registrationExecutor = Executors.newSingleThreadExecutor();
                registrationExecutor.execute(new BackgroundTask(11, this, rotation));
                registrationExecutor.shutdown();
            }
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                shakeDetector = new ShakeDetector(this);
                sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            if (sensorListener != null) {
                sensorManager.unregisterListener(sensorListener);
            }
            if (shakeDetector != null) {
                sensorManager.unregisterListener(shakeDetector);
            }
        }
    }

    /**
     * Back from the rating screen (3001 new, 3002 edit): the page shows the user's wine and review as now stored.
     * Back from the actions sheet's place screens (14634): the page takes the user wine that the pick made or changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 || requestCode == 3002) {
            setUserVintage(UserVintageHelper.findByVintageId(vintageId));
        }
        if (requestCode == 14634 && data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            setUserVintage(DatabaseHelper.getUserVintageDao2().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L)));
        }
        // A new rating: an engagement card is picked and shown for the rated wine (EngagementCardPicker),
        // which then calls onDismissed.
        if (requestCode == 3001 && resultCode == RESULT_OK && userVintage != null) {
            EngagementCardPicker picker = new EngagementCardPicker(analysis, sharedPreferences);
            picker.callback = new DismissCallback(this, DEFAULT_VALUE);
            picker.displayCards(this, userVintage, merchantFilter, new ArrayList<Long>(), vintage, vintageId,
                    userVintage.getLocal_id(), merchantWithPrices, checkoutPrice, pricesAndAvailability, null);
        }
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (promoTimer != null) {
            promoTimer.cancel();
        }
        if (binding != null) {
            binding.recyclerView.clearOnScrollListeners();
        }
        super.onDestroy();
    }

    /**
     * User vintages saved elsewhere: the one of this page's vintage replaces the page's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVintagesUpdatedEvent event) {
        if (event.userVintages == null) {
            return;
        }
        for (UserVintage updated : event.userVintages) {
            if (updated.getVintage_id() != null && updated.getVintage_id().longValue() == vintageId) {
                userVintage = updated;
                refreshViews();
                refreshSections();
            }
        }
    }

    /** The winery's reviews of its other wines, saved by the winery reviews sync, fill the winery section. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineryReviewsChangedEvent event) {
        if (wineryBinder != null && event.ticks == vintageId) {
            wineryBinder.reviews = ReviewUtils.getWineryReviews(vintageId);
            showSection(wineryBinder);
        }
    }

    /**
     * The rotation vector's roll tilts the header image sideways, by up to a tenth of its width.
     */
    public static void handleSensorValues(VintageDetailsBaseActivity activity, float[] values) {
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float roll = orientation[2];
        ImageView header = activity.binding.headerImage;
        header.setTranslationX((float) (Math.sin(roll) * header.getWidth() / 10f));
    }

    public long getWineId() {
        return vintage != null ? vintage.getWine_id() : 0L;
    }

    // Sections -----------------------------------------------------------------------------------

    /** Adds a section at the end of the list; null and sections already listed are skipped. */
    public void addAdapter(DataBinder section) {
        if (section != null && !adapter.binders.contains(section)) {
            adapter.addAdapter(section);
        }
    }

    public void removeAdapter(DataBinder section) {
        if (section != null && adapter.binders.remove(section)) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Lists the section if needed and redraws it with its new data. */
    public void showSection(DataBinder section) {
        addAdapter(section);
        refreshSection(section);
    }

    public void refreshSection(DataBinder section) {
        if (section != null && adapter.binders.contains(section)) {
            // The section's row count may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshSections() {
        adapter.notifyDataSetChanged();
    }

    public void refreshHighlights() {
        runOnUiThread(new UiUpdateTask(this, 1));
    }

    /** The highlights were built anew (with the style's median price): the summary tabs show them. */
    public void updateSummary() {
        if (summaryAdapter == null) {
            return;
        }
        summaryAdapter.summaryData = buildSummaryData();
        summaryAdapter.updateData();
        showSection(summaryAdapter);
    }

    /**
     * The vintage's highlights, its critics' reviews and awards, and the fact rows (each shows only
     * when the wine has data for it).
     */
    public SummaryTabsAdapter.SummaryData buildSummaryData() {
        ArrayList<VintageHighlights.Highlight> highlights = new ArrayList<>();
        if (vintageHighlights != null) {
            highlights.addAll(vintageHighlights);
        }
        ArrayList<WineCriticReview> critics = new ArrayList<>();
        ArrayList<Award> awards = new ArrayList<>();
        if (vintage != null) {
            try {
                critics.addAll(vintage.getWineCriticReviewList());
                awards.addAll(vintage.getAwardList());
            } catch (DaoException e) {
                // A vintage not stored locally has no critics or awards to show.
            }
        }
        ArrayList<WineFactsAdapter.WineFactsRow> facts = new ArrayList<>();
        facts.add(new ViewTypeProvider(0));
        facts.add(new ViewTypeProvider(1));
        facts.add(new ItemSpanProvider(1));
        facts.add(new ListSizeProvider(1));
        facts.add(new ModeCodeSupplier(1));
        facts.add(new ViewTypeProvider(2));
        facts.add(new ItemSpanProvider(2));
        facts.add(new ListSizeProvider(2));
        facts.add(new ItemSpanProvider(0));
        facts.add(new ListSizeProvider(0));
        facts.add(new ModeCodeSupplier(0));
        return new SummaryTabsAdapter.SummaryData(vintage, userVintage, highlights, critics, awards, facts);
    }

    public void refreshPrices() {
        runOnUiThread(new UiUpdateTask(this, 2));
    }

    /** No style median is asked for: the highlights are built without one. */
    public void hideValueForMoney() {
        showFallbackPrice();
    }

    /**
     * The highlights and prices are shown with whatever median the page has (none after a failed
     * request); the highlight builder leaves out a value for money the median doesn't support.
     */
    public void showFallbackPrice() {
        if (vintage != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new app.tasks.TaskRunnable(new StyleMedianPriceCallback(this), 16));
            executor.shutdown();
        }
    }

    /**
     * The checkout prices arrived (VintagePricesCallback): the merchants are split by availability,
     * the first merchant with checkout (status 3) and its prices are what the page sells, and the
     * first other merchant with a price is the web shop shown beside it.
     */
    public void onPricesAvailabilityLoaded(MerchantCheckoutPricesAndAvailability availability) {
        pricesAndAvailability = availability;
        merchantFilter.filterMerchants(availability);
        merchantWithPrices = null;
        webMerchantWithPrice = null;
        checkoutPrice = null;
        if (availability == null || availability.merchants_with_prices == null) {
            return;
        }
        for (MerchantWithCheckoutPrices merchantPrices : availability.merchants_with_prices) {
            if (merchantPrices.merchant == null || merchantPrices.prices == null || merchantPrices.prices.isEmpty()) {
                continue;
            }
            if (merchantPrices.merchant.getStatus() == 3) {
                if (merchantWithPrices == null) {
                    merchantWithPrices = new android.util.Pair<>(merchantPrices.merchant, merchantPrices.prices);
                    checkoutPrice = merchantPrices.prices.get(0);
                }
            } else if (webMerchantWithPrice == null) {
                webMerchantWithPrice = new android.util.Pair<>(merchantPrices.merchant, merchantPrices.prices.get(0));
            }
        }
        // The editor's note tells of this price's offer, signed by the country manager: it shows once both are here.
        editorNoteBinder.checkoutPrice = checkoutPrice;
        if (checkoutPrice != null && editorNoteBinder.countryManager != null) {
            showSection(editorNoteBinder);
        }
    }

    public void onPricesReceived() {
        showSection(vintageDetailsAdapter);
    }

    public void updateRetailersView() {
        refreshSection(vintageDetailsAdapter);
    }

    public void onMatchPercentageChanged(MatchPercentage matchPercentage) {
        refreshSection(vintageDetailsAdapter);
    }

    public void showWidget(ContentWidget widget) {
        vintageDetailsViewModel.loadWidgetImage(widget);
        showSection(takeunderAdapter);
    }

    public void showTasteSummary(List items) {
        tasteSummaryItems = items;
        showSection(tasteAdapter);
    }

    public void animateTasteSummary(TasteCharacteristics.Structure structure) {
        if (structure != null) {
            tasteAdapter.state.structure = structure;
        }
        refreshSection(tasteAdapter);
    }

    /** Opens the editor of the wine's taste structure; the result comes back through AccountProgressCallback. */
    public void openTasteEditor(boolean openedAfterAddingReview) {
        Bundle arguments = new Bundle();
        arguments.putLong("VINTAGE_ID", vintageId);
        if (userVintage != null && userVintage.getLocal_id() != null) {
            arguments.putLong("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        arguments.putBoolean("ARG_OPENED_AFTER_ADDING_REVIEW", openedAfterAddingReview);
        if (tasteAdapter != null) {
            arguments.putSerializable("ARG_TASTE_CHARACTERISTICS_STRUCTURE", tasteAdapter.state.structure);
        }
        if (vintage != null && vintage.getLocal_wine() != null) {
            arguments.putSerializable("ARG_WINE_TYPE", vintage.getLocal_wine().getType_id());
        }
        TasteCharacteristicsStructureFeedbackFragment fragment = new TasteCharacteristicsStructureFeedbackFragment();
        fragment.setArguments(arguments);
        fragment.callback = new AccountProgressCallback();
        fragment.show(getSupportFragmentManager(), "TasteCharacteristicsStructureFeedbackFragment");
    }

    // The vintage and the header ------------------------------------------------------------------

    public void bindVintage(Vintage newVintage) {
        if (newVintage == null) {
            return;
        }
        vintage = newVintage;
        vintageId = newVintage.getId();
        if (wineryBinder == null) {
            createSections();
        }
        Uri labelUri = userVintage != null ? UserVintageHelper.getImageUri(userVintage) : VintageUtils.getLabelUri(newVintage);
        imageSource = userVintage != null ? MoodImageDetailsActivity.ImageType.USER_SCAN : MoodImageDetailsActivity.ImageType.PERFECT_BOTTLE;
        imageUrl = labelUri != null ? labelUri.toString() : null;
        placeholder = R.drawable.thumbnail_placeholder;
        moodImageDetails = new ShowImageActivity.ImageDetails(pricesAndAvailability != null ? pricesAndAvailability.availability : null,
                vintageId, userVintage != null ? userVintage.getId() : null, null, CoreApplication.getUserId(), getWineId(),
                newVintage.getLocal_wine() != null ? newVintage.getLocal_wine().getName() : null, null, imageUrl, source);
        refreshViews();
        if (imageUrl != null) {
            binding.headerImage.post(new ViewScrollRunnable(this, 1));
        } else if (!transitionStarted) {
            transitionStarted = true;
            supportStartPostponedEnterTransition();
        }
    }

    /** The sections that are made from the vintage itself, once it is known. */
    public void createSections() {
        wineryBinder = new WineryBinder(adapter, this, getSupportFragmentManager(), userVintage, vintage);
        grapesAdapter = new GrapesAdapter(adapter, this, vintage.getWine_id(), vintageId);
        foodPairingAdapter = new FoodPairingAdapter(this, userVintage, vintage, adapter);
        wineRankingSection = new WineRankingSection(adapter, this, userVintage, vintage);
        wineStyleAdapter = new WineStyleAdapter(adapter, this, vintage);
        // The wine's name, rating and buying options head the list.
        vintageDetailsAdapter = new VintageDetailsAdapter(adapter, this, userVintage, vintage, this, this, merchantId,
                labelScan != null ? labelScan.getLocal_id() : null, false);
        adapter.binders.add(0, vintageDetailsAdapter);
        adapter.notifyDataSetChanged();
        // Highlights, critics and facts under one set of tabs; the highlights follow later
        // (refreshHighlights).
        summaryAdapter = new SummaryTabsAdapter(adapter, this, buildSummaryData());
        addAdapter(summaryAdapter);
        addAdapter(foodPairingAdapter);
        // The wine's reviews (helpful, recent, friends); the header's scroll-to-section goes here.
        ReviewTabsAdapter.ReviewTabsArgs reviewArgs = new ReviewTabsAdapter.ReviewTabsArgs();
        reviewArgs.vintageId = vintageId;
        reviewArgs.wineId = vintage.getWine_id();
        reviewArgs.wine = vintage.getLocal_wine();
        reviewTabsAdapter = new ReviewTabsAdapter(adapter, this, reviewArgs, userVintage, this);
        addAdapter(reviewTabsAdapter);
        headerAdapter = reviewTabsAdapter;
        // The merchants' checkout prices (with the deep link's exclusive offer) come back through
        // VintagePricesCallback on the main thread.
        Executors.newSingleThreadExecutor().execute(new CheckoutPriceTask(vintageId, getResources(),
                new VintagePricesCallback(this, System.currentTimeMillis(), vintageId), exclusiveMerchantId, pricesQuantityOption));
    }

    /** Wine name and winery in the toolbar; the bottle and the details views come in after. */
    public void refreshViews() {
        if (vintage == null) {
            return;
        }
        if (vintage.getLocal_wine() != null) {
            binding.toolbar.setTitle(vintage.getLocal_wine().getName());
            if (vintage.getLocal_wine().getLocal_winery() != null) {
                binding.toolbar.setSubtitle(vintage.getLocal_wine().getLocal_winery().getName());
            }
        }
        handler.post(new ActivityViewUpdater(this, 0));
        if (transitionStarted) {
            handler.post(new ActivityViewUpdater(this, 1));
        }
    }

    public void onEnterTransitionEnded() {
        handler.post(new ActivityViewUpdater(this, 1));
    }

    public void openImageDetails(ShowImageActivity.ImageDetails imageDetails) {
        Intent intent = new Intent(this, MoodImageDetailsActivity.class);
        intent.putExtra(MoodImageDetailsActivity.EXTRA_MODEL, imageDetails);
        intent.putExtra(MoodImageDetailsActivity.EXTRA_BOTTLE_SHOT_IMAGE, VintageUtils.getBottleUri(vintage));
        if (userVintage != null) {
            intent.putExtra(MoodImageDetailsActivity.EXTRA_USER_LABEL_URI, UserVintageHelper.getImageUri(userVintage));
        }
        intent.putExtra(MoodImageDetailsActivity.EXTRA_IMAGE_TYPE, imageSource);
        startActivity(intent);
    }

    public void openMoodImageDetails(MoodImageDetailsActivity.ImageType imageType) {
        imageSource = imageType;
        openImageDetails(moodImageDetails);
    }

    // Scrolling -----------------------------------------------------------------------------------

    /** After the delay, the list scrolls to the selected section (ViewScrollRunnable 0). */
    public void selectItem(int delayMs) {
        handler.postDelayed(new ViewScrollRunnable(this, 0), delayMs);
    }

    public boolean shouldScroll() {
        return selectedItem != null && adapter.binders.contains(selectedItem);
    }

    // Flurps --------------------------------------------------------------------------------------

    /** Keeps the adventures to launch, and shows the small flurp after the delay. */
    public void showFlurps(int delayMs, ArrayList flurps) {
        adventures = flurps;
        ArrayList<UserAdventure> userAdventures = new ArrayList<>();
        for (Pair<UserAdventure, Challenge> pair : adventures) {
            userAdventures.add(pair.first);
        }
        flurpTypeList = FlurpHelper.flurpTypesFor(userAdventures);
        handler.postDelayed(new AdventureRunnable(this, 0), delayMs);
    }

    public boolean isFlurpViewShown() {
        return binding.flurpContainer.getVisibility() == View.VISIBLE;
    }

    public void removeFlurpView(int delayMs) {
        handler.postDelayed(new AdventureRunnable(this, 1), delayMs);
    }

    /**
     * The engagement card picker is done; when it showed no card, waiting flurps are launched.
     */
    public void onDismissed(boolean showed) {
        if (!showed && !adventures.isEmpty()) {
            handler.post(new LifecycleResumedRunnable(this, false));
        }
    }

    // The details section's host (VintageDetailsAdapter.VintageDetailsHost) -----------------------

    /** Prices are loading until VintagePricesCallback has run. */
    @Override
    public boolean isLoadingPrices() {
        return !pricesLoaded;
    }

    /** Other vintages of the wine have prices (LiveDataObserver kind 2). */
    @Override
    public boolean canShowAlternatives() {
        return hasPrices;
    }

    @Override
    public boolean isShowingTemperatureControl() {
        return showingTemperatureControl;
    }

    @Override
    public void onPriceSelected(CheckoutPriceBackend price) {
        checkoutPrice = price;
    }

    @Override
    public CountDownTimer getPromoTimer() {
        return promoTimer;
    }

    /** The wine page shows the full buy area, not the compact one of the label pages. */
    @Override
    public boolean isCompactLayout() {
        return false;
    }

    /** The rating the rating row shows. */
    @Override
    public Float getMinDiscount() {
        return ratingBinder.rating;
    }

    @Override
    public boolean isUserVintageView() {
        return userVintage != null;
    }

    @Override
    public boolean isWishlisted() {
        return UserVintageHelper.isWishlisted(userVintage, vintage);
    }

    @Override
    public String getSortOrder() {
        return null;
    }

    @Override
    public Vintage getVintage() {
        return vintage;
    }

    @Override
    public RatingEditor getPriceFormatter() {
        return this;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getSellerCount() {
        return merchantFilter.availableMerchants.size() + merchantFilter.unavailableMerchants.size();
    }

    @Override
    public int getVintageCount() {
        return vintageCount;
    }

    /** Each bind of the details section binds its rating row and wishlist toggle anew. */
    @Override
    public void resetPriceState() {
        if (vintageDetailsAdapter != null && vintageDetailsAdapter.ratingHelper != null) {
            ratingBinder.bindButtons(vintageDetailsAdapter.ratingHelper, userVintage, vintage, labelScan != null ? labelScan.getLocal_id() : null, this);
            ratingBinder.bindRating(vintageDetailsAdapter.ratingHelper, userVintage, vintage, null);
        }
    }

    /** A new offer countdown replaces the running one. */
    @Override
    public void showPromoTimer() {
        if (promoTimer != null) {
            promoTimer.cancel();
            promoTimer = null;
        }
    }

    @Override
    public void addCountdownListener(OfferCountdownTimer timer) {
        promoTimer = timer;
    }

    @Override
    public AnalyticsSource getFromScreen() {
        return source;
    }

    @Override
    public void trackTalleLiaView() {
    }

    /** The "where did you get it" banner was answered: the details section redraws without it. */
    @Override
    public void onRefresh() {
        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "where_did_you_get_it_shown", true);
        refreshSection(vintageDetailsAdapter);
    }

    // Rating (RatingEditor): a rating given on the page opens the review editor -------------------

    @Override
    public void setRating(Float value) {
        updateRating(value, true, true, true);
    }

    /** The actions sheet made or changed the user vintage. */
    @Override
    public void setUserVintage(UserVintage newUserVintage) {
        userVintage = newUserVintage;
        // The page made anew (a rotation, a dark-mode switch) reads its user wine from the intent again.
        if (newUserVintage != null) {
            getIntent().putExtra("LOCAL_USER_VINTAGE_ID", newUserVintage.getLocal_id().longValue());
        } else {
            getIntent().removeExtra("LOCAL_USER_VINTAGE_ID");
        }
        if (vintageDetailsAdapter != null) {
            vintageDetailsAdapter.userVintage = newUserVintage;
        }
        refreshViews();
        refreshSections();
    }

    /** The actions sheet's note dialog saved the note on this user vintage (made anew when the page had none). */
    @Override
    public void onPersonalNoteSaved(Long userVintageId, String oldPersonalNote, String newPersonalNote) {
        setUserVintage(DatabaseHelper.getUserVintageDao2().load(userVintageId));
    }

    @Override
    public void onPersonalNoteCancelled() {
    }

    /** The actions sheet's "Remove from my wines" was confirmed (code 3): the user vintage goes, the page stays with the wine. */
    @Override
    public void onYes(int code) {
        if (code == 3 && userVintage != null) {
            DeleteWineWorker.deleteUserVintage(userVintage);
            setUserVintage(UserVintageHelper.findByVintageId(vintageId));
        }
    }

    @Override
    public void onNo() {
    }

    @Override
    public void setRatingAndFlag(Float value, boolean fromUserInput) {
        updateRating(value, true, fromUserInput, false);
    }

    @Override
    public void clearRating() {
        updateRating(null, false, true, false);
    }

    @Override
    public void updateRating(Float rating, boolean animated, boolean fromUserInput, boolean isNewInput) {
        ActivityNavigator.openDecimalReview(this, userVintage, vintage, rating,
                labelScan != null ? labelScan.getLocal_id() : null, labelScan != null ? labelScan.getId() : null, false);
    }
}
