/*
 * Shows the page for a wine label photo that has not become a matched vintage. It loads the label
 * scan and an optional user vintage from the local database, using ids in the launching intent,
 * builds the views, and fills a RecyclerView through a UserVintageScanPresenter made from those
 * two records. When the user vintage has a server id, it fetches fresh server data, fills fields
 * the server left null from the local copy, saves it and hands the stored record to the presenter.
 * Results from child screens, event-bus messages and dialog callbacks reload labelScan and
 * userVintage and then rebuild or refresh the presenter. Once the scan's match status is Matched,
 * they instead open the vintage details screen and finish. The presenter keeps its own userVintage
 * reference, so paths that replace the field also assign it to the presenter.
 */
package com.soltator.winedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.media.WineFactsHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;
import com.soltator.workers.DeleteWineWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ui.binding.ButtonBarBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util2.AnalyticsSource;
import app.util2.VintageRatingBinder;
import com.soltator.retrofit.SoltatorGoRestInterface;
import app.util2.UserVintageHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import itemdecor.BottomSpaceDecoration;

import app.contracts.PersonalNoteListener;
import app.contracts.RatingEditor;

import app.listeners.ToolbarFadeListener;
import app.listeners.QuickCompareActivity;

import app.jobs.EditLabelScanJob;

import app.events.LabelScanSelection;
import app.events.LongFlagHolder;
import app.events.QuickCompareHolder;
import app.events.RowIdHolder;
import app.events.TimestampHolder;
import app.events.VintageIdHolder;

import app.reviews.OfferCountdownTimer;
import app.reviews.VintageDetailsAdapter;

import app.reviews.translate.UserVintageScanPresenter;
import app.reviews.translate.WineActionsSheet;

import app.navigation.ActivityNavigator;
import app.navigation.AddVintageHelper;

import app.core.DatabaseHelper;

import app.databinding.ActivityBaseWineBinding;

import analytics.Analytics;

import blur.BitmapBlur;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Activity for an unmatched label scan that acts as the host, rating editor and dialog listener
 * for the shared vintage-details adapter and dialogs. Many of the host methods near the end return
 * fixed values or do nothing, which keeps price, seller and promo features off this page.
 */
public class NonVintageLabelActivity extends BaseFragmentActivity implements QuestionDialogFragmentSupport.QuestionSupportCallbacks, QuestionDialogFragment.QuestionCallbacks, PersonalNoteListener, VintageDetailsAdapter.VintageDetailsHost, RatingEditor, DrinkingWindowDialogFragment.YearRangeListener {

    public boolean transitionsPrepared;
    /**
     * Taken once per activity instance; both the user vintage request and the follow-up label
     * request go through it.
     */
    public SoltatorGoRestInterface restInterface = app.network3.UserSession.getRestInterface();

    public static final int NO_ERROR = 0;

    /**
     * May stay null while the scan has no user vintage. It is replaced in onActivityResult,
     * onPersonalNoteSaved, onYearRangeSelected and setUserVintage, and in most of those places it
     * is copied into the presenter as well.
     */
    public UserVintage userVintage;
    /**
     * Required for the whole screen: onCreate finishes without it, and later handlers use it
     * without a null check.
     */
    public LabelScan labelScan;
    /**
     * Image passed in the intent under "wineImage"; when present, loadImage prefers it over the
     * scan's own image.
     */
    public WineImage wineImage;
    /**
     * Created as the last step of onCreate; getMinDiscount and resetPriceState read it, so they
     * only work after onCreate has completed.
     */
    public VintageRatingBinder ratingController;

    public ActivityBaseWineBinding binding;

    /**
     * Starts true and is set false when the saved state says the app bar was collapsed;
     * onSaveInstanceState stores its negation and onResume applies it to the app bar.
     */
    public boolean appBarExpanded = true;
    /**
     * Boxed so that null means no user vintage id was supplied, which onCreate checks before
     * loading a row.
     */
    public Long localUserVintageId;

    /**
     * Kept in a field so that onActivityResult can turn scrolling back on after request 3001.
     */
    public ScrollLockableLinearLayoutManager layoutManager;
    /**
     * Is 0 when the intent lacks "local_label_id". It becomes the label id of a user vintage
     * created in onYearRangeSelected and is passed to the rating buttons.
     */
    public long localLabelId;
    /**
     * Held so that onDestroy can cancel the pending user vintage request.
     */
    public Call<UserVintageBackend> userVintageCall;

