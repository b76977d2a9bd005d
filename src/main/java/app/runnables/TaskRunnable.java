/*
 * Bundles one deferred action per integer type. run() casts the two untyped slots to the classes
 * that type expects, then does a single step such as filtering a search, toggling views, loading
 * an image through Picasso, following a redirect or sending a preference form. A wrong pairing of
 * type and objects fails with ClassCastException only when run. Some types chain: 21 makes a
 * blocking REST call and posts type 22 with the result, 18 posts a DispatchRunnable, and the
 * default branch reposts itself every 2000 ms. Types with no case of their own, including 26, fall
 * to the default branch.
 */
package app.runnables;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import common.DateFormats;

import com.facebook.R;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.util.Timer;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.ImageLoadListener;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;

import app.adapters.ExploreResultsAdapter;
import app.adapters.ViewUpdateCallback;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.dispatch2.CancelHandler;
import app.dispatch3.DispatchRunnable;
import app.listeners.SelectShippingDestinationActivity2;
import app.listeners.TranslationActivity2;
import app.market.holders.WineCardViewHolder;
import navigation.NavigationPopup;
import app.network3.UserSession;
import app.profile.WineListFragment2;
import app.ui.SearchPagerAdapter;
import app.util2.CartManager;
import app.util2.PriceAvailabilityHelper;
import app.util2.TopListSync;
import app.util2.VintageUtils;
import app.views.binding.ReviewListBinding;
import app.wine.attributes.WineColor;
import adventure.ProfileAdventureAdapter;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import androidx.core.view.ViewCompat;




import com.google.android.gms.tasks.TaskCompletionSource;

import market.bands.SuperCardAdapter;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import retrofit2.Response;

