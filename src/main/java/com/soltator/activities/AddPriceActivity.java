/*
 * Collects a price for a vintage (amount, currency, bottle volume and quantity, purchase place and
 * an optional expiry date) and saves it locally as a Price linked to a UserVintage. init reads the
 * intent extras to load a Vintage, UserVintage or LabelScan and to pick a starting currency, and
 * onCreate then fills the form from any existing price. The place and currency come back through
 * onActivityResult with request codes 1 and 2, the volume and quantity through
 * onVolumeQuantitySelected, and the expiry through dateListener. The add/save menu action
 * validates the form, writes the Price and UserVintage, queues background jobs, posts an event and
 * finishes with a result intent.
 */
package com.soltator.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;
import com.soltator.dialogfragments.AddPriceQuantityDialogFragment;
import com.soltator.views.ViewUtils;

import app.core.DatabaseHelper;
import app.util.CompatUtils;
import app.util2.CurrencyResolver;
import app.util2.UserUtils;
import app.listeners.CheckedChangeListener;
import app.listeners.PriceTextWatcher;
import app.jobs.EditLabelScanJob;
import app.jobs.UserVintageSyncJob;
import app.events.VintageIdHolder;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import analytics.Analytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Acts as the click listener for the form rows and as the callback that
 * AddPriceQuantityDialogFragment reports the chosen volume and quantity to.
 */
public class AddPriceActivity extends BaseFragmentActivity implements View.OnClickListener, AddPriceQuantityDialogFragment.VolumeQuantityListener {
    public RelativeLayout rlForExpiration;
    public EditText edtPrice;
    public SwitchCompat tgbtnTimeLimitedOffer;
    public TextView txtCurrency;
    public TextView txtExpiration;
    public RelativeLayout llFor_quantity;
    public TextView txtQuantity;
    public TextView txtBottles;
    public TextView txtSelectPlace;
    public RelativeLayout llFor_boughtAt;
    public TextView txtBoughtAt;
    public Button delete;

    /**
     * Amount of the price loaded in onCreate; a nonzero value marks an edit, which makes
     * onPrepareOptionsMenu retitle the action to save.
     */
    public double amount;
    public View divider5;
    public View divider2;
    /**
     * Filled from the existing price or from dateListener, but written to the Price only while the
     * time-limited switch is on.
     */
    public Date mExpirationDate;
    /**
     * Starts with init's resolved currency and is replaced by the existing price's currency or the
     * currency picker's result; the save path reads the displayed text instead of this field.
     */
    public String currencyCode;

    /**
     * Null until onCreateOptionsMenu has run, which is why the result and date callbacks check it
     * before enabling it.
     */
    public MenuItem mAddMenuItem;
    public Vintage vintage;
    public UserVintage userVintage;
    public LabelScan labelScan;
    /**
     * When true, saving never reuses or creates a UserVintage: a fresh Price is inserted and the
     * activity finishes with only its price_id.
     */
    public boolean provideData;

    /**
     * A field that starts at 0, so on a first save attempt price text that fails to parse is
     * rejected by the greater-than-zero check.
     */
    public float priceValue;
    /**
     * Local id of the chosen place, taken from the existing price's location id or from the place
     * picker's result; the save path loads the Place with it and stores it as the price's location
     * id.
     */
    public Long longIdHolder;

