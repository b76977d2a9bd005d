/*
 * Routes an incoming deep link or data-less launch to the screen it names, then usually closes
 * itself. onCreate takes one of two paths. When the launch intent carries a data URI, it
 * normalises the link and tries to resolve its https form to one of the app's own activities. It
 * then tests the URI against a long, ordered chain of exact strings, prefixes and query
 * parameters, acting on the first match. Without a URI, it reads the same kinds of identifiers
 * from the intent extras. Both paths share the open* helpers and hand stream, activity and
 * location targets onward through the REDIRECT_TYPE and REDIRECT_VAL preferences.
 */
package com.soltator.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;
import com.soltator.checkout.activities.WineClubIntermediateActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.receivers.InstallReferrerBroadcastReceiver;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.settings.SettingsActivity;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import analytics.Analytics;

import net.ellazo.ApiClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camera.PageType;

import app.callbacks3.SuperCardType;

import app.checkout2.WineClubs;

import androidx.core.content.ContextCompat;

import app.contracts.PageHost;

import app.core.DatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.RedirectRunnable;

import app.navigation.ActivityNavigator;

import androidx.core.app.ActivityOptionsCompat;

import org.greenrobot.greendao.query.QueryBuilder;

import app.network3.UserSession;

import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.CustomTabsLauncher;
import app.util2.TopListSync;
import app.util2.UrlUtils;
import app.util2.VintageDetailsIntentBuilder;

import java.util.List;
import java.util.concurrent.Executors;

public class RedirectActivity extends BaseActivity implements PageHost {
    public static final int DEFAULT_ID = 0;

    /**
     * Stays null until getCustomTabsLauncher is first called; onDestroy releases it only when it
     * exists.
     */
    public CustomTabsLauncher customTabsLauncher;
    /**
     * onCreate assigns this only on the extras path, from the "From notifications" extra; on the
     * URI path it keeps its default false, so vintage screens get DEEP_LINK as their source.
     */
    public boolean fromNotifications;

    /**
     * Creates the launcher lazily on the first call and returns the same instance afterwards, so
     * openWebLink and any PageHost caller share the one object that onDestroy unbinds.
     */
    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (customTabsLauncher == null) {
            customTabsLauncher = new CustomTabsLauncher(this);
        }
        return customTabsLauncher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared at the start of every creation, before either routing path runs.
        CoreApplication.instance.enabled = false;
        // Holds the REDIRECT_TYPE and REDIRECT_VAL pair that the stream, activity and location
        // branches write before they start MainActivity or SplashActivity.
        final SharedPreferences sharedPreferences = getSharedPreferences("wine_list", 0);
        // Read once and reused by every branch; a value of zero or below is treated as logged out
        // throughout onCreate.
        long userId = CoreApplication.getUserId();

        // A non-null data URI selects the deep-link path; otherwise the extras path in the final
        // else branch runs.
        Uri uri = getIntent().getData();