    /**
     * Resolves the records first and only then builds the layout. The label scan comes from
     * "local_label_id", or else from the user vintage. The screen finishes before any view is set
     * when a user vintage id was given but its row is gone, or when no scan can be found. Each
     * required view is then looked up in turn. If all exist, the method sets up the screen and
     * returns; otherwise control falls out of the nested checks to the exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no extras, labelScan and localUserVintageId stay null and the screen
        // finishes at the labelScan check below.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            localLabelId = extras.getLong("local_label_id", 0);
            labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);
            wineImage = (WineImage) extras.getSerializable("wineImage");

            // Checked with containsKey because getLong would return 0 for a missing key, and the
            // null test below must tell "absent" apart from an id.
            if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
                localUserVintageId = extras.getLong("LOCAL_USER_VINTAGE_ID", 0);
            }
        }

        if (localUserVintageId != null) {
            userVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
            // The requested user vintage no longer exists locally, so nothing can be shown.
            if (userVintage == null) {
                supportFinishAfterTransition();
                return;
            }

            // A scan id in the intent takes precedence; the user vintage's own scan is only the
            // fallback.
            if (labelScan == null) {
                labelScan = userVintage.getLabelScan();
            }
        }

        if (labelScan == null) {
            supportFinishAfterTransition();
            return;
        }
        // Inflated without a parent, and each child is found by id. Variable i always holds the id
        // being checked, so the exception at the end can name the first missing view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_base_wine, null, false);
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
        if (appBarLayout != null) {
            i = R.id.content_loading_progress_bar;
            ContentLoadingProgressBar progressBarCircular = (ContentLoadingProgressBar) ViewBindings.findChildViewById(inflate, i);
            if (progressBarCircular != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                i = R.id.decimal_rating_container;
                View ratingContainerView = ViewBindings.findChildViewById(inflate, i);
                if (ratingContainerView != null) {
                    ButtonBarBinding bind = ButtonBarBinding.bindRating(ratingContainerView);
                    i = R.id.margin_left;
                    // The left margin and, below, the wine image are only checked for presence and
                    // are not passed to the binding; later code reaches them with findViewById.
                    if (ViewBindings.findChildViewById(inflate, i) != null) {
                        i = R.id.margin_right;
                        View marginRightView = ViewBindings.findChildViewById(inflate, i);
                        if (marginRightView != null) {
                            i = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                            if (recyclerView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, i);
                                if (toolbar != null) {
                                    i = R.id.wineImage;
                                    if (ViewBindings.findChildViewById(inflate, i) != null) {
                                        // The root CoordinatorLayout is passed twice, once as the
                                        // root and once as the coordinatorLayout field that
                                        // onResume hands to BitmapBlur.
                                        binding = new ActivityBaseWineBinding(coordinatorLayout, appBarLayout, progressBarCircular, coordinatorLayout, bind, marginRightView, recyclerView, toolbar);
                                        setContentView(coordinatorLayout);
                                        // Must run after binding is assigned because updateTitle
                                        // reads binding.toolbar; if working out the title fails,
                                        // it finishes the activity.
                                        updateTitle();
                                        // Middle ellipsizing on the toolbar's text children keeps
                                        // both the start and end of a long status title visible.
                                        for (int i2 = 0; i2 < binding.toolbar.getChildCount(); i2++) {
                                            View toolbarChild = binding.toolbar.getChildAt(i2);
                                            if (toolbarChild instanceof TextView) {
                                                ((TextView) toolbarChild).setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                            }
                                        }
                                        ViewCompat.setTransitionName(findViewById(R.id.fab), "FAB");
                                        // The toolbar must be the support action bar before
                                        // getSupportActionBar can return it to enable the up
                                        // button.
                                        setSupportActionBar(binding.toolbar);
                                        ActionBar actionBar = getSupportActionBar();
                                        if (actionBar != null) {
                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                            actionBar.setHomeButtonEnabled(true);
                                        }
                                        supportPostponeEnterTransition();
                                        layoutManager = new ScrollLockableLinearLayoutManager(this);
                                        binding.recyclerView.setLayoutManager(layoutManager);
                                        // Adds bottom spacing of 16 to the list through
                                        // BottomSpaceDecoration.
                                        binding.recyclerView.addItemDecoration(new BottomSpaceDecoration(this, 16));
                                        // Every later handler casts getAdapter() to
                                        // UserVintageScanPresenter, so any adapter installed on
                                        // this list must be of that type. userVintage may still be
                                        // null here.
                                        binding.recyclerView.setAdapter(new UserVintageScanPresenter(this, labelScan, userVintage));
                                        loadImage();
                                        binding.appBar.addOnOffsetChangedListener(new ToolbarFadeListener(this, 2));
                                        // Restores the collapsed state saved by
                                        // onSaveInstanceState; onResume applies appBarExpanded
                                        // again afterwards.
                                        if (savedInstanceState != null && savedInstanceState.getBoolean("app_bar_collapsed")) {
                                            appBarExpanded = false;
                                            binding.appBar.setExpanded(false);
                                        }

                                        // On tablets, centres a content column 566 dp wide. For
                                        // example, with densityDpi 320 the column is 320 / 160 ×
                                        // 566 = 1132 px, and on a 1600 px wide screen each side
                                        // gets (1600 − 1132) / 2 = 234 px. A screen narrower than
                                        // the column gives a negative value.
                                        if (ViewUtils.isTablet(this)) {
                                            View marginLeft = findViewById(R.id.margin_left);
                                            View marginRight = findViewById(R.id.margin_right);
                                            ViewGroup.LayoutParams layoutParamsLeft = marginLeft.getLayoutParams();
                                            ViewGroup.LayoutParams layoutParamsRight = marginRight.getLayoutParams();

                                            DisplayMetrics metrics = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                            // Converts 566 dp into pixels by scaling with
                                            // densityDpi over the 160 dpi baseline.
                                            float widthDp = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT * 566;
                                            int sideMargin = (int) ((metrics.widthPixels - widthDp) / 2);
                                            layoutParamsLeft.width = sideMargin;
                                            layoutParamsRight.width = sideMargin;

                                            CoordinatorLayout.LayoutParams layoutParamsRecyclerView = (CoordinatorLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                                            // The list receives the same side margins as the two
                                            // spacer views, so its content lines up between them.
                                            layoutParamsRecyclerView.setMargins((int) ((metrics.widthPixels - widthDp) / 2), 0, (int) ((metrics.widthPixels - widthDp) / 2), 0);
                                        }

                                        // A server refresh only happens for a user vintage that
                                        // already has a server id; a purely local record keeps its
                                        // local data.
                                        if (userVintage != null) {
                                            userVintageCall = userVintage.getId() != null ? restInterface.getUserVintage(userVintage.getId(), true) : null;
                                            if (userVintageCall != null) {
                                                userVintageCall.enqueue(new Callback<UserVintageBackend>() {
                                                    @Override
                                                    public void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
                                                        // Unsuccessful responses are dropped here, and the
                                                        // onFailure below is empty, so local data stays as
                                                        // it is in both cases.
                                                        if (response.isSuccessful()) {
                                                            final UserVintageBackend userVintageBackend = response.body();
                                                            // The label is fetched first so the stored scan can
                                                            // be updated together with the user vintage. Every
                                                            // branch of this request, including failure, still
                                                            // saves userVintageBackend, through applyBackend
                                                            // when the label part cannot be used.
                                                            if (labelScan != null && labelScan.getId() != null) {
                                                                restInterface.getLabel(labelScan.getId()).enqueue(new Callback<LabelScanBackend>() {
                                                                    @Override
                                                                    public void onResponse(Call<LabelScanBackend> call, Response<LabelScanBackend> response) {
                                                                        if (response.isSuccessful()) {
                                                                            // A 204 counts as successful but carries no body, so
                                                                            // it is sent to the same fallback as a failed
                                                                            // request.
                                                                            if (response.code() == 204) {
                                                                                onFailure(call, new Throwable(""));
                                                                            } else {
                                                                                LabelScanBackend labelScanBackend = response.body();
                                                                                // Copies the local id of the stored scan onto the
                                                                                // server copy so that saving it targets the existing
                                                                                // row.
                                                                                LabelScan savedLabelScan = DatabaseHelper.getLabelScanDao().load(labelScan.getLocal_id());
                                                                                if (savedLabelScan != null) {
                                                                                    labelScanBackend.setLocal_id(savedLabelScan.getLocal_id());
                                                                                }
                                                                                com.google.android.play.core.appupdate.ScanAndWineryStore.storeLabelScan(labelScanBackend);
                                                                                // Local values must be filled in before saving,
                                                                                // otherwise null server fields would overwrite local
                                                                                // data.
                                                                                applyLocalFields(userVintageBackend);
                                                                                // The place is remembered before the save because
                                                                                // saveBackend may replace it; when the server sent
                                                                                // no scan_location, the previous place is put back
                                                                                // below.
                                                                                PlaceBackend place = userVintageBackend.scan_location;
                                                                                Place prevPlace = userVintage.getPlace();
                                                                                UserVintageHelper.saveBackend(userVintageBackend);
                                                                                // Reloaded by local id, which applyLocalFields
                                                                                // copied from the current userVintage, so this
                                                                                // returns the same row with the saved values.
                                                                                userVintage = DatabaseHelper.getUserVintageDao().load(userVintageBackend.getLocal_id());

                                                                                if (place == null) {
                                                                                    userVintage.setPlace(prevPlace);
                                                                                }

                                                                                // Links the user vintage to the local id of the scan
                                                                                // just stored. A failing update is logged and
                                                                                // reported to Analytics instead of ending the
                                                                                // screen.
                                                                                try {
                                                                                    userVintage.setLocal_label_id(labelScanBackend.getLocal_id());
                                                                                    userVintage.update();
                                                                                } catch (Exception e2) {
                                                                                    Log.e("NonVintageLabelActivity", "DaoException: " + e2);
                                                                                    Analytics.getInstance().logError(e2);
                                                                                }

                                                                                // The presenter holds its own reference, so it
                                                                                // receives the reloaded object before it redraws.
                                                                                UserVintageScanPresenter presenter = (UserVintageScanPresenter) binding.recyclerView.getAdapter();
                                                                                presenter.userVintage = userVintage;
                                                                                presenter.notifyDataSetChanged();
                                                                            }
                                                                        } else {
                                                                            // A non-2xx label response uses the same fallback as
                                                                            // a network failure.
                                                                            onFailure(call, new Throwable(""));
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<LabelScanBackend> call, Throwable t) {
                                                                        // Without usable label data, only the user vintage
                                                                        // is merged and saved.
                                                                        applyBackend(NonVintageLabelActivity.this, userVintageBackend);
                                                                    }
                                                                });
                                                            } else {
                                                                // A scan without a server id cannot be fetched, so
                                                                // only the user vintage is saved.
                                                                applyBackend(NonVintageLabelActivity.this, userVintageBackend);
                                                            }
                                                        }
                                                    }

                                                    // Errors, including the cancellation from onDestroy,
                                                    // are ignored here.
                                                    @Override
                                                    public void onFailure(Call<UserVintageBackend> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        }

                                        // The screen view is only tracked when the scan's status
                                        // is in one of these groups. The groups cover a missing
                                        // status plus InProgress, Created, Offline, NotFound,
                                        // Failed, None and the three Unusable states. A scan with
                                        // NotWine or Matched status is not tracked.
                                        boolean trackScreen = false;
                                        // The null entry makes a scan with no match status count
                                        // as pending, both here and in the second check.
                                        List[] listArr = new List[]{
                                                new ArrayList<MatchStatus>() {
                                                    {
                                                        add(MatchStatus.InProgress);
                                                        add(MatchStatus.Created);
                                                        add(MatchStatus.Offline);
                                                        add(null);
                                                    }
                                                },
                                                new ArrayList<MatchStatus>() {
                                                    {
                                                        add(MatchStatus.NotFound);
                                                    }
                                                },
                                                new ArrayList<MatchStatus>() {
                                                    {
                                                        add(MatchStatus.Failed);
                                                    }
                                                },
                                                new ArrayList<MatchStatus>() {
                                                    {
                                                        add(MatchStatus.None);
                                                        add(MatchStatus.Unusable);
                                                        add(MatchStatus.UnusableBlurry);
                                                        add(MatchStatus.UnusableDark);
                                                    }
                                                }
                                        };
                                        int length = listArr.length;
                                        int i3 = 0;
                                        while (true) {
                                            if (i3 >= length) {
                                                break;
                                            } else if (listArr[i3].contains(labelScan.getMatch_status())) {
                                                trackScreen = true;
                                                break;
                                            } else {
                                                i3++;
                                            }
                                        }
                                        if (trackScreen) {
                                            Analytics.getInstance().trackScreen("Android - Wine Page");
                                        }
                                        // Statuses meaning the scan is still waiting for a match:
                                        // InProgress, Created, Offline or no status at all.
                                        List[] listArr2 = new List[]{
                                                new ArrayList<MatchStatus>() {
                                                    {
                                                        add(MatchStatus.InProgress);
                                                        add(MatchStatus.Created);
                                                        add(MatchStatus.Offline);
                                                        add(null);
                                                    }
                                                }
                                        };
                                        boolean awaitingMatch = false;
                                        int length2 = listArr2.length;
                                        int i4 = 0;
                                        while (true) {
                                            if (i4 >= length2) {
                                                break;
                                            } else if (listArr2[i4].contains(labelScan.getMatch_status())) {
                                                awaitingMatch = true;
                                                break;
                                            } else {
                                                i4++;
                                            }
                                        }

                                        // Only a scan with a server id can be checked, so a
                                        // pending scan that was never uploaded starts no worker.
                                        // The worker receives a one-element list holding just this
                                        // scan.
                                        if (awaitingMatch && labelScan != null && labelScan.getId() != null) {
                                            ArrayList<LabelScan> labelScans = new ArrayList<>(1);
                                            labelScans.add(labelScan);
                                            CheckQueuedPositionWorker.enqueue(labelScans, null);
                                        }
                                        // Binds the rating buttons last, with userVintage possibly
                                        // null. That is why getMinDiscount and resetPriceState
                                        // need onCreate to have completed.
                                        ratingController = new VintageRatingBinder();
                                        ratingController.bindButtons(binding.ratingContainer, userVintage, null, localLabelId, this);
                                        // Returning here skips the exception below, which only
                                        // runs when a required view was missing.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i still holds the id that failed its check; for example, a layout without a toolbar
        // produces a message naming the toolbar resource.
        int id = i;
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fallback used when no label data is available. It merges local fields into the server copy,
     * saves it, refreshes the existing userVintage object in place and then redraws the presenter.
     * Unlike the label-success path, it does not reload the row or change the label id. It needs
     * the activity's userVintage to be non-null, which holds on every path that calls it.
     */
    public static void applyBackend(NonVintageLabelActivity nonVintageLabelActivity, UserVintageBackend userVintageBackend) {
        nonVintageLabelActivity.applyLocalFields(userVintageBackend);
        PlaceBackend place = userVintageBackend.scan_location;
        Place prevPlace = nonVintageLabelActivity.userVintage.getPlace();
        UserVintageHelper.saveBackend(userVintageBackend);
        // The refresh is needed after saveBackend so the in-memory entity shows what was just
        // written to its row.
        nonVintageLabelActivity.userVintage.refresh();

        // A null scan_location from the server would otherwise clear a place the user had already
        // set.
        if (place == null) {
            nonVintageLabelActivity.userVintage.setPlace(prevPlace);
        }

        // Persists the place that was put back, then passes the same object to the presenter.
        nonVintageLabelActivity.userVintage.update();
        UserVintageScanPresenter presenter = (UserVintageScanPresenter) nonVintageLabelActivity.binding.recyclerView.getAdapter();
        presenter.userVintage = nonVintageLabelActivity.userVintage;
        presenter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops a late response from writing to the database or touching views after
        // the activity is gone; Retrofit reports a cancelled call to onFailure, which does nothing
        // here.
        super.onDestroy();
        if (userVintageCall != null) {
            userVintageCall.cancel();
        }
    }