/**
 * Runs one of several small deferred actions, chosen by {@code type}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Receiver of the action, whose class depends on type, for example a BaseWineListActivity for
     * 6 or a WineCardViewHolder for 22.
     */
    public final Object target;
    /**
     * Payload paired with target and cast per type: a query String for 6 and 10, a Map for 19, an
     * Object[] for 23, a ViewAnimator for the default branch.
     */
    public final Object argument;
    /**
     * Selects the switch branch in run(); it is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int type;

    /**
     * Parameter order is type, target, argument, matching the chained instances built inside
     * run(), such as new TaskRunnable(22, holder, body).
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Objects are cast only inside each case, so nothing is checked until run() executes, and
        // a mismatched object throws ClassCastException here rather than at construction.
        switch (this.type) {
            case 1:
                CancelHandler cancelHandler = (CancelHandler) this.target;
                cancelHandler.getClass();
                Collections.emptyList();
                throw null;
            // Stores the query on both the activity and its list fragment before filtering, so
            // both hold the same text the adapter's filter receives.
            case 6:
                BaseWineListActivity baseWineListActivity = (BaseWineListActivity) this.target;
                String str = (String) this.argument;
                baseWineListActivity.query = str;
                WineListFragment2 wineListFragment2 = baseWineListActivity.wineListFragment;
                wineListFragment2.searchQuery = str;
                wineListFragment2.adapter.filter.filter(str);
                return;
            // Handles an email check result by showing its suggestion message as the error and
            // re-enabling the next menu item.
            case 7:
                CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) this.target;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) this.argument;
                int accountState = CreateNewAccountActivity.DEFAULT_STATE;
                createNewAccountActivity.getClass();
                createNewAccountActivity.showErrorMessage(emailValidityCheckModel.suggestionModel.message);
                createNewAccountActivity.nextMenuItem.setEnabled(true);
                return;
            case 8:
                ReviewListBinding reviewListBinding = (ReviewListBinding) this.target;
                Activity activity = (EditorNoteActivity) this.argument;
                int sheetState = EditorNoteActivity.DEFAULT_SHEET_STATE;
                // These Kotlin null checks throw before any view is touched if either captured
                // value is null.
                Intrinsics.checkNotNull(reviewListBinding, "$this_run");
                Intrinsics.checkNotNull(activity, "this$0");
                // The binding's bottom view must be a Toolbar; its elevation is set to zero and
                // the status bar color is replaced from a color resource.
                Toolbar toolbar = (Toolbar) reviewListBinding.bottomView;
                ViewCompat.setElevation(toolbar, 0.0F);
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, 17170445));
                return;
            case 9:
                PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) this.target;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.argument;
                Intrinsics.checkNotNull(postUserStoryActivity, "this$0");
                Intrinsics.checkNotNull(bottomSheetBehavior, "$bottomSheetBehavior");
                // The sheet state changes only when the review note wraps past two lines; a
                // three-line note sets state 3, while two lines or fewer leave the sheet as it is.
                if (postUserStoryActivity.getBinderView().reviewNote.getLineCount() > 2) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 10:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
                String str2 = (String) this.argument;
                // Paging and tabs are re-enabled even when there is no pager adapter; the query
                // goes only to the fragment of the currently shown page.
                searchWineActivity.viewPager.setPagingEnabled(true);
                searchWineActivity.tabLayout.setEnabled(true);
                SearchPagerAdapter searchPagerAdapter = searchWineActivity.pagerAdapter;
                if (searchPagerAdapter != null) {
                    searchPagerAdapter.getFragment(searchWineActivity.viewPager.getCurrentItem()).onQueryTextChange(str2);
                    return;
                }
                return;
            case 11:
                SelectShippingDestinationActivity2 selectShippingDestinationActivity2 = (SelectShippingDestinationActivity2) this.target;
                SelectShippingDestinationActivity2.StateListAdapter stateListAdapter = (SelectShippingDestinationActivity2.StateListAdapter) this.argument;
                // Assigns the same list object, not a copy, so the adapter shows the full state
                // list and later changes to allStates reach it too; notifyDataSetChanged redraws
                // every row.
                stateListAdapter.states = selectShippingDestinationActivity2.allStates;
                stateListAdapter.notifyDataSetChanged();
                return;
            case 12:
                SendgridActivity sendgridActivity = (SendgridActivity) this.target;
                Intent intent2 = (Intent) this.argument;
                int sendgridState = SendgridActivity.DEFAULT_VALUE;
                sendgridActivity.getClass();
                // Declared outside the try so the finally block can disconnect it on both the
                // success and failure paths.
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(intent2.getDataString()).openConnection();
                    // With redirects off, the response keeps its Location header instead of being
                    // followed, so the link's redirect target can be read; getHeaderField performs
                    // the request.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    // A missing Location header makes new URL(null) throw, which lands in the
                    // catch and just finishes the activity.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new URL(httpURLConnection.getHeaderField("Location")).toString()));
                    // Restricting the intent to this app's package makes the redirect target open
                    // inside this app rather than in another one.
                    intent.setPackage(sendgridActivity.getPackageName());
                    sendgridActivity.startActivity(intent);
                    sendgridActivity.finish();
                    return;
                } catch (Exception e2) {
                    sendgridActivity.finish();
                    return;
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            case 13:
                TranslationActivity2 translationActivity2 = (TranslationActivity2) this.target;
                String str3 = (String) this.argument;
                int translationIndex = TranslationActivity2.DEFAULT_INDEX;
                translationActivity2.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                translationActivity2.translatedText.setText(str3);
                // Falls back to English when the source-language extra is missing or empty; an
                // extra of fr yields new Locale("fr"), whose display language is named in the
                // device's default locale.
                String stringExtra = translationActivity2.getIntent().getStringExtra("BUNDLE_KEY_FROM");
                if (TextUtils.isEmpty(stringExtra)) {
                    stringExtra = Locale.ENGLISH.getLanguage();
                }
                // The resolved language name is inserted into the translated-from string resource
                // with String.format.
                translationActivity2.sourceLanguageText.setText(String.format(translationActivity2.getResources().getString(soltator.web.app.R.string.translated_from_language_by), new Locale(stringExtra).getDisplayLanguage()));
                return;
            case 14:
                UnmatchedPreviewActivity unmatchedPreviewActivity = (UnmatchedPreviewActivity) this.target;
                Uri uri = (Uri) this.argument;
                int previewMode = UnmatchedPreviewActivity.DEFAULT_MODE;
                unmatchedPreviewActivity.getClass();
                // Loads the picked image into userImage with PicassoHelper's corner
                // transformation; the ImageLoadListener gets the activity and uri to act on the
                // load outcome.
                RequestCreator previewRequest = Picasso.get().load(uri);
                Transformation cornerTransformation = PicassoHelper.transformationCornerRadiusFive;
                previewRequest.transform(cornerTransformation);
                previewRequest.into(unmatchedPreviewActivity.userImage, new ImageLoadListener(unmatchedPreviewActivity, uri));
                return;
            case 16:
                PriceAvailabilityHelper.PriceAvailabilityCallback priceAvailabilityCallback = (PriceAvailabilityHelper.PriceAvailabilityCallback) this.target;
                PriceAvailabilityResponse priceAvailabilityResponse = (PriceAvailabilityResponse) this.argument;
                Handler handler = PriceAvailabilityHelper.mainHandler;
                // Relays the price response to the caller's callback unchanged.
                priceAvailabilityCallback.onPriceAvailability(priceAvailabilityResponse);
                return;
            case 17:
                CartManager.AddressCallback addressCallback = (CartManager.AddressCallback) this.target;
                String str4 = (String) this.argument;
                ArrayList<CartBackend> arrayList = CartManager.carts;
                // Relays the error text to the address callback unchanged.
                addressCallback.onError(str4);
                return;
            case 18:
                StylePageDetailActivity topListsCallback = (StylePageDetailActivity) this.target;
                List list = (List) this.argument;
                topListsCallback.getClass();
                // Saving must come first, because the id query below reads those rows back from
                // the local database and so returns stored entities rather than the backend
                // objects.
                TopListSync.saveTopLists(list);
                // Collects each backend top list's id, in list order, to build an IN condition.
                ArrayList arrayList2 = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((TopListBackend) it.next()).getId());
                }
                QueryBuilder queryBuilder = DatabaseHelper.getTopListDao().queryBuilder();
                Property idProperty = TopListDao.Properties.Id;
                idProperty.getClass();
                WhereCondition idCondition = idProperty.in(arrayList2.toArray());
                WhereCondition[] moreConditions = new WhereCondition[0];
                // One IN condition plus an empty array of extra conditions, so only rows whose id
                // was in the received list are returned.
                queryBuilder.where(idCondition, moreConditions);
                List topLists = queryBuilder.list();
                // Shuffling gives a new display order on each run before the result is posted as
                // DispatchRunnable type 25 on the UI thread.
                Collections.shuffle(topLists);
                topListsCallback.runOnUiThread(new DispatchRunnable(25, topListsCallback, topLists));
                return;
            case 19:
                TasteProfileQuestionnaireActivity tasteProfileQuestionnaireActivity = (TasteProfileQuestionnaireActivity) this.target;
                Map map = (Map) this.argument;
                int noValue = TasteProfileQuestionnaireActivity.NO_VALUE;
                tasteProfileQuestionnaireActivity.getClass();
                // Builds one preference entry per map entry from the color's wine type number and
                // its weight; a map with two colors gives two entries. Values must be Float or the
                // unboxing cast throws.
                WinePreferenceForm winePreferenceForm = new WinePreferenceForm();
                winePreferenceForm.wineTypes = new ArrayList<>();
                Iterator it2 = map.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    winePreferenceForm.wineTypes.add(new UserWinePreferenceBasicBackend(((WineColor) entry.getKey()).wineType.number(), ((Float) entry.getValue()).floatValue()));
                }
                // Sends the form for the current user id asynchronously through enqueue, with a
                // DateFormats instance as the callback.
                tasteProfileQuestionnaireActivity.soltatorGoRestInterface.createWinePreference(CoreApplication.getUserId(), winePreferenceForm).enqueue(new DateFormats());
                return;
            case 20:
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2 = (WineClubSubscriptionManagementActivity2) this.target;
                PaymentMethodCreateParams paymentMethodCreateParams = (PaymentMethodCreateParams) this.argument;
                // Passes the new payment method to the Stripe wrapper with the client secret held
                // on the payment object, which must already be set.
                wineClubSubscriptionManagementActivity2.stripeWrapper.confirmSetup(paymentMethodCreateParams, wineClubSubscriptionManagementActivity2.payment.clientSecret);
                return;
            case 21:
                ExploreResultsAdapter exploreResultsAdapter = (ExploreResultsAdapter) this.target;
                WineCardViewHolder wineCardViewHolder = (WineCardViewHolder) this.argument;
                int firstPosition = ExploreResultsAdapter.FIRST_POSITION;
                exploreResultsAdapter.getClass();
                // Country defaults to an empty string and state to null; with no country the
                // branch returns without any request.
                String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String stateCode = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), exploreResultsAdapter.activity.getResources());
                if (!TextUtils.isEmpty(string)) {
                    try {
                        UserSession.getInstance().getClass();
                        // execute() is Retrofit's synchronous call, so it blocks the running
                        // thread until the response arrives; the country string fills the first
                        // two parameters.
                        Response<CountryManager> response = UserSession.getRestInterface().getCountryManager(string, string, stateCode).execute();
                        // Proceeds only when the response succeeded, has a body, and that body's
                        // user has a non-null alias; every other outcome, IOException included,
                        // ends silently.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            User user = response.body().user;
                            if (user != null && user.getAlias() != null) {
                                // Skips the UI update if the activity is finishing; otherwise
                                // hands the body to type 22 on the UI thread.
                                if (!exploreResultsAdapter.activity.isFinishing()) {
                                    exploreResultsAdapter.activity.runOnUiThread(new TaskRunnable(22, wineCardViewHolder, response.body()));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (IOException e3) {
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                WineCardViewHolder wineCardViewHolder2 = (WineCardViewHolder) this.target;
                CountryManager countryManager = (CountryManager) this.argument;
                int explorePosition = ExploreResultsAdapter.FIRST_POSITION;
                // countryManager.user is non-null here because case 21 posts this type only after
                // checking it.
                wineCardViewHolder2.wineEditor.setText(countryManager.user.getAlias());
                WineImageBackend image = countryManager.user.image;
                // The profile image is loaded only when a large variation exists; otherwise the
                // image view keeps its previous visibility.
                if (image != null && VintageUtils.getLargeVariationUri(image.variations) != null) {
                    RequestCreator profileRequest = Picasso.get().load(VintageUtils.getLargeVariationUri(countryManager.user.image.variations));
                    profileRequest.fit();
                    androidx.recyclerview.widget.f_2.useUserPlaceholder(profileRequest);
                    Transformation profileTransformation = PicassoHelper.profileImageTransformation;
                    profileRequest.transform(profileTransformation);
                    // Shows the user placeholder if loading fails.
                    profileRequest.error(PicassoHelper.getUserPlaceholderImage());
                    profileRequest.into(wineCardViewHolder2.profileImage, null);
                    wineCardViewHolder2.profileImage.setVisibility(View.VISIBLE);
                }
                // The editor group is shown and the alias and rating views hidden whether or not
                // an image was loaded.
                AnimationUtils.showView(wineCardViewHolder2.wineEditorGroup);
                wineCardViewHolder2.alias.setVisibility(View.GONE);
                wineCardViewHolder2.reviewRating.setVisibility(View.GONE);
                return;
            case 23:
                ViewUpdateCallback viewUpdateCallback = (ViewUpdateCallback) this.target;
                Object[] objArr = (Object[]) this.argument;
                viewUpdateCallback.getClass();
                // Only the first element is used; an empty array leaves the adapter untouched.
                // Inserting at 0, notifying that one insertion and scrolling to 0 puts the new
                // section at the top.
                if (objArr.length > 0) {
                    viewUpdateCallback.adapter.addSection(0, HomeCardType.TAKE_OVER_EXPLORE, objArr[0]);
                    viewUpdateCallback.adapter.notifyItemInserted(0);
                    viewUpdateCallback.adapter.recyclerView.smoothScrollToPosition(0);
                    return;
                }
                return;
            case 24:
                VintageBackend vintageBackend = (VintageBackend) this.target;
                ImageView imageView = (ImageView) this.argument;
                Pattern pattern = SuperCardAdapter.blankLinePattern;
                // Loads the vintage label with a placeholder while loading, no fade-in, fitted and
                // centered inside the view's bounds, then the white border transformation.
                RequestCreator labelRequest = Picasso.get().load(VintageUtils.getBackendLabelUri(vintageBackend));
                labelRequest.placeholder(com.soltator.marketsection.R.drawable.thumbnail_placeholder);
                labelRequest.noFade();
                labelRequest.fit();
                labelRequest.centerInside();
                Transformation whiteBorderTransformation = PicassoHelper.whiteBorderTransformation;
                labelRequest.transform(whiteBorderTransformation);
                labelRequest.into(imageView, null);
                return;
            case 25:
                NavigationPopup navigationPopup = (NavigationPopup) this.target;
                View view = (View) this.argument;
                int popupState = NavigationPopup.DEFAULT_STATE;
                // Both null checks run before showing, so a null popup or view throws instead of
                // displaying.
                Intrinsics.checkNotNull(navigationPopup, "this$0");
                Intrinsics.checkNotNull(view, "$view");
                // Shows the popup relative to the given view with gravity 0 and zero x and y
                // offsets.
                navigationPopup.showAtLocation(view, 0, 0, 0);
                return;
            default:
                // Also reached by every type without its own case, including 26, so target must be
                // a ProfileAdventureAdapter and argument a ViewAnimator.
                ProfileAdventureAdapter profileAdventureAdapter = (ProfileAdventureAdapter) this.target;
                ViewAnimator viewAnimator = (ViewAnimator) this.argument;
                profileAdventureAdapter.getClass();
                viewAnimator.showNext();
                // Reposts itself as type 26, which lands back in this branch, so the animator
                // advances one child every 2000 ms, wrapping after its last child, for as long as
                // the view runs posted work.
                viewAnimator.postDelayed(new TaskRunnable(26, profileAdventureAdapter, viewAnimator), 2000);
                return;
        }
    }
}
