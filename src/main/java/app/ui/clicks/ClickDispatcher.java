/*
 * Turns one click into one of about two dozen UI actions, chosen by the integer kind fixed at
 * construction, with target and payload supplying the objects that action works on. Each branch
 * casts the two objects, reads an adapter position or model fields, and then starts an activity,
 * posts an event to a view model, launches a quantity picker, queues work on a new single-thread
 * executor, tracks analytics or edits fragment and adapter views. The dispatcher keeps no mutable
 * state of its own: everything it reads or changes lives on the target objects, so those must be
 * fully set up before the view can be clicked. A wrong pairing of kind and objects is not caught
 * at construction; it shows up only as a ClassCastException on click.
 */
package app.ui.clicks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.actions.ShowcaseClickListener;
import app.adapters.ExploreResultsAdapter;
import app.adapters.OrderHistoryAdapter;
import app.adapters.WinePreferenceAdapter;
import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import app.callbacks.SurveyFragmentHolder;
import app.callbacks2.ShowAllAdapter;
import app.checkout.ui.ShippingOptionsAdapter;
import ui.binding.ListBinding;
import app.core.DatabaseHelper;
import app.databinding.CardBinding;
import app.databinding.CoordinatorBinding;
import app.feed.ActivityFeedAdapter;
import app.feed.StoryAdapter;
import app.feed.UserRatedGroupAdapter;
import app.feedback.OrderHistoryHelper;
import app.listeners.CartCouponCallback;
import app.listeners.SelectShippingDestinationActivity2;
import app.listeners.SessionLoginListener;
import app.market.holders.WineCardViewHolder;
import app.network3.UserSession;
import app.profile.DecimalReviewDismissListener;
import app.profile.DecimalReviewListener;
import app.reviews.TasteSummaryAdapter;
import app.reviews.WineryBinder;
import app.reviews.translate.ReviewViewHolder;
import app.reviews2.CappedSectionAdapter;
import app.ui.CartAdapter;
import app.ui.RecentlyScannedBand;
import app.ui.ReviewAdapter;
import app.ui.SurveyAnswerAdapter;
import app.ui.UserMentionAdapter;
import app.util2.BandTracker;
import app.util2.CartManager;
import app.util2.LoginGate;
import app.util2.LogoutTask;
import app.util2.MarkdownRenderer;
import app.util2.MultiActionTask;
import app.util2.QuantityPickerLauncher;
import app.util2.SmartOrderTracker;
import app.util2.TakeoverBannerUtils;
import app.util2.UpdateCartsTask;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageHighlights;
import market.adapters.GrapeListAdapter;
import adventure.binders.TakeQuizBinder;
import adventure2.AdventureManager;

import com.google.android.material.chip.ChipGroup;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.WebContent;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.AnswerOption;
import com.soltator.models.Image;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverMessage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.views.ActionRunnable;
import com.soltator.views.EditorialShowCaseView;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.models.TakeQuizBand;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import soltator.web.app.R;