    /**
     * Runs on an EventBus background thread, so the retry of a failed quick-compare upload is
     * queued through jobManager without blocking the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(QuickCompareHolder quickCompareHolder) {
        QuickCompareActivity.retryFailedUpload(quickCompareHolder, jobManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanSelection labelScanSelection) {
        if (!labelScanSelection.scans.isEmpty()) {
            LabelScan newLabelScan = null;
            for (LabelScan labelScan : labelScanSelection.scans) {
                // Uses equals because the ids are boxed Longs, so two equal values held in
                // different objects still match.
                if (this.labelScan.getLocal_id().equals(labelScan.getLocal_id())) {
                    newLabelScan = labelScan;
                    break;
                }
            }
            if (newLabelScan != null) {
                switch (newLabelScan.getMatch_status()) {
                    case InProgress:
                    case Created:
                    case Offline:
                    case Failed:
                    case Unusable:
                    case NotWine:
                    case NotFound:
                    case None:
                    case UnusableDark:
                    case UnusableBlurry:
                        labelScan = newLabelScan;
                        binding.recyclerView.setAdapter(new UserVintageScanPresenter(this, newLabelScan, userVintage));
                        updateTitle();
                        return;
                    case Matched:
                        VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this);
                        vintageDetailsIntentBuilder.setUserVintage(userVintage);
                        vintageDetailsIntentBuilder.fromScreen = AnalyticsSource.SCAN;
                        vintageDetailsIntentBuilder.start();
                        supportFinishAfterTransition();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Prepares a server copy for saving over the local row. The local id is always copied, so
     * saveBackend writes into the existing row, and personal note, price, review and drinking
     * window are taken from the local record only where the server sent null. For example, a
     * server reply with a note but no review keeps the server note and the local review. A null
     * argument is ignored; userVintage itself must not be null.
     */
    public final void applyLocalFields(UserVintageBackend userVintageBackend) {
        if (userVintageBackend != null) {
            userVintageBackend.setLocal_id(userVintage.getLocal_id());
            if (userVintageBackend.getPersonal_note() == null) {
                userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
            }

            if (userVintageBackend.price == null) {
                userVintageBackend.setLocal_price(userVintage.getLocal_price());
            }

            if (userVintageBackend.review == null) {
                userVintageBackend.setLocal_review(userVintage.getLocal_review());
            }

            if (userVintageBackend.drinking_window == null) {
                userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
            }
        }
    }

