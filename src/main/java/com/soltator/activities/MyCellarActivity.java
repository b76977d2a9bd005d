/*
 * Shows one wine vintage in the user's cellar: a header describing the wine, above a list of its
 * cellar transactions, newest first. onCreate resolves a UserVintage and a Vintage from the intent
 * extras and the local database, and fills the header from them. It then loads the list from local
 * rows and queues a CellarSyncJob. Header buttons and list rows open MyCellarTransactionsActivity
 * for the add flow (request 2) or the drink flow (request 1). onActivityResult and the two
 * EventBus handlers refresh the shared userVintage, the count views and the list. onBackPressed
 * returns the bottle count and whether anything changed.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import app.ui.CellarHistoryAdapter;
import app.core.DatabaseHelper;
import app.cards.DateStyle;
import org.greenrobot.eventbus.Subscribe;
import app.events.IdPairHolder;
import app.events.CellarUpdatedEvent;
import app.jobs.CellarSyncJob;
import app.listeners.DialogCloseListener;
import app.locale2.LocaleProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.greendao.query.QueryBuilder;
import analytics.Analytics;
import app.util2.UrlUtils;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class MyCellarActivity extends BaseFragmentActivity implements View.OnClickListener
{
    /**
     * Passed as every drawable resource id to setCompoundDrawablesWithIntrinsicBounds, which
     * clears the region row's drawables.
     */
    public static final int DEFAULT_VALUE = 0;
    public final String tag = "MyCellarActivity";

    /**
     * Bottle count for this vintage, clamped to zero or more wherever it is set; it is returned to
     * the caller as the "cellar" extra.
     */
    public int cellarCount;
    public ListView listView;
    public LinearLayout headerView;
    public TextView drinkTextView, addTextView, quantityTextView, bottlesTextView, cellarCountTextView;
    public ProgressBar progressBar;
    /**
     * May stay null when the user has no row for this vintage; every later use checks for null
     * first.
     */
    public UserVintage userVintage;
    public Vintage vintage;
    /**
     * Set only when a child transaction screen returns RESULT_OK; it decides whether onBackPressed
     * reports RESULT_OK or RESULT_CANCELED.
     */
    public boolean hasChanges;
    /**
     * Zero means no label id was passed; openAddToCellar forwards it only when nonzero.
     */
    public long labelId;
    public CellarHistoryAdapter adapter;

    @Override public final void onFacebookLoginResult(final JSONObject jsonObject, final boolean userVisible)
    {
    }

    @Override public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app.analytics2.Analytics.track("Android - Wine Page - My Collection");

        setContentView(R.layout.my_collection_layout);

        final Bundle extras = getIntent().getExtras();
        // Without extras there is no vintage to show, so the screen closes at once.
        if (extras == null)
        {
            supportFinishAfterTransition();
            return;
        }

        // Defaults to 0 when absent. It can be replaced below by the vintage id of the user
        // vintage that was passed in.
        long vintageId = extras.getLong("VINTAGE_ID", 0);
        Analytics.getInstance().setCustomKey(vintageId, "vintageId");

        // A passed local user vintage id wins over VINTAGE_ID, because its own vintage id replaces
        // the one from the extras.
        if (extras.containsKey("LOCAL_USER_VINTAGE_ID"))
        {
            final long mens = extras.getLong("LOCAL_USER_VINTAGE_ID", 0);
            Analytics.getInstance().setCustomKey(mens, "ARG_LOCAL_USER_VINTAGE_ID");
            userVintage = DatabaseHelper.getUserVintageDao().load(mens);
            if (userVintage != null && userVintage.getVintage_id() != null)
            {
                vintageId = userVintage.getVintage_id();
            }
        }

        // Fallback lookup by vintage id, limited to one row: one with bottles first, else the
        // user's other row of it (wish-listed), so adding bottles does not make a second one.
        if (userVintage == null)
        {
            QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                          UserVintageDao.Properties.Vintage_id.eq(vintageId));
            builder.orderDesc(UserVintageDao.Properties.Cellar_count);
            builder.limit(1);
            userVintage = builder.unique();
        }

        // The rest of onCreate and every later handler dereference vintage, so a vintage missing
        // from the database ends the screen here.
        vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (vintage == null)
        {
            Log.e(tag, "no vintage");
            supportFinishAfterTransition();
            return;
        }

        if (extras.containsKey("local_label_id"))
        {
            labelId = extras.getLong("local_label_id", 0);
            Analytics.getInstance().setCustomKey(labelId, "ARG_LOCAL_LABEL_ID");
        }

        listView = findViewById(R.id.listView);
        final LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list as parent but not attached, so it gets list layout params;
        // addHeaderView attaches it further down.
        headerView = (LinearLayout) li.inflate(R.layout.my_collection_drink_add_section, listView, false);
        drinkTextView = headerView.findViewById(R.id.drink_textview);
        addTextView = headerView.findViewById(R.id.add_textview);
        quantityTextView = headerView.findViewById(R.id.quantity_textview);
        bottlesTextView = headerView.findViewById(R.id.bottles_textview);
        // The header layout is shared with list items, and the overflow menu is hidden here.
        headerView.findViewById(R.id.overflow).setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        cellarCountTextView = headerView.findViewById(R.id.cellar_count_textView);

        drinkTextView.setOnClickListener(this);
        addTextView.setOnClickListener(this);

        // The header sits at list position 0, so the click position is shifted down by one before
        // it indexes the adapter. Rows with no transaction type are not opened; a drunk bottle
        // opens the drink flow, any other row the add flow.
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            // Skip the header row
            position--;
            if (position < 0)
            {
                return;
            }
            // For example, a tap on list position 1 becomes adapter index 0, the newest
            // transaction.
            UserCellar cellar = adapter.getItem(position);
            if (cellar == null) { return; }
            if (cellar.getTransaction_type() == null) { return; }

            if (CellarHistoryType.consume.equals(cellar.getType()))
            {
                openDrinkWine(cellar, true);
                return;
            }
            openAddToCellar(cellar, true);
        });

        final View header = headerView;

        // Find view references
        final LinearLayout parentLayout = header.findViewById(R.id.mywinelist_item_parent_layout);
        // Disabled so the wine summary in the header does not react like a tappable list item.
        parentLayout.setEnabled(false);
        final ImageView wineImage = header.findViewById(R.id.wine_imageview);
        final TextView wineryText = header.findViewById(R.id.winery_name_textView);
        final TextView wineNameText = header.findViewById(R.id.wine_name_textView);
        final TextView regionCountryText = header.findViewById(R.id.region_country_textView);
        final TextView avgRating = header.findViewById(R.id.avgrating_textView);
        final ImageView avgPriceIcon = header.findViewById(R.id.avgprice_icon_imageview);
        final TextView avgPrice = header.findViewById(R.id.avgprice_textView);
        final SpannableTextView spannableTextView = header.findViewById(R.id.spannable_textView);
        final RatingBar myRatingBar = header.findViewById(R.id.own_ratings_ratingbar);
        final ImageView myListedIcon = header.findViewById(R.id.wish_listed_imageview);
        final TextView unmatchedMessage = header.findViewById(R.id.unmatchedTextMessage);

        // Style layout
        wineryText.setVisibility(View.VISIBLE);
        wineNameText.setVisibility(View.VISIBLE);
        regionCountryText.setVisibility(View.GONE);
        avgRating.setVisibility(View.VISIBLE);
        avgPrice.setVisibility(View.VISIBLE);
        avgPriceIcon.setVisibility(View.VISIBLE);
        myRatingBar.setVisibility(View.VISIBLE);
        spannableTextView.setVisibility(View.VISIBLE);
        unmatchedMessage.setVisibility(View.GONE);

        // Set content
        wineryText.setText("");
        wineNameText.setText("");
        regionCountryText.setText("");
        regionCountryText.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE,
                                                                  DEFAULT_VALUE);
        avgRating.setText("");
        avgPrice.setText("");
        spannableTextView.setText("");
        //set image resource
        wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        //set rating value
        myRatingBar.setRating(0);

        unmatchedMessage.setText("");

        //get image url from preferences
        String imageUrl = UrlUtils.httpsUrl(CoreApplication.instance.getWineListPreferences().getString("imageurl", ""));
        //set image value
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("data/data"))
        {
            RequestCreator imageRequest = Picasso.get().load(imageUrl);
            imageRequest.fit();
            imageRequest.placeholder(R.drawable.thumbnail_placeholder);
            imageRequest.into(wineImage, null);
        }
        else
        {
            Uri imageUri = null;
            if (userVintage != null)
            {
                imageUri = UserVintageHelper.getImageUri(userVintage);
            }
            else if (vintage != null)
            {
                imageUri = VintageUtils.getLabelUri(vintage);
            }

            if (imageUri != null)
            {
                RequestCreator imageRequest = Picasso.get().load(imageUri);
                imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                imageRequest.fit();
                imageRequest.centerCrop();
                imageRequest.transform(PicassoHelper.transformationCornerRadiusFive);
                imageRequest.into(wineImage, null);
            }
        }

        // Average price is always hidden on this screen, even though it was made visible while
        // styling above.
        avgPrice.setVisibility(View.GONE);
        avgPriceIcon.setVisibility(View.GONE);

        // Null when the vintage has no local statistics; the next branch then hides the rating
        // text.
        final Float value = vintage.getLocal_statistics() != null ? vintage.getLocal_statistics().getRatings_average() : null;

        //avg rating
        if (value == null)
        {
            avgRating.setVisibility(View.GONE);
        }
        else
        {
            try
            {
                if (!Double.isNaN(value))
                {
                    // The pattern keeps at most two decimals and drops trailing zeros: 4.256 shows
                    // as "4.26" and 4.0 as "4".
                    final DecimalFormat df = new DecimalFormat("#.##");
                    avgRating.setVisibility(View.VISIBLE);
                    avgRating.setText(df.format(value));
                }
                else
                {
                    avgRating.setVisibility(View.GONE);
                }
            }
            catch (final Exception ex)
            {
                avgRating.setVisibility(View.GONE);
                Log.e(tag, "Exception: ", ex);
            }
        }

        //winery
        final Wine wine = vintage.getLocal_wine();
        final String winery;
        // Priority is the user's corrected winery name, then the local winery, then the light
        // winery. If all are missing, the winery text stays empty.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWinery_name()))
        {
            winery = userVintage.getLocal_corrections().getWinery_name();
        }
        else if (wine != null && wine.getLocal_winery() != null)
        {
            winery = wine.getLocal_winery().getName();
        }
        else if (wine != null && wine.getLightWinery() != null)
        {
            winery = wine.getLightWinery().getName();
        }
        else
        {
            winery = null;
        }
        if (!TextUtils.isEmpty(winery))
        {
            wineryText.setText(winery);
        }

        final String vintageName;
        // A corrected vintage year from the user takes precedence over the vintage's own year.
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()))
        {
            vintageName = userVintage.getLocal_corrections().getVintage_year();
        }
        else
        {
            vintageName = vintage.getYear();
        }

        //wine name
        final String wineName;
        if (userVintage != null && userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()))
        {
            wineName = userVintage.getLocal_corrections().getWine_name();
        }
        else if (vintage.getLocal_wine() != null)
        {
            wineName = vintage.getLocal_wine().getName();
        }
        else
        {
            wineName = null;
        }

        // With no year, only the name is shown, and it may be null. Otherwise name and year are
        // joined with a space, e.g. "Reserva" and "2015" give "Reserva 2015".
        if (TextUtils.isEmpty(vintageName))
        {
            wineNameText.setText(wineName);
        }
        else
        {
            wineNameText.setText((wineName == null ? "" : wineName) + " " +
                                 (vintageName == null ? "" : vintageName));
        }

        //region and/or country
        final String region_country;
        final String region;
        // Region and country come from the user vintage helpers when a user vintage exists,
        // otherwise from the vintage itself.
        if (userVintage == null)
        {
            region = VintageUtils.getRegionName(vintage);
        }
        else
        {
            region = UserVintageHelper.getRegionName(userVintage);
        }

        final String countryCode;
        if (userVintage == null)
        {
            countryCode = VintageUtils.getCountryName(vintage);
        }
        else
        {
            countryCode = UserVintageHelper.getCountryName(userVintage);
        }

        // The country code is turned into a display name in the app locale. For example, region
        // "Rioja" with code "ES" in an English locale gives "Rioja, Spain"; only a code gives
        // "Spain"; neither leaves the row hidden.
        if (!TextUtils.isEmpty(region))
        {
            if (!TextUtils.isEmpty(countryCode))
            {
                region_country = region + ", " +
                                 new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
            else
            {
                region_country = region;
            }
        }
        else
        {
            if (!TextUtils.isEmpty(countryCode))
            {
                region_country = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
            else
            {
                region_country = null;
            }
        }

        if (!TextUtils.isEmpty(region_country))
        {
            // The flag is looked up from the same country code used for the text.
            regionCountryText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(getApplicationContext(), countryCode),
                                                                      null, null,
                                                                      null);
            regionCountryText.setVisibility(View.VISIBLE);
            regionCountryText.setText(region_country);
        }

        //own rating
        Review myRating = null;
        // The user's own rating comes from the Review row tied to this user vintage id for the
        // current user. If none is found, it comes from the user vintage's local review; with
        // neither, the rating bar is hidden.
        if (userVintage != null)
        {
            if (userVintage.getId() != null)
            {
                QueryBuilder<Review> builder = DatabaseHelper.getReviewDao().queryBuilder();
                builder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()),
                              android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId));
                myRating = builder.unique();
            }
            if (myRating == null)
            {
                myRating = userVintage.getLocal_review();
            }
        }
        if (myRating == null)
        {
            myRatingBar.setVisibility(View.GONE);
        }
        else
        {
            myRatingBar.setVisibility(View.VISIBLE);
            myRatingBar.setRating(myRating.getRating());
        }

        // Stays empty when there is no user vintage or no creation date, so the placeholder is
        // filled with an empty string.
        String timeText = "";
        if (userVintage != null && userVintage.getCreated_at() != null)
        {
            timeText = com.soltator.views.TextUtils.getTime(userVintage.getCreated_at(),
                                                          LocaleProvider.getInstance().getLocale(), CoreApplication.instance,
                                                          DateStyle.FULL);
        }
        spannableTextView.setText(getString(R.string.date_location_price_placeholder1),
                                  timeText.toUpperCase(Locale.ENGLISH));

        // Zero until the cellar check below finds bottles.
        quantityTextView.setText(String.valueOf(0));

        //check users cellar to see if it is there
        if (userVintage != null && userVintage.getCellar_count() > 0)
        {
            myListedIcon.setVisibility(View.GONE);
            cellarCountTextView.setVisibility(View.VISIBLE);
            cellarCountTextView.setText(String.valueOf(userVintage.getCellar_count()));
            quantityTextView.setText(String.valueOf(userVintage.getCellar_count()));
            // Inside this branch the count is at least 1: a count of 1 picks the singular label,
            // and e.g. 3 picks the plural one.
            if (userVintage.getCellar_count() > 1 || userVintage.getCellar_count() == 0)
            {
                bottlesTextView.setText(getResources().getString(R.string.bottles_lowercase));
            }
            else
            {
                bottlesTextView.setText(getResources().getString(R.string.bottles_lowercase_single));
            }
        }
        else if (userVintage == null || userVintage.getWishlisted_at() == null)
        {
            final QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao().queryBuilder();
            builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                          androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id),
                          UserVintageDao.Properties.Wishlisted_at.isNotNull());
            // Another row of the same vintage for the current user is wish-listed, so the icon is
            // shown without a count.
            if (builder.count() > 0)
            {
                myListedIcon.setVisibility(View.VISIBLE);
                cellarCountTextView.setVisibility(View.GONE);
            }
            else
            {
                cellarCountTextView.setVisibility(View.GONE);
                final QueryBuilder<UserVintage> cellarBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                cellarBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                                    androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id),
                                    UserVintageDao.Properties.Cellar_count.gt(0));
                // A row with bottles exists even though the resolved user vintage has none, so the
                // icon switches to the collection drawable.
                if (cellarBuilder.count() != 0)
                {
                    myListedIcon.setImageResource(R.drawable.corner_icon_mywines);
                }
                else
                {
                    myListedIcon.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            myListedIcon.setVisibility(View.VISIBLE);
            cellarCountTextView.setVisibility(View.GONE);
        }

        // Insert header view
        if (listView.getHeaderViewsCount() == 0)
        {
            try
            {
                listView.addHeaderView(headerView, null, false);
            }
            catch (final Exception e)
            {
                Log.e(tag, "Exception: ", e);
            }
        }

        // A missing user vintage counts as zero bottles, and a negative stored count is clamped to
        // zero.
        cellarCount = userVintage == null ? 0 : userVintage.getCellar_count();

        if (cellarCount < 0)
        {
            cellarCount = 0;
        }

        // Starts empty; refreshCellarList fills it from the database.
        adapter = new CellarHistoryAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);

        // The list is loaded from local data both before and after queueing the sync job. Later
        // sync results arrive through CellarUpdatedEvent.
        refreshCellarList();

        jobManager.addJobInBackground(new CellarSyncJob(vintage));

        refreshCellarList();

        // Enables the up arrow, which onOptionsItemSelected routes to onBackPressed.
        if (null != getSupportActionBar())
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    /**
     * Rebuilds the whole adapter from the local UserCellar table, newest first. It selects rows
     * with QueryConditions.vintageIdEquals on Local_cellar_id. It must run after adapter and
     * vintage are set, because it reads both.
     */
    public final void refreshCellarList()
    {
        QueryBuilder<UserCellar> queryBuilder = DatabaseHelper.getUserCellarDao().queryBuilder();
        queryBuilder.where(androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserCellarDao.Properties.Local_cellar_id));
        queryBuilder.orderDesc(UserCellarDao.Properties.Created_at);

        List<UserCellar> cellarItems = queryBuilder.list();
        adapter.clear();
        adapter.addAll(cellarItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Request code 1 comes from openDrinkWine and 2 from openAddToCellar. A successful result
     * marks hasChanges, and a "reset" flag reloads userVintage from the database. The count views
     * and list are refreshed after any result.
     */
    @Override public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1)
        {
            //drink success
            if (resultCode == RESULT_OK && intent != null)
            {
                hasChanges = true;
                if (userVintage == null)
                {
                    // The child screen may have created the user vintage, so its returned local id
                    // is used to load it when none was known; a missing extra loads id 0.
                    userVintage = DatabaseHelper.getUserVintageDao().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                }
                if (intent.getBooleanExtra("reset", false))
                {
                    if (userVintage != null)
                    {
                        // refresh re-reads the entity's columns from the database so the new
                        // cellar count is seen below.
                        userVintage.refresh();
                    }
                }
            }
        }
        else if (requestCode == 2)
        {
            //addActivityResult success
            if (resultCode == RESULT_OK && intent != null)
            {
                hasChanges = true;
                if (userVintage == null)
                {
                    userVintage = DatabaseHelper.getUserVintageDao().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                }
                if (intent.getBooleanExtra("reset", false))
                {
                    if (userVintage != null)
                    {
                        userVintage.refresh();
                    }
                }
            }
            else if (resultCode == RESULT_CANCELED && intent != null)
            {
                final String mens = intent.getStringExtra("error_message");
                if (!TextUtils.isEmpty(mens))
                {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.app_name);
                    alertDialogBuilder.setMessage(mens);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogCloseListener(2));
                    alertDialogBuilder.show();
                }
            }
        }

        // Reads from the possibly refreshed userVintage; updateCountViews then sets the badge from
        // the same count.
        if (userVintage != null)
        {
            quantityTextView.setText(String.valueOf(userVintage.getCellar_count()));
        }

        updateCountViews();
        refreshCellarList();
    }

    /**
     * Does nothing while no user vintage is known. Otherwise it syncs the quantity text,
     * cellarCount and the badge, hiding the badge when fewer than one bottle remains.
     */
    public final void updateCountViews()
    {
        if (userVintage != null)
        {
            quantityTextView.setText(String.valueOf(userVintage.getCellar_count()));
            cellarCount = Math.max(0, userVintage.getCellar_count());
            if (userVintage.getCellar_count() < 1)
            {
                cellarCountTextView.setVisibility(View.GONE);
            }
            else
            {
                cellarCountTextView.setVisibility(View.VISIBLE);
                cellarCountTextView.setText(String.valueOf(userVintage.getCellar_count()));
            }
            headerView.invalidate();
        }
    }

    /**
     * cellar may be null when fromHistory is false, because only the history path reads it.
     * Request code 2 ties the result to the add branch of onActivityResult.
     */
    public final void openAddToCellar(final UserCellar cellar, final boolean fromHistory)
    {
        app.analytics2.Analytics.track("Android - Wine Page - Add to Collection");
        final Intent intent = new Intent(this, MyCellarTransactionsActivity.class);
        intent.putExtra("VINTAGE_ID", vintage.getId());
        if (userVintage != null)
        {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (labelId != 0)
        {
            intent.putExtra("local_label_id", labelId);
        }
        intent.putExtra("from", "add_wine");

        if (fromHistory)
        {
            intent.putExtra("history_cellar", cellar.getId());
        }

        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
    }

    /**
     * Builds the same extras as the add flow, then overwrites "from" with "drink_wine" just before
     * starting. Unlike the add flow, it does not forward the label id.
     */
    public final void openDrinkWine(final UserCellar cellar, final boolean fromHistory)
    {
        final Intent intent = new Intent(this, MyCellarTransactionsActivity.class);
        intent.putExtra("VINTAGE_ID", vintage.getId());
        if (userVintage != null)
        {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        intent.putExtra("from", "add_wine");

        if (fromHistory)
        {
            intent.putExtra("history_cellar", cellar.getId());
        }

        // Recomputed from the current user vintage so a change made since onCreate decides whether
        // drinking is allowed.
        cellarCount = userVintage != null ? userVintage.getCellar_count() : 0;
        if (cellarCount < 0)
        {
            cellarCount = 0;
        }

        final Resources res = getResources();
        String message;

        // Example: with 0 bottles the header button only shows a toast, but tapping a history row
        // still opens its transaction. With 2 bottles, either path opens the drink flow.
        if (cellarCount > 0 || fromHistory)
        {
            intent.putExtra("from", "drink_wine");
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
        }
        else
        {
            message = res.getString(R.string.mycollection_no_avaliable);
            showToastMessage(message);
        }
    }

    /**
     * Posted on the main thread by EventBus; it reloads the list from local rows once a sync has
     * written them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CellarUpdatedEvent changedEvent)
    {
        refreshCellarList();
    }

    /**
     * Hands the caller the clamped bottle count and, when known, the local user vintage id.
     * RESULT_OK is sent only after a child screen reported success.
     */
    @Override public final void onBackPressed()
    {
        final Intent intent = new Intent();
        intent.putExtra("cellar", cellarCount);

        if (userVintage != null)
        {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        setResult(hasChanges ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow goes through onBackPressed so the caller gets the same result extras as
            // with the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onClick(View view)
    {
        // Do nothing if processing
        if (progressBar.getVisibility() == View.VISIBLE) { return; }

        int id = view.getId();
        if (id == R.id.drink_textview)
        {
            openDrinkWine(null, false);
        }
        else if (id == R.id.add_textview)
        {
            openAddToCellar(null, false);
        }
    }

    /**
     * Handles a pair whose first id is matched against this vintage and whose second id is used as
     * the user vintage key. For a match, it loads or refreshes userVintage, updates the counts,
     * queues another CellarSyncJob and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IdPairHolder changedEvent)
    {
        if (changedEvent.first == vintage.getId())
        {
            if (userVintage == null)
            {
                userVintage = DatabaseHelper.getUserVintageDao().load(changedEvent.second);
            }
            else
            {
                userVintage.refresh();
            }

            quantityTextView.setText(String.valueOf(userVintage.getCellar_count()));

            updateCountViews();

            jobManager.addJobInBackground(new CellarSyncJob(vintage));

            refreshCellarList();
        }
    }
}