/**
 * One click listener shared by many views; kind picks the branch, and target and payload must be
 * the types that branch casts them to, or onClick throws ClassCastException. Kind 0 and any kind
 * above 25 take the default branch, so the default branch also expects a ShowAllAdapter and a
 * CappedSectionAdapter.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector read once per click; values with no matching case, including 22 and
     * negatives, reach the default branch just like 0 and values above 25.
     */
    public final int kind;
    /**
     * The object the branch acts on (an activity, adapter, fragment, binder or view holder), cast
     * to the type the chosen branch expects.
     */
    public final Object target;
    /**
     * Second input for the branch, often the clicked view holder or the model item, and null is
     * meaningful for kind 1.
     */
    public final Object payload;

    /**
     * Stores the three values unchecked, so one listener instance can be built once per bound row
     * and reused for every later click.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads the current adapter position at click time instead of a captured index,
        // so rows moved since binding still map to the right item.
        switch (kind) {
            case 1: {
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) target;
                File file = (File) payload;
                int DEFAULT_RESULT = CropPhotoActivity.DEFAULT_RESULT;
                CropPhotoViewModel viewModel = cropPhotoActivity.viewModel;
                // The Kotlin intrinsic always throws UninitializedPropertyAccessException here, so
                // the throw after it never runs and a crop screen without a view model fails
                // loudly instead of dropping the click.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cropPhotoViewModel");
                    throw null;
                }
                // Exactly one of the two finish events is posted: a non-null cropped file finishes
                // with result OK, and a null file finishes with result cancel, so the activity
                // always gets a finish request.
                if (file != null) {
                    viewModel.getEvents().postValue(CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultOk);
                }
                if (file == null) {
                    viewModel.getEvents().postValue(CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultCancel);
                }
                break;
            }
            case 2: {
                SelectShippingDestinationActivity2.StateListAdapter stateListAdapter = (SelectShippingDestinationActivity2.StateListAdapter) target;
                SelectShippingDestinationActivity2.StateListAdapter.StateViewHolder stateViewHolder = (SelectShippingDestinationActivity2.StateListAdapter.StateViewHolder) payload;
                // The selected row is a map whose keys are state codes and whose values are passed
                // on as the state value to one of the background tasks.
                Map map = (Map) stateListAdapter.states.get(stateViewHolder.getAdapterPosition());
                // The cache directory comes from the application context, so the step does not
                // depend on this adapter's activity still being alive.
                File cacheDir = stateListAdapter.outer.getApplicationContext().getCacheDir();
                // Every cached file is deleted; the directories stay.
                LogoutTask.deleteRecursively(cacheDir);
                // Only the first state key of the selected entry is applied
                Iterator iterator = map.keySet().iterator();
                // An empty map stops after the cache step: no loading indicator is shown and no
                // task is queued.
                if (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    SelectShippingDestinationActivity2 outer = stateListAdapter.outer;
                    String countryCode = outer.countryCode;
                    // The path depends on whether the activity's country matches the saved
                    // "pref_key_country" preference; a null country code always takes the else
                    // path, and both paths show loading first.
                    if (countryCode != null && countryCode.equals(outer.preferences.getString("pref_key_country", null))) {
                        stateListAdapter.outer.showLoading();
                        SelectShippingDestinationActivity2 selectShippingDestinationActivity2 = stateListAdapter.outer;
                        String currentCountry = selectShippingDestinationActivity2.countryCode;
                        String value = (String) map.get(str);
                        SessionLoginListener sessionLoginListener = new SessionLoginListener(stateListAdapter, str);
                        ArrayList<CartBackend> arrayList = CartManager.carts;
                        // A fresh single-thread executor runs the task off the main thread; the
                        // SessionLoginListener built above carries the adapter and the chosen key
                        // for the task to report back with.
                        Executors.newSingleThreadExecutor().execute(new MultiActionTask("state", str, currentCountry, value, selectShippingDestinationActivity2, sessionLoginListener, 0));
                    } else {
                        stateListAdapter.outer.showLoading();
                        SelectShippingDestinationActivity2 selectShippingDestinationActivity22 = stateListAdapter.outer;
                        String currentCountry2 = selectShippingDestinationActivity22.countryCode;
                        CartCouponCallback cartCouponCallback = new CartCouponCallback(stateListAdapter, str);
                        ArrayList<CartBackend> arrayList2 = CartManager.carts;
                        // The other path uses UpdateCartsTask with only the state key, not the map
                        // value, and reports through a CartCouponCallback holding the adapter and
                        // key.
                        Executors.newSingleThreadExecutor().execute(new UpdateCartsTask(selectShippingDestinationActivity22, cartCouponCallback, currentCountry2, "state", str));
                    }
                }
                break;
            }
            case 3:
                ShowImageActivity showImageActivity = (ShowImageActivity) target;
                ShowImageActivity.ImageDetails imageDetails = (ShowImageActivity.ImageDetails) payload;
                int DEFAULT_FLAG = ShowImageActivity.DEFAULT_FLAG;
                showImageActivity.getClass();
                PriceAvailabilityBackend priceAvailabilityBackend = imageDetails.priceAvailability;
                // The picker's vintage id prefers the vintage nested in the price availability
                // when both it and its vintage exist, else falls back to vintageId; for example
                // nested id 42 and vintageId 7 give vintageId 42 and requestedVintageId 7.
                long id = priceAvailabilityBackend != null && priceAvailabilityBackend.vintage != null ? imageDetails.priceAvailability.vintage.id : imageDetails.vintageId;
                // Every picker field is assigned before launch() is called, so the launch sees the
                // full set of image details.
                QuantityPickerLauncher quantityPickerLauncher = new QuantityPickerLauncher(showImageActivity);
                quantityPickerLauncher.userLabel = imageDetails.vintageName;
                quantityPickerLauncher.checkoutPrice = imageDetails.checkoutPrice;
                quantityPickerLauncher.vintageId = id;
                quantityPickerLauncher.requestedVintageId = imageDetails.vintageId;
                quantityPickerLauncher.merchantId = imageDetails.userId;
                quantityPickerLauncher.fromScreen = imageDetails.wineInfo;
                quantityPickerLauncher.sourceString = imageDetails.vintageLabel;
                quantityPickerLauncher.launch();
                break;
            case 4: {
                CartAdapter cartAdapter = (CartAdapter) target;
                CartAdapter.CartViewHolder cartViewHolder = (CartAdapter.CartViewHolder) payload;
                cartAdapter.getClass();
                // The cart item is looked up from the holder's adapter position within this
                // adapter's cart items.
                CartItemBackend cartItemAt = CartAdapter.getCartItemAt(cartViewHolder.getAdapterPosition(), cartAdapter.cart.items);
                FragmentActivity fragmentActivity = cartAdapter.context;
                VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(fragmentActivity);
                // Only a valid cart item passes the cart's merchant id on, so an invalid item
                // opens the vintage details with no merchant set.
                if (cartItemAt.valid) {
                    vintageDetailsIntentBuilder.merchantId = cartAdapter.cart.merchant_id;
                }
                vintageDetailsIntentBuilder.setVintageId(cartItemAt.vintage.getId());
                // The holder's bottle image is handed over as sharedView together with the
                // adapter's display mode as the source screen.
                vintageDetailsIntentBuilder.sharedView = cartViewHolder.bottleImage;
                vintageDetailsIntentBuilder.fromScreen = cartAdapter.displayMode;
                vintageDetailsIntentBuilder.start();
                break;
            }
            case 5: {
                UserMentionAdapter userMentionAdapter = (UserMentionAdapter) target;
                UserMentionAdapter.UserMentionViewHolder userMentionViewHolder = (UserMentionAdapter.UserMentionViewHolder) payload;
                UserMentionAdapter.Listener listener = userMentionAdapter.callback;
                // The mention is picked by binding position, and the adapter's callback must be a
                // DecimalReviewListener because its fragment is read straight from that cast.
                BasicUser basicUser = (BasicUser) userMentionAdapter.mentions.get(userMentionViewHolder.getBindingAdapterPosition());
                DecimalReviewFragment decimalReviewFragment = ((DecimalReviewListener) listener).fragment;
                // The mention is inserted first, then the mentions list is unfiltered and hidden,
                // so the list is closed after every pick.
                decimalReviewFragment.mentionHelper.insertMention(basicUser);
                decimalReviewFragment.mentionsFragment.setFilter(null);
                decimalReviewFragment.mentionsFragment.setHidden(true);
                // The chip group is checked with View.NO_ID (ChipGroup.check(-1)).
                ((ChipGroup) ((ListBinding) ((CardBinding) decimalReviewFragment.binding.toolbar).content).body).check(-1);
                ReviewViewModel reviewViewModel = decimalReviewFragment.viewModel;
                // The note text is copied from the edit field into the view model before the
                // length check, so the view model holds the edited text even when the alert
                // follows.
                String note = ((EditText) ((CoordinatorBinding) decimalReviewFragment.binding.appBar).extra).getText().toString();
                reviewViewModel.note.postValue(note);
                String s2 = decimalReviewFragment.getReviewText();
                // Text over 512 characters opens an alert whose message gets the overflow count; a
                // 530-character review passes 18, and the dismiss listener receives the fragment
                // and that text.
                if (s2.length() > 512) {
                    new AlertDialog.Builder(decimalReviewFragment.getContext()).setTitle(R.string.no_characters_left).setMessage(decimalReviewFragment.getString(R.string.mention_alert_message, Integer.valueOf(s2.length() - 512))).setPositiveButton(R.string.remove_mention, null).setOnDismissListener(new DecimalReviewDismissListener(decimalReviewFragment, s2)).show();
                    ((TextView) ((CoordinatorBinding) decimalReviewFragment.binding.appBar).headerView).setText(String.valueOf(0));
                }
                // The mention-selected event is tracked whether or not the length alert was shown.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Mention someone selected");
                break;
            }
            case 6: {
                RecentlyScannedBand.RecentScansAdapter recentScansAdapter = (RecentlyScannedBand.RecentScansAdapter) target;
                RecentlyScannedBand.RecentScansAdapter.ScanViewHolder scanViewHolder = (RecentlyScannedBand.RecentScansAdapter.ScanViewHolder) payload;
                // The recent scan at the holder's binding position is opened through the adapter's
                // band.
                RecentlyScannedBand.openVintage(recentScansAdapter.getBand(), (UserVintage) recentScansAdapter.items.get(scanViewHolder.getBindingAdapterPosition()));
                break;
            }
            case 7: {
                ReviewAdapter reviewAdapter = (ReviewAdapter) target;
                ReviewAdapter.PlaceViewHolder placeViewHolder = (ReviewAdapter.PlaceViewHolder) payload;
                reviewAdapter.getClass();
                int bindingAdapterPosition = placeViewHolder.getBindingAdapterPosition();
                // Only the first two rows react: position 0 opens the place and position 1 opens
                // its details; any other position does nothing.
                if (bindingAdapterPosition == 0) {
                    reviewAdapter.host.onPlaceClicked();
                } else if (bindingAdapterPosition == 1) {
                    reviewAdapter.host.onPlaceDetailsClicked();
                }
                break;
            }
            case 8: {
                SurveyAnswerAdapter surveyAnswerAdapter = (SurveyAnswerAdapter) target;
                SurveyAnswerAdapter.AnswerViewHolder answerViewHolder = (SurveyAnswerAdapter.AnswerViewHolder) payload;
                SurveyAnswerAdapter.AnswerCallback answerListener = surveyAnswerAdapter.listener;
                // The chosen answer option is read at the holder's adapter position, and the
                // adapter's listener must be a SurveyFragmentHolder whose target is the
                // SurveyFragment.
                AnswerOption answerOption = (AnswerOption) surveyAnswerAdapter.answers.get(answerViewHolder.getAdapterPosition());
                SurveyFragment surveyFragment = (SurveyFragment) ((SurveyFragmentHolder) answerListener).target;
                // The takeover banner has to define an answer message for each option shown, since
                // the result's fields are read without a check.
                TakeoverMessage message = TakeoverBannerUtils.findMessage(surveyFragment.takeoverBanner, MessageLocation.answer, answerOption.option);
                surveyFragment.closeButton.setText(message.action_button);
                Banner surveyBanner = surveyFragment.serverBanner;
                // The server banner gets the question and the given answer before it is passed on,
                // so the tracked and performed action carries this answer.
                surveyBanner.question = surveyFragment.takeoverBanner.question;
                surveyBanner.answer = message.answer_given;
                surveyFragment.trackAndPerformAction(surveyBanner);
                // Empty or null title text clears the header view instead of rendering, so text
                // from a previous answer does not stay visible; the body message follows the same
                // rule.
                if (!TextUtils.isEmpty(message.title_message)) {
                    MarkdownRenderer.render(surveyFragment.headerMessageView, message.title_message);
                } else {
                    surveyFragment.headerMessageView.setText(null);
                }
                if (!TextUtils.isEmpty(message.message)) {
                    MarkdownRenderer.render(surveyFragment.messageView, message.message);
                } else {
                    surveyFragment.messageView.setText(null);
                }
                Image top_image_url = message.top_image_url;
                // A missing top image clears the image view so an earlier answer's picture is
                // removed.
                if (top_image_url != null) {
                    surveyFragment.loadTopImage(surveyFragment.topImageView, top_image_url);
                } else {
                    surveyFragment.topImageView.setImageDrawable(null);
                }
                break;
            }
            case 9:
                TasteSummaryAdapter.FlavorAdapter flavorAdapter = (TasteSummaryAdapter.FlavorAdapter) target;
                Flavor flavor = (Flavor) payload;
                flavorAdapter.getClass();
                // The tapped flavor goes to the taste reviews screen as the "selected_flavor"
                // extra next to the wine id.
                Intent intent = new Intent(flavorAdapter.context, ReviewsByTasteActivity.class);
                // The wine id comes from the outer adapter's host, which must be an
                // VintageDetailsBaseActivity or this cast fails.
                intent.putExtra("wine_id", ((VintageDetailsBaseActivity) flavorAdapter.outer.host).getWineId());
                intent.putExtra("selected_flavor", flavor);
                flavorAdapter.context.startActivity(intent);
                break;
            case 10: {
                WineryBinder wineryBinder = (WineryBinder) target;
                Long l = (Long) payload;
                int DEFAULT_FLAG2 = WineryBinder.DEFAULT_FLAG;
                wineryBinder.getClass();
                // The Long payload is sent as the "object_id" extra of the region page started
                // from the binder's activity.
                Intent intent2 = new Intent(wineryBinder.activity, RegionPageDetailActivity.class);
                intent2.putExtra("object_id", l);
                wineryBinder.activity.startActivity(intent2);
                break;
            }
            case 11:
                ShippingOptionsAdapter shippingOptionsAdapter = (ShippingOptionsAdapter) target;
                CarrierService carrierService = (CarrierService) payload;
                // The selected carrier service goes straight to the adapter's pickup listener;
                // nothing else is changed here.
                shippingOptionsAdapter.pickupListener.onCarrierServiceSelected(carrierService);
                break;
            case 12:
                BaseFragment baseFragment = (BaseFragment) target;
                Banner banner = (Banner) payload;
                int DEFAULT_VALUE = BaseFragment.DEFAULT_VALUE;
                // The fragment both tracks the banner and runs its action in one call.
                baseFragment.trackAndPerformAction(banner);
                break;
            case 13:
                // Kind 13 needs an Activity target and a Highlight payload, which are passed
                // unchanged to openTopList.
                VintageHighlights.openTopList((Activity) target, (VintageHighlights.Highlight) payload);
                break;
            case 14: {
                ActivityFeedAdapter activityFeedAdapter = (ActivityFeedAdapter) target;
                ActivityFeedAdapter.ItemViewHolder itemViewHolder = (ActivityFeedAdapter.ItemViewHolder) payload;
                int defaultType = ActivityFeedAdapter.defaultType;
                activityFeedAdapter.getClass();
                // Share subject, general share text, link for Facebook and text for Twitter
                String shareSubject = "";
                String shareText = shareSubject;
                String facebookText = shareText;
                String twitterText = "";
                // The holder's adapter position is mapped to an item index first, because getItem
                // is called with the mapped value.
                ActivityItem item = activityFeedAdapter.getItem(activityFeedAdapter.toItemPosition(itemViewHolder.getAdapterPosition()));
                Context context = view.getContext();
                // A null object type, or any type without a case below, leaves all share texts
                // empty so nothing is shared.
                if (item.object_type != null) {
                    switch (item.object_type) {
                        case menu_scan:
                        case web_content:
                            // Both menu scans and web content share only when the object really is
                            // WebContent with a non-zero id; the URL alone becomes facebookText.
                            if (item.getObject() instanceof WebContent) {
                                WebContent webContent = (WebContent) item.getObject();
                                if (webContent.getId() != 0L) {
                                    shareSubject = webContent.getTitle();
                                    shareText = webContent.getTitle() + " " + webContent.getUrl();
                                    facebookText = webContent.getUrl();
                                }
                            }
                            break;
                        case user:
                            // A user item is shared only for the recommended verb, and its links
                            // are built from the user's seo name.
                            if (item.verb == ActivityVerb.recommended) {
                                if (item.getObject() instanceof UserBackend) {
                                    UserBackend userBackend = (UserBackend) item.getObject();
                                    shareSubject = context.getString(com.soltator.activityfeed.R.string.you_should_follow) + " " + userBackend.getAlias();
                                    shareText = context.getString(com.soltator.activityfeed.R.string.follow) + " " + userBackend.getAlias() + " " + context.getString(com.soltator.activityfeed.R.string.at) + " www.app.example/users/" + userBackend.getSeo_name();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("www.app.example/users/");
                                    sb.append(userBackend.getSeo_name());
                                    facebookText = sb.toString();
                                }
                            }
                            break;
                        case toplist:
                            // A top list shares its name with a link built from its id, while
                            // twitterText stays empty, so that package falls back to the general
                            // text.
                            if (item.getObject() instanceof TopList) {
                                TopList topList = (TopList) item.getObject();
                                shareSubject = topList.getName();
                                shareText = topList.getName() + " http://www.app.example/toplists/" + topList.getId();
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("http://www.app.example/toplists/");
                                sb2.append(topList.getId());
                                facebookText = sb2.toString();
                            }
                            break;
                        case style:
                            ActivityVerb activityVerb = item.verb;
                            // Styles share only for the recommended or reviewed verbs, and the
                            // style is reloaded from the local style DAO by id; a null load shares
                            // nothing.
                            if (activityVerb == ActivityVerb.recommended || activityVerb == ActivityVerb.reviewed) {
                                WineStyle wineStyle = null;
                                if (item.getObject() instanceof WineStyle) {
                                    WineStyle wineStyleBackend = (WineStyleBackend) item.getObject();
                                    wineStyle = DatabaseHelper.getWineStyleDao2().load(wineStyleBackend.getId());
                                }
                                if (wineStyle != null) {
                                    shareSubject = context.getString(com.soltator.activityfeed.R.string.learn_about) + " " + wineStyle.getName();
                                    // twitterText links by style id while the general text and
                                    // facebookText link by seo name.
                                    twitterText = wineStyle.getName() + " www.app.example/wine-styles/" + wineStyle.getId();
                                    shareText = wineStyle.getName() + " www.app.example/wine-styles/" + wineStyle.getSeo_name();
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("www.app.example/wine-styles/");
                                    sb3.append(wineStyle.getSeo_name());
                                    facebookText = sb3.toString();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // With an empty share text the click ends here without any chooser.
                if (!TextUtils.isEmpty(shareText)) {
                    ArrayList shareIntents = new ArrayList();
                    Intent sendQuery = new Intent(Intent.ACTION_SEND);
                    sendQuery.setType("text/plain");
                    // All activities that accept plain-text ACTION_SEND are queried, and each one
                    // gets its own explicit intent locked to its package.
                    Iterator it = context.getPackageManager().queryIntentActivities(sendQuery, 0).iterator();
                    while (it.hasNext()) {
                        String packageName = ((ResolveInfo) it.next()).activityInfo.packageName;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        // A matched package gets its own text only when that text is non-empty;
                        // otherwise every package receives shareText.
                        if (TextUtils.equals(packageName, "com.facebook.katana") && !TextUtils.isEmpty(facebookText)) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, facebookText);
                        } else if (TextUtils.equals(packageName, "com.twitter.android") && !TextUtils.isEmpty(twitterText)) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, twitterText);
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        }
                        shareIntent.setPackage(packageName);
                        shareIntents.add(shareIntent);
                    }
                    try {
                        // The first per-package intent becomes the chooser's base target and the
                        // rest go into EXTRA_INITIAL_INTENTS, so each package appears once; with
                        // no matches remove(0) throws, and the catch only logs.
                        Intent createChooser = Intent.createChooser((Intent) shareIntents.remove(0), context.getString(com.soltator.activityfeed.R.string.share_using));
                        createChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) shareIntents.toArray(new Parcelable[shareIntents.size()]));
                        context.startActivity(createChooser);
                        break;
                    } catch (Exception e) {
                        Log.e("d", "Exception: ", e);
                        break;
                    }
                }
                break;
            }
            case 15: {
                ActivityFeedAdapter storyAdapter = (StoryAdapter) target;
                StoryAdapter.StoryViewHolder storyViewHolder = (StoryAdapter.StoryViewHolder) payload;
                int i2 = StoryAdapter.VIEW_TYPE;
                storyAdapter.getClass();
                // The story item is read at the mapped item position of the holder's adapter
                // position.
                ActivityItemBase item = storyAdapter.getItem(storyAdapter.toItemPosition(storyViewHolder.getAdapterPosition()));
                // The comment feed opens only when the adapter has no actions object; with actions
                // set, this click does nothing.
                if (storyAdapter.actions == null) {
                    ActivityFeedAdapter.openCommentFeed(storyViewHolder.itemView.getContext(), item.id);
                    break;
                }
                break;
            }
            case 16: {
                ActivityFeedAdapter userRatedAdapter = (UserRatedGroupAdapter) target;
                UserRatedGroupAdapter.UserRatedViewHolder userRatedViewHolder = (UserRatedGroupAdapter.UserRatedViewHolder) payload;
                int VIEW_TYPE = UserRatedGroupAdapter.VIEW_TYPE;
                userRatedAdapter.getClass();
                ActivityItem item = userRatedAdapter.getItem(userRatedAdapter.toItemPosition(userRatedViewHolder.getAdapterPosition()));
                // A grouped item that carries a story opens the story's comment feed; any other
                // item opens the feed for its own id.
                if (ActivityObjectType.grouped.equals(item.object_type) && ((GroupedActivities) item.getObject()).story != null) {
                    ActivityFeedAdapter.openCommentFeed(userRatedViewHolder.itemView.getContext(), ((GroupedActivities) item.getObject()).story.id);
                    break;
                } else {
                    ActivityFeedAdapter.openCommentFeed(userRatedViewHolder.itemView.getContext(), item.id);
                    break;
                }
            }
            case 17: {
                StyleDetailActivity styleDetailActivity = (StyleDetailActivity) target;
                WineStyle wineStyle2 = (WineStyle) payload;
                int DEFAULT_INT = StyleDetailActivity.DEFAULT_INT;
                styleDetailActivity.getClass();
                // Rankings open for the activity's style with the friends filter and the user's
                // rating count; the clicked style supplies only the name.
                styleDetailActivity.openRankActivity(styleDetailActivity.userRanking.getRatings_count(), wineStyle2.getName(), "friends");
                break;
            }
            case 18: {
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) target;
                WineCardViewHolder wineCardViewHolder = (WineCardViewHolder) payload;
                int defaultFlag = ExploreResultsAdapter.FIRST_POSITION;
                exploreResultsAdapter.getClass();
                // Header rows are subtracted from the holder's position so the index points into
                // the vintage list; a null vintage skips the picker.
                Vintage exListItem = exploreResultsAdapter.getVintageAt(wineCardViewHolder.getAdapterPosition() - exploreResultsAdapter.getHeaderCount());
                if (exListItem != null) {
                    CheckoutPriceBackend checkoutPrice = null;
                    // A fallback price is built from the price-availability map only when the
                    // adapter has no checkout price, copying the matching entry's id, amount and
                    // currency.
                    if (exploreResultsAdapter.checkoutPrice == null) {
                        androidx.collection.LongSparseArray<PriceAvailabilityResponse.Price> keyedMap = exploreResultsAdapter.priceAvailabilities;
                        if (keyedMap != null) {
                            if (keyedMap.containsKey(exListItem.getId())) {
                                PriceAvailabilityResponse.Price price = exploreResultsAdapter.priceAvailabilities.get(exListItem.getId(), null);
                                if (price != null) {
                                    checkoutPrice = new CheckoutPriceBackend();
                                    checkoutPrice.id = price.id;
                                    checkoutPrice.amount = price.amount;
                                    checkoutPrice.currency = price.currency;
                                }
                            }
                        }
                    }

                    // The price-tapped event fires before the picker opens, using the adapter's
                    // band info and remote config.
                    SmartOrderTracker.SmartOrderEvent.PRICE_TAPPED.trigger(exploreResultsAdapter.bandInfo, exploreResultsAdapter.remoteConfig);
                    QuantityPickerLauncher quantityPicker = new QuantityPickerLauncher(exploreResultsAdapter.activity);
                    CheckoutPriceBackend pickerCheckoutPrice = exploreResultsAdapter.checkoutPrice;

                    // The adapter's own price wins; for example with none set and a map entry for
                    // vintage 42 the built fallback is used, and with no entry the picker gets
                    // null.
                    if (pickerCheckoutPrice == null) {
                        pickerCheckoutPrice = checkoutPrice;
                    }
                    quantityPicker.checkoutPrice = pickerCheckoutPrice;
                    quantityPicker.vintageId = exListItem.getId();
                    quantityPicker.requestedVintageId = exListItem.getId();
                    quantityPicker.merchantId = exploreResultsAdapter.merchantId;
                    quantityPicker.fromScreen = exploreResultsAdapter.eventTracker;

                    // The source label is the current filter; without one it is "Merchant
                    // Storefront" when a merchant id is set, else "WE results".
                    String source = exploreResultsAdapter.currentFilter;
                    if (source == null) {
                        if (exploreResultsAdapter.merchantId != null) {
                            source = "Merchant Storefront";
                        } else {
                            source = "WE results";
                        }
                    }
                    quantityPicker.sourceString = source;
                    quantityPicker.merchandizingViewType = exploreResultsAdapter.bandInfo;
                    quantityPicker.launch();
                }
                HomeCardType homeCardType3 = exploreResultsAdapter.bandInfo;
                // The band interaction is recorded whenever band info is set, even when no vintage
                // was found at the clicked row.
                if (homeCardType3 != null) {
                    BandTracker.recordInteraction(homeCardType3);
                    break;
                } else {
                    break;
                }
            }
            case 19: {
                OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) target;
                PurchaseOrder purchaseOrder = (PurchaseOrder) payload;
                orderHistoryAdapter.getClass();
                // The order id is tracked before the details screen opens.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_ORDER_DETAILS, "Screen", "Orders Overview", "Order id", purchaseOrder.id);
                Fragment fragment2 = orderHistoryAdapter.fragment;
                String str6 = purchaseOrder.id;
                Date date = OrderHistoryHelper.deliveryCutoff;
                Intent intent5 = new Intent(fragment2.getActivity(), OrderHistoryDetailsActivity.class);
                intent5.putExtra("purchase_id", str6);
                // Starting through the fragment sends the result back to the fragment's
                // onActivityResult under request code 4554.
                fragment2.startActivityForResult(intent5, 4554);
                break;
            }
            case 20: {
                WinePreferenceAdapter winePreferenceAdapter = (WinePreferenceAdapter) target;
                WinePreferenceAdapter.WinePreferenceViewHolder winePreferenceViewHolder = (WinePreferenceAdapter.WinePreferenceViewHolder) payload;
                int zeroCount = WinePreferenceAdapter.ZERO_COUNT;
                winePreferenceAdapter.getClass();
                int adapterPosition = winePreferenceViewHolder.getAdapterPosition();
                // Positions map to types: 0 style, 1 region, 2 grape; any other position also
                // falls back to style.
                ObjectTypeId objectTypeId = ObjectTypeId.STYLE;
                if (adapterPosition == 1) {
                    objectTypeId = ObjectTypeId.REGION;
                } else if (adapterPosition == 2) {
                    objectTypeId = ObjectTypeId.GRAPE;
                }
                WinePreferenceAdapter.WinePreference winePreference = (WinePreferenceAdapter.WinePreference) winePreferenceAdapter.preferencesByType.get(objectTypeId);
                // This static flag is cleared before every launch and stays false for later opens
                // of the preference screen.
                UserPreferenceActivity.tipsEnabled = false;
                Intent intent6 = new Intent(winePreferenceAdapter.activity, UserPreferenceActivity.class);
                intent6.putExtra("object_type", winePreference.type);
                intent6.putExtra("fragment_type", winePreferenceAdapter.listener);
                winePreferenceAdapter.activity.startActivity(intent6);
                // Sign-up analytics are sent after the preference screen is started, with country,
                // club id, header text and the action.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Country", UserSession.getCountry4(), "Club ID", winePreferenceAdapter.userId, "Type", "Signup", "Page", winePreferenceAdapter.headerText, "Action", "Open preferences");
                break;
            }
            case 21:
                GrapeListAdapter grapeListAdapter = (GrapeListAdapter) target;
                Grape grape = (Grape) payload;
                grapeListAdapter.getClass();
                Intent intent7 = new Intent(grapeListAdapter.context, GrapePageDetailActivity.class);
                // The grape's id is passed as "object_id" to the grape page, using the same key as
                // the region page above.
                intent7.putExtra("object_id", grape.getId());
                grapeListAdapter.context.startActivity(intent7);
                break;
            case 23: {
                QuizActivity quizActivity = (QuizActivity) target;
                Adventure adventure = (Adventure) payload;
                // Proceed and progress are hidden first; each branch below shows again only what
                // its state calls for.
                quizActivity.proceedButton.setVisibility(View.GONE);
                quizActivity.progressIndicator.setVisibility(View.GONE);
                int i3 = quizActivity.currentIndex;
                // An index outside the question range means every question is done, so the results
                // screen is shown at the position one past the last question.
                if (i3 < 0 || i3 >= quizActivity.questions.length) {
                    quizActivity.headerText.setText("");
                    quizActivity.scrollToQuestion(quizActivity.questions.length);
                    quizActivity.doneButton.setVisibility(View.VISIBLE);
                    quizActivity.progressIndicator.setVisibility(View.VISIBLE);
                    // The locked flag makes sure progress is applied once: the first click with
                    // enough correct answers locks, dates the challenge, applies progress and sets
                    // the percentage from the adventure.
                    if (!quizActivity.locked && quizActivity.countCorrectAnswers() >= quizActivity.challenge.answersRequired) {
                        quizActivity.locked = true;
                        UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(quizActivity.adventureId);
                        Challenge challenge = quizActivity.challenge;
                        challenge.completedDate = new Date();
                        AdventureManager.applyProgress(userAdventure, new ProgressBackend(challenge.id));
                        quizActivity.progressIndicator.setPercentage(adventure.completedProgress);
                        // ActionRunnable kind 3 is posted to the root container, so it runs on the
                        // UI thread after the current click finishes.
                        quizActivity.rootContainer.post(new ActionRunnable(quizActivity, 3));
                        break;
                    }
                } else {
                    quizActivity.scrollToQuestion(i3);
                    // The header counts from one; with index 2 of 5 questions it shows 3 of 5.
                    quizActivity.headerText.setText(quizActivity.getString(com.soltator.wine_adventure.R.string.x_of_y, Integer.valueOf(quizActivity.currentIndex + 1), Integer.valueOf(quizActivity.questions.length)));
                    // An answered question shows proceed and advances the index, so the next click
                    // moves on; an unanswered one keeps the index and leaves proceed hidden.
                    if (quizActivity.answers.containsKey(quizActivity.questions[quizActivity.currentIndex])) {
                        quizActivity.proceedButton.setVisibility(View.VISIBLE);
                        quizActivity.currentIndex++;
                        break;
                    }
                }
                break;
            }
            case 24: {
                TakeQuizBinder takeQuizBinder = (TakeQuizBinder) target;
                TakeQuizBand takeQuizBand = (TakeQuizBand) payload;
                int DEFAULT_VALUE2 = TakeQuizBinder.DEFAULT_VALUE;
                takeQuizBinder.getClass();
                // The quiz starts with the band's adventure id, challenge and chapter id as its
                // three argument extras.
                Intent intent8 = new Intent(takeQuizBinder.context, QuizActivity.class);
                intent8.putExtra("ARG_ADVENTURE_ID", takeQuizBand.adventureId);
                intent8.putExtra("ARG_CHALLENGE", takeQuizBand.challenge);
                intent8.putExtra("ARG_CHAPTER_ID", takeQuizBand.chapterId);
                takeQuizBinder.context.startActivity(intent8);
                // The take-quiz action is tracked after the quiz activity is started.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "take_quiz", "adventure_id", takeQuizBand.adventureId, "chapter_id", takeQuizBand.chapterId);
                break;
            }
            case 25:
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) target;
                Review review = (Review) payload;
                ((CheckBox) reviewViewHolder.binding.listBinding.button).isChecked();
                // The review action is passed to requireLogin as a ShowcaseClickListener of kind 1
                // that carries the holder, the clicked view and the review.
                LoginGate.requireLogin(reviewViewHolder.activity, new ShowcaseClickListener(1, reviewViewHolder, view, review));
                break;
            default:
                // Kind 0, kind 22, negative kinds and kinds above 25 all come here and need these
                // two adapter types.
                ShowAllAdapter showAllAdapter = (ShowAllAdapter) target;
                CappedSectionAdapter sectionAdapter2 = (CappedSectionAdapter) payload;
                // getAndSet makes the first "show all" click remove the show-all row only once.
                if (showAllAdapter.showAllEnabled.getAndSet(false)) {
                    showAllAdapter.notifyItemRemovedAt(0);
                }
                // The section is switched to show every row before the insert is reported, so the
                // adapter's count already covers the new rows.
                sectionAdapter2.showAll = true;
                // The first three rows are already visible, so the rest are inserted from position
                // 3; a full count of 10 inserts 7 rows.
                sectionAdapter2.notifyRangeInserted(3, sectionAdapter2.getFullCount() - 3);
                break;
        }
    }
}