    @Override
    public final void onResume() {
        // Refreshes the review section and puts the app bar back into its stored state each time
        // the screen returns to the front.
        super.onResume();
        ((UserVintageScanPresenter) binding.recyclerView.getAdapter()).updateReview(true);
        binding.appBar.setExpanded(appBarExpanded);
        // Takes away the blur laid over the screen when another screen was opened over it.
        BitmapBlur.refresh(binding.coordinatorLayout);
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putBoolean("app_bar_collapsed", !appBarExpanded);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every details screen opened from this method is marked as coming from a scan.
        AnalyticsSource fromScreen = AnalyticsSource.SCAN;

        // Finishes on an OK result for 3333 but does not return, so the handling below still runs.
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            supportFinishAfterTransition();
        }

        // Taken before any branch installs a new adapter, so later calls on presenter go to the
        // adapter that was showing when the result arrived.
        final UserVintageScanPresenter presenter = (UserVintageScanPresenter) binding.recyclerView.getAdapter();
        // Request 3001 is handled for every result code; only whether a user vintage id came back
        // changes how userVintage is found.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
                    // A new user vintage is loaded from the returned id, while an existing one is
                    // only refreshed. A failing refresh is reported to Analytics and handling
                    // continues.
                    if (userVintage == null) {
                        userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        localUserVintageId = userVintage.getLocal_id();
                    } else {
                        try {
                            userVintage.refresh();
                        } catch (Exception e2) {
                            Analytics.getInstance().logError(e2);
                        }
                    }