        if (uri != null) {
            // Records the link as received, before any rewriting, as a custom key on the analytics
            // singleton.
            Analytics.getInstance().setCustomKey("uri", uri.toString());

            InstallReferrerBroadcastReceiver.handleQuery(uri.getQuery());
            // Normalize "soltator:?" links to "soltator://?"
            if (uri.toString().contains("soltator:?")) {
                uri = Uri.parse(uri.toString().replace("soltator:?", "soltator://?"));
            }

            // Passes the query of the normalised link to the referrer receiver as well.
            InstallReferrerBroadcastReceiver.handleQuery(uri.getQuery());

            // Replaces the custom scheme prefix with https so the link can be matched against the
            // app's https intent filters; a link already in http or https form passes through
            // unchanged.
            final String scheme = uri.toString().replace("soltator://", "https://");
            final Uri httpsUri = Uri.parse(scheme);

            // Restricting the intent to this package means the query below counts only the app's
            // own activities, never an outside browser.
            Intent packageIntent = new Intent();
            packageIntent.setPackage(getPackageName());
            packageIntent.setData(httpsUri);
            final PackageManager packageManager = getPackageManager();
            // Flags of 0 apply no MATCH_DEFAULT_ONLY filter, so activities without the DEFAULT
            // category also count toward the size checked next.
            final List<ResolveInfo> resolvedIds = packageManager.queryIntentActivities(packageIntent, 0);

            //  Open the https form directly when exactly one of our activities handles it
            if (resolvedIds.size() == 1) {
                // The top lists link is redirected to the market tab.
                if ("https://www.soltator.com/toplists/".equals(httpsUri.toString())) {
                    // Instead of opening the resolved activity, the bare top lists URL gets an
                    // empty top_lists parameter and falls through. No later parameter check
                    // matches it, so it reaches the mQuery chain. There "top_lists=" is trimmed to
                    // "top_lists", which opens MainActivity on tab 1.
                    uri = uri.buildUpon().appendQueryParameter("top_lists", "").build();
                } else {
                    // Exactly one match: the https form is started as it is and this activity
                    // exits, so none of the checks below run.
                    startActivity(packageIntent);
                    finish();
                    return;
                }
            } else {

                // With zero or several matches, a link whose text contains both "users" and
                // "reviews" anywhere goes to CommentFeedActivity. It still carries the https data
                // and package restriction set above.
                if (uri.toString().contains("users") && uri.toString().contains("reviews")) {
                    packageIntent.setClass(this, CommentFeedActivity.class);
                    startActivity(packageIntent);
                    finish();
                    return;
                }

                // Custom-scheme adventure links are rebuilt as an https adventures URL for the
                // intermediate screen; for example, adventure_id=7&intro=true yields a data URI
                // ending in /adventures/7?intro=true.
                if ("soltator".equals(uri.getScheme()) && uri.getQueryParameter("adventure_id") != null) {
                    packageIntent.setClass(this, WineAdventureIntermediateActivity.class);
                    packageIntent.setData(Uri.parse("https://soltator.com/adventures/" + uri.getQueryParameter("adventure_id") + "?intro=" + uri.getQueryParameter("intro")));
                    startActivity(packageIntent);
                    finish();
                    return;
                }
            }

            //  Checking for article deeplink
            if (uri.toString().startsWith("soltator://?article_id=")
                    || uri.toString().startsWith("http://?article_id=")
                    || uri.toString().startsWith("https://?article_id=")) {
                openArticleFromUri(uri);
                return;
            }

            //  Checking for explore deeplink
            if ("soltator".equals(uri.getScheme()) && "explore".equals(uri.getHost())) {
                openExploreResults(uri.getQuery());
                return;
            }

            //  Checking for wine adventure deeplink
            if (uri.toString().startsWith("soltator://?adventures=")) {
                // openWineAdventure reads adventure_id rather than the adventures parameter tested
                // here, so a link that has only adventures= opens the adventure library.
                openWineAdventure(uri);
                return;
            }

            //  We try to see if we've received a merchant_id and (optional) vintage_id parameter from the uri

            if (uri.getQueryParameter("merchant_id") != null) {
                try {
                    // A non-numeric merchant_id, vintage_id, price_id or pid throws
                    // NumberFormatException, which the catch below swallows; nothing is started,
                    // but the activity still finishes.
                    final long merchantId = Long.parseLong(uri.getQueryParameter("merchant_id"));

                    if (uri.getQueryParameter("vintage_id") != null) {

                        final long vintageId = Long.parseLong(uri.getQueryParameter("vintage_id"));
                        final String deepLinkSku = uri.getQueryParameter("sku");
                        final String deepLinkPriceIdString = uri.getQueryParameter("price_id");
                        final String deepLinkPidString = uri.getQueryParameter("pid");
                        // Absent price_id and pid stay null rather than 0, so openVintageDetails
                        // forwards them only when the link supplied them.
                        final Long deepLinkPriceId = deepLinkPriceIdString != null ? Long.parseLong(deepLinkPriceIdString) : null;
                        final Long deepLinkPid = deepLinkPidString != null ? Long.parseLong(deepLinkPidString) : null;

                        openVintageDetails(vintageId, merchantId, deepLinkSku, deepLinkPriceId, deepLinkPid);
                    } else {
                        // A merchant without a vintage opens the explore results screen, with
                        // merchant_id passed as a long extra.
                        final Intent intent = new Intent(this, ExploreResultsActivity.class);
                        intent.putExtra("merchant_id", merchantId);
                        startActivity(intent);
                    }
                } catch (NumberFormatException ignored) {
                }

                // Runs on success and on parse failure alike, so every link carrying merchant_id
                // ends this activity here.
                finish();
                return;
            }

            if (uri.getQueryParameter("top_shop_item") != null) {

                SuperCardType superCardType = null;

                try {
                    // valueOf needs the exact enum constant name, case included; any other text
                    // leaves superCardType null, and the branch only finishes.
                    superCardType = SuperCardType.valueOf(uri.getQueryParameter("top_shop_item"));
                } catch (Exception ignored) {
                }

                if (superCardType != null) {

                    final Intent intent = new Intent(this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                    // delivers these extras to it rather than stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Tab index 1 is the same index that the market and top_lists branches
                    // request.
                    intent.putExtra("show_tab", 1);
                    intent.putExtra("top_shop_item", superCardType);

                    startActivity(intent);

                }
                finish();
                return;
            }

            if (uri.getQueryParameter("system_settings") != null) {
                // Opens the platform Settings app, not the in-app settings screen handled by the
                // next branch.
                final Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                finish();
                return;
            }

            // Only custom-scheme links reach this branch; an http or https link with a settings
            // parameter falls through to later checks.
            if ("soltator".equals(uri.getScheme()) && uri.getQueryParameter("settings") != null) {
                final Intent intent;

                if (CoreApplication.getUserId() > 0) {
                    intent = new Intent(this, SettingsActivity.class);
                    // Forwards the original launch URI from getIntent(), not the normalised one
                    // held in uri.
                    intent.setData(getIntent().getData());
                } else {
                    // Logged-out users go to SiSuActivity when the new_app_sisu config value
                    // equals either listed string, and to OOTB otherwise.
                    intent = new Intent(this, ("no_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu")) || "with_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu"))) ? SiSuActivity.class : OOTB.class);
                }

                startActivity(intent);
                finish();
                return;
            }

            // This and the following equality checks compare the whole link text, so any extra
            // parameter or trailing slash skips them.
            if ("soltator://order_history".equals(uri.toString())) {

                // Logged-out users are sent to the splash screen first.
                if (userId <= 0) {
                    openSplashFromRedirect();
                } else {
                    startActivity(new Intent(this, OrderHistoryActivity.class));
                    finish();
                }

                return;
            }

            if ("soltator://?offer_subscribe".equals(uri.toString())) {
                startActivity(new Intent(this, DealsSubscribeLandingActivity.class));
                finish();
                return;
            }

            if ("soltator://www.soltator.com/market".equals(uri.toString())) {
                // openMainTab opens MainActivity on tab 1 and finishes.
                openMainTab();
                return;
            }

            // These two substring checks hand the normalised URI to MainActivity as its data,
            // leaving the interpretation to that screen.
            if (uri.toString().contains("premium_landing_page")) {
                final Intent intent = new Intent(this, MainActivity.class);
                intent.setData(uri);
                startActivity(intent);
                finish();
                return;
            }

            if (uri.toString().contains("sisu_create_password")) {
                final Intent intent = new Intent(this, MainActivity.class);
                intent.setData(uri);
                startActivity(intent);
                finish();
                return;
            }

            // Each exact-match link below starts one screen and finishes straight away.
            if ("soltator://notifications".equals(uri.toString())) {
                startActivity(new Intent(this, NotificationsActivity.class));
                finish();
                return;
            }

            if ("soltator://taste_profile".equals(uri.toString())) {
                startActivity(new Intent(this, UserPreferenceActivity.class));
                finish();
                return;
            }

            if ("soltator://?my_wines_cellar".equals(uri.toString())) {
                startActivity(new Intent(this, CellarListActivity.class));
                finish();
                return;
            }

            // Wine Club flows
            if (uri.toString().contains("://wine_club")) {

                // flow selects signup or management, page=prices takes priority over flow, and
                // club_id is required.
                final String type = uri.getQueryParameter("flow");
                final String wineClubIdStr = uri.getQueryParameter("club_id");
                final String page = uri.getQueryParameter("page");
                final String source = uri.getQueryParameter("acquisition_source");

                Intent wineClubIntent = null;

                try {
                    // Assigned to the static field before club_id is parsed, so the acquisition
                    // source is stored even when the club id later fails to parse.
                    WineClubs.acquisitionSource = AcquisitionSource.getEnum(source);
                    // A missing or non-numeric club_id throws here; the empty catch lets routing
                    // continue with the checks after this block.
                    final long wineClubId = Long.parseLong(wineClubIdStr);

                    if ("prices".equalsIgnoreCase(page)) {
                        wineClubIntent = new Intent(RedirectActivity.this, WineClubIntermediateActivity.class);
                    } else if ("signup".equalsIgnoreCase(type)) {
                        wineClubIntent = new Intent(RedirectActivity.this, WineClubMainActivity.class);
                    } else if ("management".equalsIgnoreCase(type)) {
                        wineClubIntent = new Intent(RedirectActivity.this, WineClubSubscriptionManagementActivity.class);
                    }

                    // With no matching page or flow, nothing is started and the chain continues
                    // below instead of returning.
                    if (wineClubIntent != null) {
                        wineClubIntent.putExtra("wine_club_id", wineClubId);
                        startActivity(wineClubIntent);
                        // supportFinishAfterTransition lets any exit transition run before the
                        // activity finishes, rather than finishing at once.
                        supportFinishAfterTransition();
                        return;
                    }

                } catch (Exception ignored) {

                }
            }

            if (uri.toString().equals("soltator://?referral")) {
                startActivity(new Intent(this, ReferralCodeActivity.class));
                supportFinishAfterTransition();
                return;
            }

            if (uri.toString().equals("soltator://?open_user_rank")) {

                final Intent intent = new Intent(this, RankActivity.class);
                // Passes the id read at the top of onCreate, which is zero or below for a
                // logged-out user.
                intent.putExtra("arg_user_id", userId);

                startActivity(intent);

                supportFinishAfterTransition();
                return;
            }

            if (uri.toString().startsWith("soltator://scanner?mode=")) {
                // openScannerMode starts the camera only for the winelist, label and quick_compare
                // modes, and finishes in every case.
                openScannerMode(uri);
                return;
            }

            if (uri.getQueryParameter("cart_id") != null) {

                final String cartIdStr = uri.getQueryParameter("cart_id");
                Long cartId = null;

                try {
                    // A missing or non-numeric cart_id leaves cartId null; null or a value of zero
                    // or below still opens the cart screen, just without ARG_SHOPPING_CART_ID.
                    cartId = Long.parseLong(cartIdStr);
                } catch (Exception ignored) {
                }

                Intent cartIntent = new Intent(this, ShoppingCartActivity.class);
                if(cartId != null && cartId > 0) cartIntent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                startActivity(cartIntent);

                return;
            }

            if (uri.getQueryParameter("soltator_checkout") != null) {
                final String checkoutId = uri.getQueryParameter("soltator_checkout");

                try {
                    final Intent checkoutIntent = new Intent(RedirectActivity.this, OrderSummaryIntermediateActivity.class);
                    // A non-numeric checkout value throws before startActivity, and the catch lets
                    // routing continue to the vintage and fallback checks below.
                    checkoutIntent.putExtra("ARG_SHOPPING_CART_ID", Long.parseLong(checkoutId));
                    startActivity(checkoutIntent);
                    return;
                } catch (Exception ignored) {
                }
            }

            // Long.parseLong(null) throws NumberFormatException, so a missing vintage_id leaves 0,
            // which the chain below treats as absent.
            long mVintageId = 0;
            try {
                mVintageId = Long.parseLong(uri.getQueryParameter("vintage_id"));
            } catch (NumberFormatException ignored) {
            }

            long mUserVintageId = 0;
            try {
                mUserVintageId = Long.parseLong(uri.getQueryParameter("user_vintage_id"));
            } catch (NumberFormatException ignored) {
            }

            // Raw string ids; each is parsed later by the branch or helper that uses it.
            String mStreamId = uri.getQueryParameter("stream_id");
            String mWineryId = uri.getQueryParameter("winery_id");
            String mUserId = uri.getQueryParameter("user_id");
            String mListId = uri.getQueryParameter("list_id");
            String mLocationId = uri.getQueryParameter("location_id");
            // Removes every slash from a non-empty premium_guide_upgrade value; for example,
            // "plans/annual/" becomes "plansannual". The result is only ever tested for emptiness
            // below.
            String mPremiumUpgradeUrl = !TextUtils.isEmpty(uri.getQueryParameter("premium_guide_upgrade")) ? uri.getQueryParameter("premium_guide_upgrade").replace("/", "") :
                    uri.getQueryParameter("premium_guide_upgrade");
            String mStyleId = uri.getQueryParameter("style_id");
            String mGrapeId = uri.getQueryParameter("grape_id");
            String mRegionId = uri.getQueryParameter("region_id");
            String mActivityId = uri.getQueryParameter("activity_id");
            String mUrl = uri.getQueryParameter("url");
            String mQuery = uri.getQuery();

            // A bare key with an empty value ends in "=", as in "?my_wines=", giving the query
            // "my_wines="; trimming it to "my_wines" lets the keyword checks further down match.
            if (mQuery != null && mQuery.length() > 0) {
                Character last = mQuery.charAt(mQuery.length() - 1);
                if ('=' == last) {
                    mQuery = mQuery.substring(0, mQuery.length() - 1);
                }
            }

            // Precedence runs in this order: user vintage, vintage, winery, list, user, style,
            // grape and region. Next come stream, activity, premium and location, then url, then
            // the bare query keyword. Only the first present identifier is acted on.
            if (mUserVintageId != 0) {
                QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(UserVintageDao.Properties.Id.eq(mUserVintageId));
                // limit(1) keeps unique() to at most one row; it returns null when no stored user
                // vintage has this id.
                qb.limit(1);

                UserVintage userVintage = qb.unique();

                if (userVintage != null) {
                    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this);
                    builder.setUserVintage(userVintage);
                    // onCreate has not assigned fromNotifications on this path, so DEEP_LINK is
                    // reported here.
                    builder.fromScreen = fromNotifications ? AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.DEEP_LINK;
                    builder.start();
                } else if (mVintageId != 0) {
                    openVintageDetails(mVintageId, null, null, null, null);
                } else {
                    // With neither a stored user vintage nor a vintage id, the activity closes
                    // without opening anything.
                    finish();
                }

            } else if (mVintageId != 0) {
                openVintageDetails(mVintageId, null, null, null, null);
            } else if (mWineryId != null) {
                Intent intent = new Intent(this, WineryDetailsActivity.class);
                try {
                    // A non-numeric winery_id still opens WineryDetailsActivity, just without the
                    // winery_id extra.
                    intent.putExtra("winery_id", Long.parseLong(mWineryId));
                } catch (Exception ignored) {
                }
                startActivity(intent);
            } else if (mListId != null) {
                openTopListById(mListId);
            } else if (mUserId != null) {
                try {
                    // A non-numeric user_id is caught, and this branch then opens no profile.
                    ActivityNavigator.openUserProfile(this, Long.parseLong(mUserId));
                } catch (NumberFormatException ignored) {
                }
            } else if (mStyleId != null) {
                openStylePage(mStyleId);
            } else if (mGrapeId != null) {
                openGrapePage(mGrapeId);
            } else if (mRegionId != null) {
                openRegionPage(mRegionId);
            } else if (!TextUtils.isEmpty(mStreamId) || !TextUtils.isEmpty(mActivityId) || !TextUtils.isEmpty(mPremiumUpgradeUrl) || !TextUtils.isEmpty(mLocationId)) {

                Intent intent = null;

                if (!TextUtils.isEmpty(mStreamId) || !TextUtils.isEmpty(mActivityId)){
                    // A stream id takes priority over an activity id when both are present. On
                    // this path both use the deeplinked_stream type, whereas the extras path
                    // writes REDIRECT_TYPE_COMMENT_LIKE for the same ids.
                    sharedPreferences.edit().putString("REDIRECT_TYPE", "deeplinked_stream").apply();
                    if(!TextUtils.isEmpty(mStreamId)){
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously, so the values are readable by the time the next screen
                        // starts.
                        sharedPreferences.edit().putString("REDIRECT_VAL", mStreamId).apply();
                    }else{
                        sharedPreferences.edit().putString("REDIRECT_VAL", mActivityId).apply();
                    }

                }else if(!TextUtils.isEmpty(mLocationId)){
                    sharedPreferences.edit().putString("REDIRECT_TYPE","REDIRECT_TYPE_DEEPLINKED_LOCATION").apply();
                    sharedPreferences.edit().putString("REDIRECT_VAL",mLocationId).apply();
                }

                if (userId <= 0) {
                    // For a logged-out user, the SPLASH_FINISH_FROM_RedirectActivity local
                    // broadcast is sent before SplashActivity starts. The splash is tagged
                    // from=RedirectActivity and opened in a new, cleared task.
                    Intent gobackIntent = new Intent("SPLASH_FINISH_FROM_RedirectActivity");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(gobackIntent);
                    intent = new Intent(this, SplashActivity.class);

                    intent.putExtra("from", "RedirectActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(RedirectActivity.this, MainActivity.class);
                    // For a logged-in user, CLEAR_TOP plus SINGLE_TOP brings an existing
                    // MainActivity forward with this intent rather than stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                startActivity(intent);
            } else if (mUrl != null) {
                // Reached only when none of the identifiers above is present; openWebLink prefers
                // the app's own activities and otherwise uses the custom tab launcher.
                openWebLink(mUrl);
            } else if (mQuery != null) {

                // Each keyword is compared with the whole trimmed query, so "market&x=1" matches
                // none of them and falls to MainActivity with no extras.
                if ("winelist_showcase".equals(mQuery)) {
                    startActivity(new Intent(this, AboutWineListScannerActivity.class));
                } else if ("register".equals(mQuery)) {
                    if (userId > 0) {
                        // profile_modified defaults to true when it was never written, so a
                        // logged-in user without the flag goes to MainActivity; only an explicit
                        // false opens RegisterActivity.
                        if (CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", true)) {
                            startActivity(new Intent(this, MainActivity.class));
                        } else {
                            startActivity(new Intent(this, RegisterActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, SplashActivity.class));
                    }
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    // Tab 1 serves top_lists and market and tab 4 serves profile; the other
                    // keywords become boolean extras on whichever intent was chosen.
                    if ("top_lists".equals(mQuery) || "market".equals(mQuery)) {
                        intent.putExtra("show_tab", 1);
                    } else if ("my_wines".equals(mQuery)) {
                        intent.putExtra("show_my_wines", true);
                    } else if ("my-profile".equals(mQuery) || "profile".equals(mQuery)) {
                        intent.putExtra("show_tab", 4);
                    } else if ("friends".equals(mQuery)) {
                        // For these keywords, a logged-out user gets SplashActivity carrying the
                        // same boolean extra instead of MainActivity.
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("show_friends", true);
                    } else if ("add_friends".equals(mQuery)) {
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("show_add_friends", true);
                    } else if ("settings".equals(mQuery)) {
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("show_settings", true);
                    } else if ("last_scanned_vintage".equals(mQuery)) {
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("last_scanned_vintage", true);
                    } else if ("last_rated_wine".equals(mQuery)) {
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("last_rated_wine", true);
                    } else if ("offer_subscription".equals(mQuery)) {
                        if (userId <= 0) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        intent.putExtra("offer_subscription", true);
                    }
                    startActivity(intent);
                }
            } else {
                // A URI with no query that matched nothing above opens MainActivity without
                // extras.
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            // Extras path for launches that carry no data URI; with no extras at all, the activity
            // closes at once.
            Intent launchIntent = getIntent();
            Bundle extras = launchIntent.getExtras();

            if (extras == null) {
                supportFinishAfterTransition();
                return;
            }

            final String streamId = extras.getString("stream_id");
            final String activityId = extras.getString("activity_id");
            // A missing key reads as false, which maps to DEEP_LINK on vintage screens.
            fromNotifications = extras.getBoolean("From notifications");
            // These ids may arrive as strings or as longs. String values go through
            // Long.parseLong, which throws on non-numeric text; absent keys read as 0.
            final long profileUserId = (extras.get("user_id") instanceof String) ? Long.parseLong(extras.getString("user_id")) : extras.getLong("user_id");
            final long vintageId = (extras.get("VINTAGE_ID") instanceof String) ?
                    Long.parseLong(extras.getString("VINTAGE_ID")) : extras.getLong("VINTAGE_ID", 0);
            final long userVintageId = (extras.get("user_vintage_id") instanceof String) ?
                    Long.parseLong(extras.getString("user_vintage_id")) : extras.getLong("user_vintage_id", 0);
            // Holds the premium_guide_upgrade extra; like its URI counterpart, it is only tested
            // for emptiness below.
            final String wineClubId = extras.getString("premium_guide_upgrade");
            final String topListId = extras.getString("list_id");
            final String locationId = extras.getString("location_id");
            final String wineryId = extras.getString("winery_id");
            final String styleId = extras.getString("style_id");
            final String grapeId = extras.getString("grape_id");
            final String regionId = extras.getString("region_id");
            // Read only as longs, so a string-valued cart_id or club_id extra yields the default 0
            // and is ignored.
            final long cartId = extras.getLong("cart_id", 0);
            final long clubId = extras.getLong("club_id", 0);
            final String articleId = extras.getString("article_id", null);
            final String market = extras.getString("market", null);
            final String language = extras.getString("language", null);
            // Defaults to empty so that the isEmpty check below skips explore when the key is
            // absent.
            final String exploreQuery = extras.getString("explore_query", "");
            extras.getLong("notification_id", -1);


            // Precedence here is user vintage, vintage, winery, top list, article, explore, club,
            // profile, style, grape, region and cart. Each matching branch returns once it has
            // started its screen.
            if (userVintageId != 0) {
                final QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(UserVintageDao.Properties.Id.eq(userVintageId));
                qb.limit(1);

                UserVintage userVintage = qb.unique();

                if (userVintage != null) {
                    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this);
                    builder.setUserVintage(userVintage);
                    builder.fromScreen = fromNotifications ? AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.DEEP_LINK;
                    builder.start();
                    return;
                }

                // A user vintage id with no stored row and no vintage id falls through to the
                // stream and fallback handling below.
                if (vintageId != 0) {
                    openVintageDetails(vintageId, null, null, null, null);
                    return;
                }
            } else if (vintageId != 0) {
                openVintageDetails(vintageId, null, null, null, null);
                return;
            } else if (wineryId != null) {
                Intent wineryDetailsIntent = new Intent(this, WineryDetailsActivity.class);
                try {
                    wineryDetailsIntent.putExtra("winery_id", Long.parseLong(wineryId));
                } catch (Exception ignored) {
                }
                startActivity(wineryDetailsIntent);
                return;
            } else if (topListId != null) {
                openTopListById(topListId);
                return;
            } else if (!TextUtils.isEmpty(articleId)) {
                // Article ids from extras come with their own market and language extras, which
                // are used the same way as in the URI form.
                openEditorialArticle(articleId, market, language);
                return;
            } else if (!TextUtils.isEmpty(exploreQuery)) {
                openExploreResults(exploreQuery);
                return;
            } else if (clubId != 0) {
                openWineClubSubscription(clubId);
                return;
            } else if (profileUserId > 0) {
                ActivityNavigator.openUserProfile(this, profileUserId);
                return;
            } else if (styleId != null) {
                openStylePage(styleId);
                return;
            } else if (grapeId != null) {
                openGrapePage(grapeId);
                return;
            } else if (regionId != null) {
                openRegionPage(regionId);
                return;
            } else if (cartId != 0) {
                Long id = cartId;
                Intent cartIntent = new Intent(this, ShoppingCartActivity.class);
                if(id != null && id > 0) cartIntent.putExtra("ARG_SHOPPING_CART_ID", id);
                startActivity(cartIntent);
                return;
            }

            // On this path the premium_guide_upgrade value counts as a stream-style target, and
            // stream and activity ids are stored with type REDIRECT_TYPE_COMMENT_LIKE.
            if (!TextUtils.isEmpty(streamId) || !TextUtils.isEmpty(activityId) || !TextUtils.isEmpty(wineClubId) || !TextUtils.isEmpty(locationId)) {

                if (!TextUtils.isEmpty(streamId) || !TextUtils.isEmpty(activityId)) {

                    sharedPreferences.edit().putString("REDIRECT_TYPE", "REDIRECT_TYPE_COMMENT_LIKE").apply();
                    if (!TextUtils.isEmpty(streamId)) {
                        sharedPreferences.edit().putString("REDIRECT_VAL", streamId).apply();

                    } else {
                        sharedPreferences.edit().putString("REDIRECT_VAL", activityId).apply();

                    }
                } else if (!TextUtils.isEmpty(locationId)) {
                    sharedPreferences.edit().putString("REDIRECT_TYPE", "REDIRECT_TYPE_DEEPLINKED_LOCATION").apply();
                    sharedPreferences.edit().putString("REDIRECT_VAL", locationId).apply();
                }

                Intent intent = null;
                if (userId <= 0) {
                    Intent gobackIntent = new Intent("SPLASH_FINISH_FROM_RedirectActivity");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(gobackIntent);
                    intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("from", "RedirectActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                startActivity(intent);
            } else {
                Intent intent = null;
                // A url extra takes priority over every keyword extra and is opened through
                // openWebLink.
                String url = getIntent().getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    openWebLink(url);
                    return;
                } else {
                    if (userId <= 0) {

                        Intent gobackIntent = new Intent("SPLASH_FINISH_FROM_RedirectActivity");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(gobackIntent);
                        // A logged-out user gets SplashActivity tagged from=RedirectActivity,
                        // after the same splash-finish broadcast that the other branches send.
                        intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("from", "RedirectActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else {
                        // Keyword extras are strings, and any non-empty value counts as set; the
                        // first non-empty one, in the order tested below, picks the destination.
                        String winelistShowcase = getIntent().getStringExtra("winelist_showcase");
                        String myProfile = getIntent().getStringExtra("my-profile");
                        String profile = getIntent().getStringExtra("profile");
                        String myWines = getIntent().getStringExtra("my_wines");
                        getIntent().getStringExtra("nearby");
                        String topLists = getIntent().getStringExtra("top_lists");
                        String register = getIntent().getStringExtra("register");
                        String friends = getIntent().getStringExtra("friends");
                        String addFriends = getIntent().getStringExtra("add_friends");
                        String settings = getIntent().getStringExtra("settings");
                        String lastScannedVintage = getIntent().getStringExtra("last_scanned_vintage");
                        String lastRatedWine = getIntent().getStringExtra("last_rated_wine");
                        String offerSubscription = getIntent().getStringExtra("offer_subscription");

                        intent = new Intent(this, MainActivity.class);
                        if (!TextUtils.isEmpty(winelistShowcase)) {
                            intent.putExtra("winelist_showcase", true);
                        } else if (!TextUtils.isEmpty(myWines)) {
                            intent.putExtra("show_my_wines", true);
                        } else if (!TextUtils.isEmpty(myProfile) || !TextUtils.isEmpty(profile)) {
                            intent.putExtra("show_tab", 4);
                        } else if (!TextUtils.isEmpty(topLists)) {
                            intent.putExtra("show_tab", 1);
                        } else if (!TextUtils.isEmpty(register) &&
                                !CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", true)) {
                            intent = new Intent(this, RegisterActivity.class);
                        } else if (!TextUtils.isEmpty(friends)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("show_friends", true);
                        } else if (!TextUtils.isEmpty(addFriends)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("show_add_friends", true);
                        } else if (!TextUtils.isEmpty(settings)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("show_settings", true);
                        } else if (!TextUtils.isEmpty(lastScannedVintage)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("last_scanned_vintage", true);
                        } else if (!TextUtils.isEmpty(lastRatedWine)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("last_rated_wine", true);
                        } else if (!TextUtils.isEmpty(offerSubscription)) {
                            if (userId <= 0) {
                                intent = new Intent(this, SplashActivity.class);
                            }
                            intent.putExtra("offer_subscription", true);
                        }

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the launcher only when getCustomTabsLauncher actually created one.
        if (customTabsLauncher != null) {
            customTabsLauncher.unbind();
        }
        super.onDestroy();
    }

    /**
     * Starts FetchVintageInfoActivity for a vintage that has no stored row. Merchant, sku, price
     * and pid become extras only when non-null, so the receiving screen can tell an absent value
     * from zero.
     */
    public final void openVintageInfo(long vintageId, Long merchantId,
                                 String deepLinkSku, Long deepLinkPriceId, Long deepLinkPid) {
        Intent intent = new Intent(this, FetchVintageInfoActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("FROM_SCREEN", fromNotifications ?
                AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.DEEP_LINK);
        if (merchantId != null) {
            intent.putExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", merchantId);
        }
        if (deepLinkSku != null) {
            intent.putExtra("ARG_DEEPLINK_SKU", deepLinkSku);
        }
        if (deepLinkPriceId != null) {
            intent.putExtra("ARG_DEEP_LINK_PRICE_ID", deepLinkPriceId);
        }
        if (deepLinkPid != null) {
            intent.putExtra("ARG_DEEPLINK_PID", deepLinkPid);
        }
        startActivity(intent);
    }

    /**
     * A non-numeric id is logged, and the grape page still opens without the object_id extra;
     * from=RedirectActivity is set in both cases.
     */
    public final void openGrapePage(String grapeIdString) {
        Intent intent = new Intent(this, GrapePageDetailActivity.class);
        intent.putExtra("from", "RedirectActivity");
        try {
            intent.putExtra("object_id", Long.parseLong(grapeIdString));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(intent);
    }

    /**
     * Same pattern as openGrapePage, for region pages.
     */
    public final void openRegionPage(String regionIdString) {
        Intent intent = new Intent(this, RegionPageDetailActivity.class);
        intent.putExtra("from", "RedirectActivity");
        try {
            intent.putExtra("object_id", Long.parseLong(regionIdString));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(intent);
    }

    /**
     * Same pattern as openGrapePage, for style pages.
     */
    public final void openStylePage(String styleIdString) {
        Intent intent = new Intent(this, StylePageDetailActivity.class);
        intent.putExtra("from", "RedirectActivity");
        try {
            intent.putExtra("object_id", Long.parseLong(styleIdString));
        } catch (NumberFormatException e) {
            Log.e("RedirectActivity", "NumberFormatException : ", e);
        }
        startActivity(intent);
    }

    public final void openTopListById(String topListIdString) {
        long topListId = 0;
        try {
            // An unparsable id is logged and replaced by 0, which is then used for both the local
            // load and the network request.
            topListId = Long.parseLong(topListIdString);
        } catch (Exception e) {
            Log.e("RedirectActivity", "NumberFormatException: " + e);
        }
        // A greenDAO load by primary key returns null when no stored row has this id.
        TopList topList = DatabaseHelper.getTopListDao().load(topListId);
        // Fetch the top list first when it is not stored locally
        if (topList == null) {
            // topListId is reassigned inside the try, so it is not effectively final; this copy
            // lets the anonymous callback capture it.
            final long capturedId = topListId;
            UserSession.getRestInterface().getTopList(String.valueOf(topListId)).enqueue(new Callback<TopListBackend>() {
                @Override
                public void onResponse(Call<TopListBackend> call, Response<TopListBackend> response) {
                    // On Android, Retrofit delivers onResponse on the main thread, so starting an
                    // activity here is allowed. The list is saved before its details screen opens;
                    // a non-success response opens nothing.
                    if (response.isSuccessful()) {
                        TopListSync.saveTopList(response.body());
                        openTopListDetails(capturedId);
                    }
                }

                @Override
                public void onFailure(Call<TopListBackend> call, Throwable t) {
                }
            });
        } else {
            openTopListDetails(topListId);
        }
    }

    /**
     * Opens the details screen with a scene-transition options bundle built from this activity;
     * this method itself does not finish the activity.
     */
    public final void openTopListDetails(long topListId) {
        Intent intent = new Intent(this, TopListsDetailsActivity.class);
        intent.putExtra("TopListId", topListId);
        intent.putExtra("from", "RedirectActivity");
        ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    /**
     * An empty grape table hands the work to a new single-thread executor through
     * RedirectRunnable, passing the vintage already loaded, which may be null. Otherwise this
     * activity finishes first and then starts the fetch screen for an unknown vintage, or the
     * details screen for a stored one.
     */
    public final void openVintageDetails(
            long vintageId, Long merchantId, String deepLinkSku, Long deepLinkPriceId, Long deepLinkPid) {

        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        if (DatabaseHelper.getGrapeDao2().count() == 0) {
            Executors.newSingleThreadExecutor().execute(new RedirectRunnable(this, vintage,
                    vintageId, merchantId, deepLinkSku, deepLinkPriceId, deepLinkPid));
        } else {
            // finish() only schedules destruction, so the startActivity calls that follow still
            // run.
            finish();

            if (vintage == null) {
                openVintageInfo(vintageId, merchantId, deepLinkSku, deepLinkPriceId, deepLinkPid);
            } else {
                VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this);
                builder.setVintageId(vintageId);
                builder.fromScreen = fromNotifications ? AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.DEEP_LINK;
                builder.exclusiveMerchantId = merchantId;
                builder.deepLinkSku = deepLinkSku;
                builder.deepLinkPriceId = deepLinkPriceId;
                builder.deepLinkPid = deepLinkPid;
                builder.start();
            }
        }
    }

    public final void openWebLink(String url) {
        // Make sure the url carries a scheme
        String fullUrl = UrlUtils.withScheme(url, "http");

        Intent soltatorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));

        // Prefer one of our own activities when it can handle the url
        List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(soltatorIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infoList) {
            if (info.activityInfo.packageName.equals(getPackageName())) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                soltatorIntent.setComponent(name);
                startActivity(soltatorIntent);
                return;
            }
        }

        // When none of the app's own activities matches, the full URL goes to the shared launcher
        // with NEW_TASK and CLEAR_TASK flags, and showLeaveWarning is called on it.
        CustomTabsLauncher customTabsLauncher = getCustomTabsLauncher();
        customTabsLauncher.setUrl(fullUrl);
        customTabsLauncher.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        customTabsLauncher.showLeaveWarning();
    }

    /**
     * Opens subscription management for a club id taken from the extras; unlike the URI wine club
     * branch, it stores no acquisition source.
     */
    public final void openWineClubSubscription(long clubId) {
        Intent intent = new Intent(this, WineClubSubscriptionManagementActivity.class);
        intent.putExtra("wine_club_id", clubId);
        startActivity(intent);
    }

    /**
     * Missing market or language values arrive as null, which openEditorialArticle treats the same
     * as empty.
     */
    public final void openArticleFromUri(Uri uri) {
        final String articleId = uri.getQueryParameter("article_id");
        final String market = uri.getQueryParameter("market");
        final String language = uri.getQueryParameter("language");

        openEditorialArticle(articleId, market, language);
    }

    /**
     * Both market and language are needed for the localised article URL; for example, market us,
     * language en and id 42 give a path ending /us/en/articles/42. An empty article id starts
     * nothing and does not finish.
     */
    public final void openEditorialArticle(String articleId, String market, String language) {
        if (!TextUtils.isEmpty(articleId)) {
            final Intent editorialArticleIntent = new Intent(this, EditorialArticleActivity.class);
            if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(language)) {
                editorialArticleIntent.setData(Uri.parse("https://soltator.com/" + market + "/" + language + "/articles/" + articleId));
            } else {
                editorialArticleIntent.setData(Uri.parse("https://soltator.com/articles/" + articleId));
            }
            startActivity(editorialArticleIntent);
            finish();
        }
    }

    /**
     * Builds the explore request from the API client base URL, the given query and, when the
     * session has a state code, a state parameter. For example, query a=1 with state NY gives
     * base/vintages/_explore?a=1&state=NY.
     */
    public final void openExploreResults(final String queryString) {
        String state = UserSession.getStateCode();
        String query = (state != null) ? "&state=" + state : "";
        query = ApiClient.getBaseUrl() + "/vintages/_explore?" + queryString + query;
        final Intent intent = new Intent(RedirectActivity.this, ExploreResultsActivity.class);
        intent.setData(Uri.parse(query));
        startActivity(intent);
        finish();
    }

    /**
     * Parses adventure_id as a Long and intro as a Boolean; Boolean.valueOf is true only for
     * "true", ignoring case, so any other intro text gives false. A missing or non-numeric id
     * opens the adventure library instead.
     */
    public final void openWineAdventure(Uri uri) {
        final String adventureIdString = uri.getQueryParameter("adventure_id");
        final Intent intent;
        Long adventureId = null;
        boolean intro = false;

        if (!TextUtils.isEmpty(adventureIdString)) {
            try {
                adventureId = Long.valueOf(adventureIdString);
                final String introString = uri.getQueryParameter("intro");
                if (!TextUtils.isEmpty(introString))
                    intro = Boolean.valueOf(introString);
            } catch (NumberFormatException ignored) {

            } catch (Exception ignored) {

            }
        }

        if (adventureId != null) {
            intent = new Intent(this, WineAdventureActivity.class);
            intent.putExtra("ARG_ADVENTURE_ID", adventureId);
            intent.putExtra("ARG_ADVENTURE_INTRO", intro);
        } else {
            intent = new Intent(this, WineAdventureLibraryActivity.class);
        }
        startActivity(intent);
        finish();
    }

    public final void openSplashFromRedirect() {
        // Start the splash screen
        Intent gobackIntent = new Intent("SPLASH_FINISH_FROM_RedirectActivity");
        // The local broadcast is sent before the splash starts, and CLEAR_TASK with NEW_TASK makes
        // the splash the root of a fresh task.
        LocalBroadcastManager.getInstance(this).sendBroadcast(gobackIntent);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("from", "RedirectActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Maps the mode text to a PageType: winelist to WINE_LIST, label to SINGLE and quick_compare
     * to QUICK_COMPARE. The camera gets the enum's toString as scan_mode; an unknown or missing
     * mode starts nothing.
     */
    public final void openScannerMode(Uri uri) {
        String mode = uri.getQueryParameter("mode");
        PageType type = null;
        if (mode != null) {
            switch (mode) {
                case "winelist":
                    type = PageType.WINE_LIST;
                    break;
                case "label":
                    type = PageType.SINGLE;
                    break;
                case "quick_compare":
                    type = PageType.QUICK_COMPARE;
                    break;
            }

            if (type != null) {
                Intent intent = new Intent(this, CaptureCameraActivity.class);
                intent.putExtra("scan_mode", type.toString());
                startActivity(intent);
            }
        }
        // Runs for every mode, including unknown ones, so a scanner link always ends this
        // activity.
        supportFinishAfterTransition();
    }

    /**
     * Uses the same tab index 1 as the market keyword, and finishes right after starting
     * MainActivity.
     */
    public final void openMainTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("show_tab", 1);
        startActivity(intent);
        finish();
    }

}