    /**
     * The "from" extra; the value ScannedAtActivity hides the place row in onCreate and turns the
     * menu action into Skip.
     */
    public String fromActivity = "";
    public boolean hasExistingPrice = false;
    /**
     * Kept so that onResume can put the place name back into its label.
     */
    public String placeName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_price);
        // Keeps the soft keyboard open so that the price can be typed straight away.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Must run before the form is filled, because it loads the entities and the currency code
        // read below, and it throws when extras are present but none of the three entities could
        // be loaded.
        init();

        rlForExpiration = (RelativeLayout) findViewById(R.id.rlForExpiration);
        edtPrice = (EditText) findViewById(R.id.edtPrice);
        tgbtnTimeLimitedOffer = (SwitchCompat) findViewById(R.id.tgbtnTimeLimitedOffer);
        txtCurrency = (TextView) findViewById(R.id.txtCurrency);
        txtExpiration = (TextView) findViewById(R.id.txtExpiration);
        llFor_quantity = (RelativeLayout) findViewById(R.id.llFor_quantity);
        txtQuantity = (TextView) findViewById(R.id.txtQuantity);
        txtBottles = (TextView) findViewById(R.id.txtBottles);
        txtSelectPlace = (TextView) findViewById(R.id.txtSelectPlace);
        divider2 = findViewById(R.id.divider2);
        divider5 = findViewById(R.id.divider5);
        llFor_boughtAt = (RelativeLayout) findViewById(R.id.llFor_boughtAt);
        txtBoughtAt = (TextView) findViewById(R.id.txtBoughtAt);
        delete = (Button) findViewById(R.id.delete);
        // When opened from the place picker, the place-selection row and its divider are hidden,
        // because that screen already chose the place.
        if (!TextUtils.isEmpty(fromActivity)) {
            if ("ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
                divider2.setVisibility(View.GONE);
                llFor_boughtAt.setVisibility(View.GONE);
                txtBoughtAt.setVisibility(View.GONE);
                txtSelectPlace.setVisibility(View.GONE);
            }
        }

        // Sets the expiry row to match the switch state, which hides it on a fresh form because
        // the switch starts off.
        refreshLayout();

        rlForExpiration.setOnClickListener(AddPriceActivity.this);

        tgbtnTimeLimitedOffer.setOnCheckedChangeListener(new CheckedChangeListener(AddPriceActivity.this, 0));

        txtCurrency.setOnClickListener(AddPriceActivity.this);
        rlForExpiration.setOnClickListener(AddPriceActivity.this);
        llFor_quantity.setOnClickListener(AddPriceActivity.this);
        llFor_boughtAt.setOnClickListener(AddPriceActivity.this);
        edtPrice.addTextChangedListener(new PriceTextWatcher(AddPriceActivity.this));

        delete.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 3));
        // Shows the usd string only if init produced an empty currency code.
        if (TextUtils.isEmpty(currencyCode)) {
            txtCurrency.setText(getString(R.string.usd));
        } else {
            txtCurrency.setText(currencyCode);
        }

        Price price = null;
        // An existing price is looked up only through a loaded UserVintage; a vintage or a label
        // on its own starts an empty form.
        if (userVintage != null) {
            price = userVintage.getLocal_price();
        }
        if (price != null) {
            if (price.getLocal_location() != null) {
                txtSelectPlace.setText(price.getLocal_location().getName());
                placeName = price.getLocal_location().getName();
            }
            if (price.getExpires_at() != null) {
                mExpirationDate = price.getExpires_at();
                tgbtnTimeLimitedOffer.setChecked(true);
                txtExpiration.setVisibility(View.VISIBLE);
                txtExpiration.setText(UserUtils.dateFormat.format(price.getExpires_at()));
            }
            amount = price.getAmount();
            // A zero amount is treated as no saved price, so only a nonzero amount copies
            // currency, place id, quantity, volume and amount into the form and shows the delete
            // button.
            if (amount != 0.0) {
                currencyCode = price.getCurrency().getCurrencyCode();
                longIdHolder = price.getLocationId();
                txtCurrency.setText(price.getCurrency().getCurrencyCode());
                txtQuantity.setText(String.valueOf(price.getBottle_quantity()));
                txtBottles.setText(price.getVolume().getName());
                // The volume id is kept as the tag of txtBottles, and the save path reads it back
                // to load the Volume.
                txtBottles.setTag(price.getBottle_type_id());
                try {
                    // English symbols force a dot separator whatever the device locale, so the
                    // text can be read back by Float.parseFloat on save; for example 12.5 is shown
                    // as "12.5" and 7.0 as "7".
                    DecimalFormat tcDecFm2 = new DecimalFormat("##.##");
                    tcDecFm2.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                    edtPrice.setText(amount > 0 ? tcDecFm2.format(amount) : "");
                } catch (Exception e1) {
                    Log.e("AddPriceActivity", "Format exception: " + e1);
                }
                hasExistingPrice = true;
                delete.setVisibility(View.VISIBLE);
            }
        } else {
            // A new price starts at quantity 1 with the first volume ordered by Id ascending,
            // limited to one row; if there is none, txtBottles keeps no tag and the save path
            // queries again.
            txtQuantity.setText("1");
            Volume volume = (Volume) android.support.v4.media.a_2.runQuery(DatabaseHelper.getVolumeDao2().queryBuilder(), " ASC",
                    new Property[]{VolumeDao.Properties.Id}, 1);
            if (volume != null) {
                txtBottles.setText(volume.getName());
                txtBottles.setTag(volume.getId());
            }
        }

        // Enables the up arrow, which onOptionsItemSelected handles as a cancel.
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        ViewUtils.setActionBarTypeface(this);
    }

    public final void init() {
        // Without extras nothing is loaded and the entity check below is skipped, so only the
        // currency gets resolved.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromActivity = getIntent().getExtras().getString("from");
            if (!TextUtils.isEmpty(fromActivity)) {
                // Only the two calling screens named here are tracked; any other "from" value is
                // stored without analytics.
                if ("AnalyzingActivity".equalsIgnoreCase(fromActivity)) {
                    app.analytics2.Analytics.track("Android - Wine Page - Add Price");
                } else if ("DecimalReviewActivity".equalsIgnoreCase(fromActivity)) {
                    app.analytics2.Analytics.track("Android - Wine Page - My Rating - Add price");
                }
            }

            if (getIntent().hasExtra("VINTAGE_ID")) {
                long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
                vintage = DatabaseHelper.getVintageDao2().load(vintageId);
            }
            if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
                long userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
            }
            // A label scan also replaces any UserVintage from LOCAL_USER_VINTAGE_ID with the
            // current user's UserVintage for that label's local id; greenDAO's unique() gives null
            // when none match.
            if (getIntent().hasExtra("local_label_id")) {
                long labelId = getIntent().getLongExtra("local_label_id", 0);
                labelScan = DatabaseHelper.getLabelScanDao2().load(labelId);
                if (labelScan != null) {
                    QueryBuilder labelBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                    WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                    labelBuilder.where(userCondition, labelConditions);
                    userVintage = (UserVintage) labelBuilder.unique();
                }
            }
            // At least one of label, vintage or user vintage must load, or the activity fails
            // during onCreate.
            if (labelScan == null && userVintage == null && vintage == null) {
                throw new IllegalArgumentException("we need either a label, a vintage or a user vintage");
            }
            if (getIntent().hasExtra("provide_data")) {
                provideData = getIntent().getBooleanExtra("provide_data", false);
            }
        }
        // Currency priority is the last currency saved here, then the currency from
        // CurrencyResolver, then "USD".
        String tempCurrencyCode = preferences.getString("last saved currency", null);
        Currency currency = CurrencyResolver.resolveCurrency();
        if (tempCurrencyCode == null) {
            if (currency != null) {
                tempCurrencyCode = currency.getCurrencyCode();
            } else {
                tempCurrencyCode = "USD";
            }
        }

        currencyCode = tempCurrencyCode;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request code 1 is the place picker, started online or offline from onClick.
            if (requestCode == 1) {
                if (null != mAddMenuItem) {
                    mAddMenuItem.setEnabled(true);
                }
                // The picker returns a local Place id; its local id and name become the selected
                // place that the save path and onResume use.
                if (data.hasExtra("localLocationId")) {
                    Long locationId = data.getLongExtra("localLocationId", 0);
                    Place place = DatabaseHelper.getPlaceDao2().load(locationId);
                    longIdHolder = place.getLocal_id();
                    placeName = place.getName();
                    txtSelectPlace.setText(placeName);
                }
            } else if (requestCode == 2) {
                if (null != mAddMenuItem) {
                    mAddMenuItem.setEnabled(true);
                }
                Currency currency = Currency.getInstance(data.getStringExtra("CurrencyCode"));
                if (currency != null) {
                    currencyCode = currency.getCurrencyCode();
                    // The chosen currency is compared with the default currency of the stored
                    // country (default "us"): a match removes the pref_key_currency override and
                    // any other currency is stored as the override. For example, with country
                    // "us", picking EUR stores "EUR" and picking USD removes the key.
                    String country = preferences.getString("pref_key_country", "us");
                    try {
                        // Currency.getInstance(Locale) throws for a country with no currency; the
                        // empty catch leaves the preference unchanged in that case.
                        if (currency.equals(Currency.getInstance(new Locale("", country)))) {
                            preferences.edit().remove("pref_key_currency").apply();
                        } else {
                            preferences.edit().putString("pref_key_currency", currency.getCurrencyCode()).apply();
                        }
                    } catch (Exception e) { }
                }
                txtCurrency.setText(TextUtils.isEmpty(currencyCode) ? getString(R.string.usd) : currencyCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any picker or dialog opens over this screen.
        UserUtils.hideImplicitSoftInput(this);
        int viewId = v.getId();
        if (viewId == R.id.llFor_boughtAt) {
            // Both place pickers use request code 1, so onActivityResult handles their results the
            // same way.
            if (CompatUtils.isNetworkConnected()) {
                Intent intent = new Intent(AddPriceActivity.this, ScannedAtActivity.class);
                intent.putExtra("from", "AddPriceActivity");
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(AddPriceActivity.this, ScannedAtOfflineActivity.class);
                intent.putExtra("from", "AddPriceActivity");
                startActivityForResult(intent, 1);
            }
        } else if (viewId == R.id.rlForExpiration) {
            // Goes through the framework's managed dialogs, which call onCreateDialog with this
            // id.
            showDialog(DATE_DIALOG_ID);
        } else if (viewId == R.id.txtTimeLimitedOffer) {
            if (tgbtnTimeLimitedOffer.isChecked()) {
                rlForExpiration.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
            } else {
                rlForExpiration.setVisibility(View.VISIBLE);
                divider5.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.txtCurrency) {
            Intent intent = new Intent(AddPriceActivity.this, SelectCurrencyActivity.class);
            intent.putExtra("CurrencyCode", currencyCode);
            startActivityForResult(intent, 2);
        } else if (viewId == R.id.llFor_quantity) {
            // An earlier quantity dialog with the same tag is removed in the same transaction so
            // that two cannot stack, and the back stack entry lets back close the dialog.
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("DialogForQuantity");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            DialogFragment newFragment = new AddPriceQuantityDialogFragment();
            newFragment.show(ft, "DialogForQuantity");
        }
    }

    /**
     * Shows the expiration row and its divider only while the time-limited-offer toggle is on,
     * as the toggle's listener does when it changes.
     */
    public final void refreshLayout() {
        int visibility = tgbtnTimeLimitedOffer.isChecked() ? View.VISIBLE : View.GONE;
        rlForExpiration.setVisibility(visibility);
        divider5.setVisibility(visibility);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the expiry row visibility after a configuration change.
        refreshLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the place label from placeName, which both onCreate and the place result set.
        if (!TextUtils.isEmpty(placeName)) {
            txtSelectPlace.setText(placeName);
        } else {
            txtSelectPlace.setText("");
        }
        // Puts the cursor after the existing price text so that typing appends to it.
        if (!TextUtils.isEmpty(edtPrice.getText().toString())) {
            edtPrice.setSelection(edtPrice.getText().toString().length());
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after onCreateOptionsMenu, so a loaded price retitles the action to save even when
        // it was set to Skip there.
        if (amount != 0) {
            mAddMenuItem.setTitle(R.string.save);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public final void onFacebookLoginResult(final JSONObject jsonResult, boolean didReachServer) {
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up navigation cancels without saving.
                setResult(RESULT_CANCELED);
                finish();
                return true;
            }
            case R.id.action_add: {
                String stringToSaveOrShow = item.getTitle().toString();
                // The action's title decides the path: add or save runs the save below, while skip
                // returns a cancel result that carries price_skipped.
                if (getString(R.string.add).equalsIgnoreCase(stringToSaveOrShow) ||
                        getString(R.string.save).equalsIgnoreCase(stringToSaveOrShow)) {
                    // Quantity stays 0 when the text is not a number; the save still goes on.
                    int quantity = 0;
                    try {
                        String editTextQuantity = "" + txtQuantity.getText();
                        quantity = Integer.parseInt(editTextQuantity);
                    } catch (NumberFormatException e) {
                        Log.e("AddPriceActivity", "quantity badly formated", e);
                    }
                    // This local variable hides the currencyCode field; the saved currency is
                    // whatever txtCurrency shows.
                    String currencyCode = txtCurrency.getText().toString();
                    txtCurrency.setError(null);
                    String priceString = edtPrice.getText().toString();
                    edtPrice.setError(null);
                    String currencyString = txtCurrency.getText().toString();
                    Volume volume = null;
                    // Uses the tagged volume id, or the same first-by-Id volume as onCreate when
                    // no tag was set; an error toast is shown when neither loads.
                    if (txtBottles.getTag() != null) {
                        volume = DatabaseHelper.getVolumeDao2().load((Long) txtBottles.getTag());
                    } else {
                        volume = (Volume) android.support.v4.media.a_2.runQuery(DatabaseHelper.getVolumeDao2().queryBuilder(), " ASC",
                                new Property[]{VolumeDao.Properties.Id}, 1);
                    }
                    if (volume == null) {
                        CoreApplication.showToast(R.string.error);
                    } else {
                        Price price = null;
                        // An edit updates the UserVintage's existing Price, but provideData always
                        // starts a new Price.
                        if (userVintage != null && !provideData) {
                            price = userVintage.getLocal_price();
                        }
                        if (price == null) {
                            price = new Price();
                        }
                        price.setBottle_quantity(quantity);
                        price.setVolume(volume);
                        price.setCreated_at(new Date());
                        price.setCurrency(Currency.getInstance(currencyCode));
                        // The place is set only when longIdHolder resolves to a stored Place;
                        // otherwise the price keeps any place it had.
                        Place place = (longIdHolder != null) ? DatabaseHelper.getPlaceDao2().load(longIdHolder) : null;
                        if (place != null) {
                            price.setLocal_location(place);
                        }
                        try {
                            priceValue = Float.parseFloat(priceString);
                        } catch (Exception e) {
                            Log.e("AddPriceActivity", "Exception: ", e);
                        }
                        // Only a positive parsed amount is saved; otherwise the price field shows
                        // an error and nothing is written.
                        if (priceValue > 0 && priceValue <= 1.2365479E39) {
                            price.setAmount(priceValue);
                            // The currency text must be non-empty and not "Required" before
                            // anything is stored.
                            if (!TextUtils.isEmpty(currencyString)
                                    && !"Required".equalsIgnoreCase(currencyString)) {
                                price.setCurrency(Currency.getInstance(currencyString));
                                // With the switch off the expiry is cleared, so editing a price
                                // can remove an old expiry.
                                if (tgbtnTimeLimitedOffer.isChecked()) {
                                    price.setExpires_at(mExpirationDate);
                                } else {
                                    price.setExpires_at(null);
                                }
                                price.setLocationId(longIdHolder);
                                boolean isNew = false;
                                // isNew records whether this save created the UserVintage; it
                                // controls the label job and the LOCAL_USER_VINTAGE_ID result
                                // extra.
                                if (null == userVintage) {
                                    isNew = true;
                                }
                                if (userVintage == null && !provideData) {
                                    userVintage = new UserVintage();
                                    userVintage.setUser_id(CoreApplication.getUserId());
                                    // A new UserVintage is tied to the given label scan, or to a
                                    // new LabelScan made for the vintage when none was passed.
                                    if (null != labelScan) {
                                        userVintage.setLocal_label_id(labelScan.getLocal_id());
                                    } else {
                                        LabelScan labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(vintage);
                                        userVintage.setLocal_label_id(labelScan.getLocal_id());
                                    }

                                    if (vintage != null) {
                                        userVintage.setVintage_id(vintage.getId());
                                        userVintage.setLocal_vintage(vintage);
                                        // The new UserVintage copies wishlisted_at from any of the
                                        // user's wishlisted UserVintage rows for the same vintage.
                                        QueryBuilder wishlistedBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                        Property userIdProperty = UserVintageDao.Properties.User_id;
                                        WhereCondition wishlistedUserCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                                        WhereCondition[] wishlistedConditions = new WhereCondition[2];
                                        Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                                        wishlistedConditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty);
                                        wishlistedConditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                                        wishlistedBuilder.where(wishlistedUserCondition, wishlistedConditions);
                                        if (wishlistedBuilder.count() > 0L) {
                                            UserVintage wishListedTarget = userVintage;
                                            // Limiting to one row keeps unique() from failing when
                                            // several wishlisted rows exist.
                                            wishlistedBuilder.limit(1);
                                            wishListedTarget.setWishlisted_at(((UserVintage) wishlistedBuilder.unique()).getWishlisted_at());
                                        }
                                        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                        WhereCondition cellarUserCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                                        WhereCondition[] cellarConditions = new WhereCondition[2];
                                        cellarConditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty);
                                        Property cellarCountProperty = UserVintageDao.Properties.Cellar_count;
                                        cellarConditions[1] = cellarCountProperty.gt(0);
                                        queryBuilder.where(cellarUserCondition, cellarConditions);
                                        // Sorted by cellar count descending with a limit of one,
                                        // so the largest count is copied; for example, rows with
                                        // counts 2 and 5 give the new row 5.
                                        UserVintage highestCountUserVintage = (UserVintage) android.support.v4.media.a_2.runQuery(queryBuilder, " DESC",
                                                new Property[]{cellarCountProperty}, 1);
                                        if (null != highestCountUserVintage) {
                                            userVintage.setCellar_count(highestCountUserVintage.getCellar_count());
                                        }
                                    }

                                    userVintage.setCreated_at(new Date());
                                    // Stored before the price is linked, so the UserVintage has a
                                    // local id for the event, the jobs and the result.
                                    DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintage);
                                }
                                // A price that already has an id is updated in place; otherwise it
                                // is inserted and its new id is linked to the UserVintage.
                                if (price.getId() != null) {
                                    //user modified existing price
                                    price.update();
                                } else {
                                    DatabaseHelper.getDaoSession().getPriceDao().insert(price);
                                    // With provideData the activity returns the new price_id here,
                                    // so no UserVintage update, event, job or currency preference
                                    // follows.
                                    if (provideData) {
                                        Intent intent = new Intent();
                                        intent.putExtra("price_id", price.getId());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        return true;
                                    }
                                    userVintage.setPrice_id(price.getId());
                                }
                                // A failing UserVintage update is logged and reported, but the
                                // save still finishes.
                                try {
                                    userVintage.update();
                                } catch (Exception e1) {
                                    Log.e("AddPriceActivity", "Exception: " + e1);
                                    Analytics.getInstance().logException(e1);
                                }
                                // Posts the UserVintage's local id so that subscribers can refresh
                                // that entry.
                                EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                                // The label edit job is queued only for a new UserVintage without
                                // a vintage id, meaning one created from a label alone.
                                if (isNew && userVintage.getVintage_id() == null) {
                                    jobManager.addJobInBackground(new EditLabelScanJob(userVintage, isNew, Boolean.TRUE));
                                }
                                jobManager.addJobInBackground(new UserVintageSyncJob(userVintage));
                                // Becomes the first choice in init the next time this screen
                                // opens.
                                preferences.edit().putString("last saved currency", currencyCode).apply();
                                Intent intent = new Intent();
                                // The caller receives LOCAL_USER_VINTAGE_ID only when this save
                                // created the UserVintage; price_id is always set.
                                if (isNew) {
                                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                                }
                                intent.putExtra("price_id", price.getId());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                txtCurrency.setError(getString(R.string.please_select_currency));
                            }
                        } else {
                            edtPrice.setError(getString(R.string.please_enter_valid_price));
                        }
                    }
                } else if (getString(R.string.skip).equalsIgnoreCase(stringToSaveOrShow)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("price_skipped", true);
                    setResult(RESULT_CANCELED, resultIntent);
                    this.finish();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_price, menu);

        mAddMenuItem = menu.findItem(R.id.action_add);
        // When opened from the place picker, the action starts enabled and titled Skip, which
        // sends onOptionsItemSelected to the skip branch.
        if (!TextUtils.isEmpty(fromActivity)) {
            if ("ScannedAtActivity".equalsIgnoreCase(fromActivity)) {
                mAddMenuItem.setEnabled(true);
                mAddMenuItem.setTitle(getString(R.string.skip));
            }
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and handled on key up, so it finishes without setting a
        // result and the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Hides the keyboard on pause, which the always-visible input mode would otherwise keep
        // open.
        UserUtils.hideImplicitSoftInput(this);
        super.onPause();
    }

    @Override
    public final void onVolumeQuantitySelected(Volume volume, int quantity) {
        // Reached through the quantity dialog, after the menu exists; the id in the tag is what
        // the save path loads.
        mAddMenuItem.setEnabled(true);
        txtBottles.setText(volume.getName());
        txtBottles.setTag(volume.getId());
        txtQuantity.setText(String.valueOf(quantity));

    }

    /**
     * Sets only year, month and day on the current calendar, so the expiry keeps the present time
     * of day; monthOfYear is zero-based, as Calendar.MONTH expects.
     */
    public final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DATE, dayOfMonth);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.YEAR, year);
            mExpirationDate = cal.getTime();
            if (null != mAddMenuItem) {
                mAddMenuItem.setEnabled(true);
            }
            txtExpiration.setText(UserUtils.dateFormat.format(mExpirationDate));
        }
    };
    /**
     * Assigned 0 in the static block and matched in onCreateDialog after onClick passes it to
     * showDialog.
     */
    public static final int DATE_DIALOG_ID;

    @Override
    public final Dialog onCreateDialog(int id) {
        if (id == DATE_DIALOG_ID) {
            Calendar cal = Calendar.getInstance();
            // The picker opens on today's date, not on any existing expiry.
            Dialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogStyle, dateListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            return datePickerDialog;
        }
        // Any other id gets no dialog.
        return null;
    }

    static {
        DATE_DIALOG_ID = 0;
    }

}