                    // If a quick-compare entry exists for this scan but has no user vintage yet,
                    // it is linked to the one whose id the child screen returned.
                    QuickCompare quickCompare = DatabaseHelper.getQuickCompareDao().queryBuilder().where(QuickCompareDao.Properties.Label_id.eq(labelScan.getLocal_id())).unique();
                    if (quickCompare != null && quickCompare.getUserVintage() == null) {
                        long longExtra = data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(longExtra);
                        if (userVintage != null) {
                            quickCompare.setUserVintage(userVintage);
                            quickCompare.update();
                        }
                    }
                }
            } else {
                // Without an OK result, the user vintage is looked up again as the current user's
                // record for this scan, which may give null.
                userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
            }

            if (userVintage != null) {
                localUserVintageId = userVintage.getLocal_id();
                presenter.userVintage = userVintage;
            }

            // The child screen may have changed the scan, so it is reloaded; a null status is
            // treated as None so that the switch below can handle it.
            labelScan.refresh();
            MatchStatus matchStatus = labelScan.getMatch_status();
            if (matchStatus == null) {
                matchStatus = MatchStatus.None;
            }

            if (userVintage != null) {
                userVintage.refresh();
            }

            // Matched hands off to the vintage details screen. None and the Unusable states keep
            // the current list, and any other status rebuilds the presenter with the reloaded
            // records.
            switch (matchStatus) {
                case Matched:
                    VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this);
                    vintageDetailsIntentBuilder.setUserVintage(userVintage);
                    vintageDetailsIntentBuilder.fromScreen = fromScreen;
                    vintageDetailsIntentBuilder.start();
                    supportFinishAfterTransition();
                    return;
                case UnusableDark:
                case UnusableBlurry:
                case Unusable:
                case None:
                    break;
                default:
                    binding.recyclerView.setAdapter(new UserVintageScanPresenter(this, labelScan, userVintage));
                    break;
            }
            // Afterwards the image and review are always refreshed and list scrolling is
            // re-enabled.
            loadImage();
            presenter.updateReview(true);
            layoutManager.scrollEnabled = true;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Deferred with post so it runs on the main thread after the current frame. If
                // there is still no user vintage, one is looked up for this scan, and its scan is
                // marked Matched with the user vintage's vintage. The vintage is then saved from
                // the extras, with light_wine defaulting to false and wine_id to −1.
                case 5:
                    if (data != null) {
                        binding.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (userVintage == null) {
                                    userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
                                    if (userVintage != null) {
                                        LabelScan matchedLabelScan = userVintage.getLabelScan();
                                        matchedLabelScan.setMatch_status(MatchStatus.Matched);
                                        matchedLabelScan.setVintage(userVintage.getLocal_vintage());
                                        matchedLabelScan.update();
                                    }
                                }

                                AddVintageHelper.saveVintage(NonVintageLabelActivity.this, data.getBooleanExtra("light_wine", false), userVintage, labelScan, data.getStringExtra("vintage_year"), data.getLongExtra("wine_id", -1), binding.progressBar);
                            }
                        });
                    }
                    break;
                case 2001:
                    // A "deleted" flag from the child screen means the scan is gone, so the screen
                    // closes at once.
                    if (data != null && data.getBooleanExtra("deleted", false)) {
                        supportFinishAfterTransition();
                        return;
                    } else {
                        labelScan.refresh();
                        MatchStatus matchStatus = labelScan.getMatch_status();
                        if (matchStatus == null) {
                            matchStatus = MatchStatus.None;
                        }

                        // Same status handling as for 3001. Here, though, a user vintage id from
                        // the result is loaded first when none is known yet, so that the Matched
                        // hand-off and the rebuilt presenter can use it.
                        switch (matchStatus) {
                            case Matched:
                                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                                    userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                }

                                VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this);
                                vintageDetailsIntentBuilder.setUserVintage(userVintage);
                                vintageDetailsIntentBuilder.fromScreen = fromScreen;
                                vintageDetailsIntentBuilder.start();
                                supportFinishAfterTransition();
                                return;
                            case UnusableDark:
                            case UnusableBlurry:
                            case Unusable:
                            case None:
                                break;
                            default:
                                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                                    userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                }
                                binding.recyclerView.setAdapter(new UserVintageScanPresenter(this, labelScan, userVintage));
                                break;
                        }

                        // Resolves userVintage for the list: a returned id is only used when none
                        // is known yet, and without one the current user's record for this scan is
                        // queried and may replace the field with null.
                        if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
                            if (userVintage == null) {
                                userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                localUserVintageId = userVintage.getLocal_id();
                                presenter.userVintage = userVintage;
                            }
                        } else {
                            userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())).unique();
                            if (userVintage != null) {
                                localUserVintageId = userVintage.getLocal_id();
                                presenter.userVintage = userVintage;
                            }
                        }

                        if (userVintage != null) {
                            userVintage.refresh();
                        }

                        // Redraws image, list data and title to match the reloaded scan.
                        loadImage();
                        presenter.refreshData();
                        updateTitle();
                    }
                    break;
                // These request codes share one refresh. A returned user vintage id fills in a
                // missing userVintage. The presenter's record is refreshed, its actions updated
                // and a price row added when a price id is set. Then entry 3 of the action section
                // is replaced by a fresh place row. Any exception on the way finishes the activity
                // without calling the superclass.
                case 2010:
                case 7000:
                case 14634:
                case 2012:
                case 2013:
                    if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && userVintage == null) {
                        userVintage = DatabaseHelper.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        localUserVintageId = userVintage.getLocal_id();
                        presenter.userVintage = userVintage;
                    }

                    if (userVintage != null) {
                        try {
                            userVintage.refresh();
                            if (presenter.userVintage != null) {
                                presenter.userVintage.refresh();
                                presenter.vintageAdapter.updateActions();
                                if (presenter.userVintage.getPrice_id() != null) {
                                    presenter.vintageAdapter.addPriceRow(presenter.userVintage);
                                }
                                presenter.updateViews();
                            }

                            if (presenter.userVintage != null) {
                                presenter.userVintage.refresh();
                                presenter.vintageAdapter.actionSection.removeEntry(3);
                                if (presenter.userVintage != null) {
                                    presenter.vintageAdapter.addPlaceRow(presenter.userVintage);
                                }
                                presenter.updateViews();
                            }
                        } catch (Exception e3) {
                            supportFinishAfterTransition();
                            return;
                        }
                    }
                    loadImage();
                    break;
            }
        }

        // Only reached when no branch returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
        binding.recyclerView.setAdapter(new UserVintageScanPresenter(this, labelScan, userVintage));
    }

    /**
     * The intent's image wins over the scan's own image; when neither gives a URI, the image view
     * keeps its current content. The URI is also recorded as the Analytics property "imageUrl".
     * Picasso's fit waits for the view's measured size and then centre-crops to it, showing the
     * square placeholder until the image loads, without a fade.
     */
    public final void loadImage() {
        final Uri imageUri;
        if (wineImage == null) {
            imageUri = labelScan != null && labelScan.getWineImage() != null ? VintageUtils.getImageUri(labelScan.getWineImage()) : null;
        } else {
            imageUri = VintageUtils.getImageUri(wineImage);
        }

        if (imageUri != null) {
            Analytics.getInstance().setProperty("imageUrl", imageUri.toString());
            final ImageView imageView = (ImageView) findViewById(R.id.wineImage);

            RequestCreator imageRequest = Picasso.get().load(imageUri);
            imageRequest.fit();
            imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
            imageRequest.noFade();
            imageRequest.centerCrop();
            imageRequest.into(imageView, null);
        }
    }

    @Override
    public final void onYes(int requestCode) {
        if (requestCode == 3) {
            if (userVintage != null) {
                DeleteWineWorker.deleteUserVintage(userVintage);
            }
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onNo() {
    }

    /**
     * Builds the toolbar title from the scan's upload and match status; the subtitle is always
     * cleared. A missing scan or a Failed upload gives the error title, and a missing match status
     * gives the paused heading. InProgress uses the match message title when it is non-empty and
     * otherwise shows the awaiting-matching text. A status with no branch of its own, such as
     * Matched, also gets the paused heading. Any exception is logged and the screen finishes with
     * a null title.
     */
    public final void updateTitle() {
        String title;
        String subtitle;
        Toolbar toolbar = binding.toolbar;
        try {
            if (labelScan != null && (labelScan.getUpload_status() == null || !UploadStatus.Failed.equals(labelScan.getUpload_status()))) {
                // The chain is read left to right, one status per step. For example,
                // UnusableBlurry yields photo_too_blurry, while None and NotFound both yield
                // unidentifiable_wine.
                title = labelScan.getMatch_status() != null ? labelScan.getMatch_status() == null ? getString(R.string.paused_label_heading) : MatchStatus.Failed.equals(labelScan.getMatch_status()) ? getString(R.string.oops_error) : MatchStatus.Offline.equals(labelScan.getMatch_status()) ? getString(R.string.automatchingPaused) : MatchStatus.UnusableDark.equals(labelScan.getMatch_status()) ? getString(R.string.photo_too_dark) : MatchStatus.UnusableBlurry.equals(labelScan.getMatch_status()) ? getString(R.string.photo_too_blurry) : MatchStatus.Unusable.equals(labelScan.getMatch_status()) ? getString(R.string.unidentifiable_wine) : MatchStatus.Created.equals(labelScan.getMatch_status()) ? getString(R.string.uploading_photo_string) : MatchStatus.NotWine.equals(labelScan.getMatch_status()) ? getString(R.string.not_wine) : MatchStatus.None.equals(labelScan.getMatch_status()) ? getString(R.string.unidentifiable_wine) : MatchStatus.NotFound.equals(labelScan.getMatch_status()) ? getString(R.string.unidentifiable_wine) : MatchStatus.InProgress.equals(labelScan.getMatch_status()) ? ((labelScan.getMatch_message() == null || TextUtils.isEmpty(labelScan.getMatch_message().title)) ? getString(R.string.awaiting_manual_matching) : labelScan.getMatch_message().title) : getString(R.string.paused_label_heading) : getString(R.string.paused_label_heading);
                subtitle = null;
            } else {
                title = getString(R.string.oops_error);
                subtitle = null;
            }
        } catch (Exception e) {
            Analytics.getInstance().logError(e);
            supportFinishAfterTransition();
            title = null;
            subtitle = null;
        }
        toolbar.setTitle(title);
        binding.toolbar.setSubtitle(subtitle);
        ViewUtils.setActionBarTypeface(this, binding.toolbar);
    }

    /**
     * The adapter reads this screen's features from the host answers that follow. Loading prices,
     * alternatives, temperature control, promos and sellers all report off or empty, and the
     * vintage, sort order and source screen are null.
     */
    @Override
    public final boolean isLoadingPrices() {
        return false;
    }

    @Override
    public final void onFacebookLoginResult(JSONObject json, boolean fromCache) {
    }

    @Override
    public final Vintage getVintage() {
        return null;
    }

    @Override
    public final boolean isCompactLayout() {
        // Always asks the shared adapter for its compact layout on this page.
        return true;
    }

    @Override
    public final void trackTalleLiaView() {
    }

    @Override
    public final void addCountdownListener(OfferCountdownTimer offerCountdownTimer) {
    }

    @Override
    public final CountDownTimer getPromoTimer() {
        return null;
    }

    @Override
    public final boolean isUserVintageView() {
        return false;
    }

    @Override
    public final boolean isWishlisted() {
        // Read from the stored user vintage, as the wine page does.
        return UserVintageHelper.isWishlisted(userVintage, null);
    }

    @Override
    public final int getSellerCount() {
        return 0;
    }

    @Override
    public final boolean canShowAlternatives() {
        return false;
    }

    @Override
    public final boolean isShowingTemperatureControl() {
        return false;
    }

    /**
     * This activity also acts as the RatingEditor handed out here.
     */
    @Override
    public final RatingEditor getPriceFormatter() {
        return this;
    }

    @Override
    public final void showPromoTimer() {
    }

    @Override
    public final AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public final void onPriceSelected(CheckoutPriceBackend checkoutPriceBackend) {
    }

    @Override
    public final AnalyticsSource getFromScreen() {
        return null;
    }

    @Override
    public final int getVintageCount() {
        return 0;
    }

    @Override
    public final String getSortOrder() {
        return null;
    }

    /**
     * Returns the rating held by ratingController, which exists only after onCreate has finished.
     */
    @Override
    public final Float getMinDiscount() {
        return ratingController.rating;
    }

    /**
     * Both this and setRating go through updateRating, which opens the decimal review screen for
     * the given rating.
     */
    @Override
    public final void setRatingAndFlag(Float rating, boolean fromUser) {
        updateRating(rating, true, false, false);
    }

    @Override
    public final void clearRating() {
        // Opens the actions sheet for the current user vintage (or none) and this scan under the
        // tag "bottomSheet", and asks the presenter to refresh.
        WineActionsSheet.newInstance(userVintage != null ? userVintage.getLocal_id() : null, null, labelScan, true).show(getSupportFragmentManager(), "bottomSheet");
        ((UserVintageScanPresenter) binding.recyclerView.getAdapter()).onRefresh();
    }

    @Override
    public final void resetPriceState() {
        // Rebinds the rating container to the current userVintage, so rating changes made
        // elsewhere show up.
        ratingController.bindRating(binding.ratingContainer, userVintage, null, null);
    }

    @Override
    public final void setRating(Float rating) {
        updateRating(rating, true, false, false);
    }

    @Override
    public final void updateRating(Float rating, boolean fromUser, boolean animate, boolean showReview) {
        // Opens the decimal review screen with the user vintage, its local vintage, the rating and
        // both ids of the scan; a missing userVintage or labelScan is passed on as null.
        ActivityNavigator.openDecimalReview(this, userVintage, userVintage != null ? userVintage.getLocal_vintage() : null, rating, labelScan != null ? labelScan.getLocal_id() : null, labelScan != null ? labelScan.getId() : null, false);
    }

    @Override
    public final void onPersonalNoteSaved(Long localId, String vintage, String drinkingWindow) {
        UserVintageScanPresenter presenter = (UserVintageScanPresenter) binding.recyclerView.getAdapter();
        if (userVintage != null) {
            userVintage.refresh();
        } else {
            userVintage = DatabaseHelper.getUserVintageDao().load(localId);
            localUserVintageId = localId;
            presenter.userVintage = userVintage;
        }

        if (presenter.userVintage != null) {
            presenter.userVintage.refresh();
            if (!TextUtils.isEmpty(vintage) && TextUtils.isEmpty(drinkingWindow)) {
                presenter.vintageAdapter.actionSection.removeEntry(4);
            } else if (!TextUtils.isEmpty(vintage) && !TextUtils.isEmpty(drinkingWindow)) {
                presenter.vintageAdapter.actionSection.removeEntry(4);
                presenter.vintageAdapter.addPersonalNoteRow(presenter.userVintage);
            } else if (!TextUtils.isEmpty(vintage) || !TextUtils.isEmpty(drinkingWindow)) {
                presenter.vintageAdapter.addPersonalNoteRow(presenter.userVintage);
            }
            presenter.updateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongFlagHolder longFlagHolder) {
        labelScan.refresh();
        if (longFlagHolder.id == labelScan.getLocal_id().longValue()) {
            if (longFlagHolder.flag) {
                VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this);
                vintageDetailsIntentBuilder.setUserVintage(labelScan.getUserVintage());
                vintageDetailsIntentBuilder.requestCode = 7;
                vintageDetailsIntentBuilder.fromScreen = AnalyticsSource.SCAN;
                vintageDetailsIntentBuilder.start();
                supportFinishAfterTransition();
            } else if (labelScan.getUpload_status() == UploadStatus.Failed || labelScan.getMatch_status() == MatchStatus.Failed) {
                CoreApplication.showToast(R.string.upload_failed);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                LabelScan labelScan = this.labelScan;
                ActivityNavigator.openLabelScan(this, labelScan, labelScan.getUserVintage(), null, null);
                supportFinishAfterTransition();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampHolder timestampHolder) {
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RowIdHolder rowIdHolder) {
        // Only a failure for this scan's local id shows the upload-failed toast and redraws the
        // list.
        if (rowIdHolder.value == labelScan.getLocal_id().longValue()) {
            CoreApplication.showToast(R.string.upload_failed);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onPersonalNoteCancelled() {
    }

    @Override
    public final void onYearRangeSelected(int startYear, int endYear) {
        if (startYear <= endYear) {
            boolean initialized = false;
            if (userVintage == null) {
                initialized = true;
                userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getUserId());
                userVintage.setLocal_label_id(Long.valueOf(localLabelId));
                userVintage.setCreated_at(new Date());
                DatabaseHelper.getUserVintageDao().insert(userVintage);
                // Read after the insert so that it holds the id of the new row.
                localUserVintageId = userVintage.getLocal_id();
                ((UserVintageScanPresenter) binding.recyclerView.getAdapter()).userVintage = userVintage;
            }

            DrinkingWindow drinkingWindow = new DrinkingWindow();
            drinkingWindow.setStart_year(startYear);
            drinkingWindow.setEnd_year(endYear);
            DatabaseHelper.getDaoSession().getDrinkingWindowDao().insert(drinkingWindow);
            userVintage.setDrinkingWindow(drinkingWindow);
            userVintage.update();

            if (initialized) {
                jobManager.addJobInBackground(new EditLabelScanJob(userVintage, Boolean.TRUE, Boolean.TRUE));
                EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
            }

            // Reloads the entity after the update and then refreshes the list data, when an
            // adapter is set.
            userVintage.refresh();
            if (binding.recyclerView.getAdapter() != null) {
                ((UserVintageScanPresenter) binding.recyclerView.getAdapter()).refreshData();
            }
        }
    }
}
