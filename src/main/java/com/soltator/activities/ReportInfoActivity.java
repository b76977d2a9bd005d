/*
 * Lets the user correct a wine vintage's details (name, winery, type, year, grapes, country,
 * region and a comment), holding the edits in fields and writing them to the local database only
 * when send is pressed. onCreate fills each field from the stored corrections of the user vintage
 * it was given, falling back to the vintage and its wine, and shows the values in the rows. Each
 * row opens an editor screen whose result comes back to onActivityResult by request code, except
 * country, which is changed through a dialog and onCountryChanged. Sending creates a user vintage
 * when none was passed in, then saveCorrections writes the same edited values for it and for each
 * user vintage of this vintage belonging to the current user, and EventBus events are posted. Wine
 * type and year reach their pickers and come back through the shared preference keys wine_type and
 * vintage_year rather than through the result intent.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.contracts.CountryChangeListener;
import app.core.DatabaseHelper;
import events.CorrectionsUpdatedEvent;
import app.reviews.translate.WineTypeFormatter;
import app.locale2.LocaleProvider;
import app.listeners.ReportResultRunnable;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.CorrectionComment;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrections;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.views.ViewUtils;
import com.soltator.workers.AddWineWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import soltator.web.app.R;

public class ReportInfoActivity extends BaseFragmentActivity implements View.OnClickListener,
        CountryChangeListener {
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, which is why
     * updateSendButtonState checks it before use.
     */
    public MenuItem sendMenuItem;
    /**
     * Starts on its first child; sending switches to child 1 before the database writes and to
     * child 2 after them.
     */
    public ViewFlipper viewFlipper;
    public TextView nameValueView;
    public TextView wineryValueView;
    public TextView wineTypeValueView;
    public TextView vintageValueView;
    public TextView grapesValueView;
    public TextView countryValueView;
    public TextView regionValueView;
    public TextView commentValueView;
    public Button retryButton;
    /**
     * Required extra VINTAGE_ID; the wishlist, cellar and user vintage queries made on send are
     * all filtered by this id.
     */
    public long vintageId;

    // Edited values. They are only written to the database when the send
    // button is pressed.
    public String wineName = null;
    public String wineryName = null;
    public WineType wineType = null;
    /**
     * Holds either a stored year or the unknown-vintage label text; saveCorrections turns that
     * label into an empty string after writing it.
     */
    public String vintageYear = null;
    /**
     * Starts as an empty list and is replaced by the stored corrections' grapes, the wine's
     * grapes, or the grape picker's query result.
     */
    public List<Grape> grapes = new java.util.ArrayList<Grape>();
    /**
     * Display text joined with ", ", for example "Merlot, Syrah" after the trailing separator is
     * cut.
     */
    public String grapeNamesText;
    /**
     * Ids joined with ",", for example "5,9"; saveCorrections replaces an empty value or the text
     * null with "".
     */
    public String grapeIdsText;
    public String regionName = null;
    public String countryCode = null;
    public String comment = null;

    /**
     * Set from LOCAL_USER_VINTAGE_ID, or created in onOptionsItemSelected when still null at send
     * time.
     */
    public UserVintage userVintage;
    /**
     * Corrections row of the user vintage currently being saved; saveCorrections creates, reloads
     * or keeps it depending on which user vintage it is given.
     */
    public Corrections corrections = null;
    public CorrectionComment correctionComment = null;
    /**
     * Stays null until the grape picker returns a non-empty id list; saveCorrections rebuilds
     * grape links only when this is set, so an untouched grape row keeps the stored links.
     */
    public long[] selectedGrapeIds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.trackScreen("Android - Wine Page - Report");

        setContentView(R.layout.incorrect_info);

        Bundle extras = getIntent().getExtras();
        // The return stops onCreate before any view lookup, so the screen closes with nothing
        // loaded; the same happens below when VINTAGE_ID is missing.
        if (extras == null) {
            // No arguments we cannot guess what to show.
            supportFinishAfterTransition();
            return;
        }

        if (extras.containsKey("VINTAGE_ID")) {
            vintageId = extras.getLong("VINTAGE_ID");
        } else {
            // No arguments we cannot guess what to show.
            finish();
            return;
        }

        if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
            // Corrections and the comment are keyed by the user vintage's local id, so both loads
            // use getLocal_id(); either result is null when nothing was saved for it yet.
            this.userVintage = DatabaseHelper.getUserVintageDao2().load(extras.getLong("LOCAL_USER_VINTAGE_ID"));
            corrections = DatabaseHelper.getDaoSession().getCorrectionsDao().load(userVintage.getLocal_id());
            correctionComment = DatabaseHelper.getDaoSession().getCorrectionCommentDao().load(userVintage.getLocal_id());

        }

        viewFlipper = findViewById(R.id.viewFlipper);

        nameValueView = findViewById(R.id.txtNameValue);
        wineryValueView = findViewById(R.id.txtWineryValue);
        wineTypeValueView = findViewById(R.id.txtWineTypeValue);
        vintageValueView = findViewById(R.id.txtVintageValue);
        grapesValueView = findViewById(R.id.txtGrapesValue);
        countryValueView = findViewById(R.id.txtCountryValue);
        regionValueView = findViewById(R.id.txtRegionValue);
        commentValueView = findViewById(R.id.txtCommentValue);
        retryButton = findViewById(R.id.btnRetry);

        View labelGroupLayout = findViewById(R.id.rlForVintage);
        View vintageViewSeparator = findViewById(R.id.divider5);

        // The vintage row and its divider are hidden, but the year is still loaded, shown in its
        // text view and saved with the other fields.
        labelGroupLayout.setVisibility(View.GONE);
        vintageViewSeparator.setVisibility(View.GONE);

        // Every row routes to onClick, which chooses the editor from the clicked view's id.
        findViewById(R.id.rlForName).setOnClickListener(this);
        findViewById(R.id.rlForWinery).setOnClickListener(this);
        findViewById(R.id.rlForWineType).setOnClickListener(this);
        findViewById(R.id.rlForVintage).setOnClickListener(this);
        findViewById(R.id.rlForGrapes).setOnClickListener(this);
        findViewById(R.id.rlForCountry).setOnClickListener(this);
        findViewById(R.id.rlForRegion).setOnClickListener(this);
        findViewById(R.id.rlForComment).setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // Stored corrections take priority; the vintage and wine below only fill values that are
        // still null, or the grapes when the list is empty. For example a saved wine name "X" is
        // kept even when the wine is called "Y", while a null region still falls back to the
        // wine's region.
        if (corrections != null) {
            grapes = corrections.getGrapeList();
            vintageYear = corrections.getVintage_year();
            countryCode = corrections.getCountry();
            regionName = corrections.getRegion_name();
            wineName = corrections.getWine_name();
            wineType = corrections.getWine_type_id();
            wineryName = corrections.getWinery_name();
        }

        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage != null) {
            if (vintageYear == null) {
                vintageYear = vintage.getYear();
            }

            // Without a linked wine only the year can come from the vintage; name, grapes, region,
            // country, type and winery then stay as the corrections left them.
            Wine wine = vintage.getLocal_wine();
            if (wine != null) {
                if (wineName == null) {
                    wineName = wine.getName();
                }

                if (grapes.isEmpty()) {
                    grapes = wine.getGrapeList();
                }

                // Region name and country code both come from the wine's region, so with no region
                // both keep the values set from corrections.
                if (wine.getLocal_region() != null) {
                    if (regionName == null) {
                        regionName = wine.getLocal_region().getName();
                    }

                    if (countryCode == null) {
                        countryCode = wine.getLocal_region().getCountry();
                    }
                }

                if (wineType == null) {
                    wineType = wine.getType_id();
                }

                // A full winery is used first; the light winery only fills the name when no full
                // winery is linked.
                if (wine.getLocal_winery() != null) {
                    if (wineryName == null) {
                        wineryName = wine.getLocal_winery().getName();
                    }
                } else if (wine.getLightWinery() != null) {
                    if (wineryName == null) {
                        wineryName = wine.getLightWinery().getName();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(wineName)) {
            nameValueView.setText(wineName);
        }

        if (!TextUtils.isEmpty(wineryName)) {
            wineryValueView.setText(wineryName);
        }

        if (wineType != null) {
            wineTypeValueView.setText(WineTypeFormatter.format(wineType, CoreApplication.instance));
            // Storing the enum name under wine_type is what onActivityResult case 2 reads back
            // once the type picker returns.
            preferences.edit().putString("wine_type", wineType.name()).apply();
        }

        if (!TextUtils.isEmpty(vintageYear)) {
            // The raw year is stored under vintage_year before the label swap below, so this
            // preference gets the stored value, not the label text.
            preferences.edit().putString("vintage_year", vintageYear).apply();
            // A year equal to R.string.uv, ignoring case, is replaced by the unknown-vintage
            // label; the literal text null stays in the field but is not shown.
            if (getString(R.string.uv).equalsIgnoreCase(vintageYear)) {
                vintageYear = getString(R.string.u_v_unknown_vintage);
            }
            if (!"null".equalsIgnoreCase(vintageYear)) {
                vintageValueView.setText(vintageYear);
            }
        }

        if (!TextUtils.isEmpty(countryCode)) {
            // The code becomes a country name in the app's locale through an empty-language
            // Locale, for example "fr" shows as "France" for an English locale.
            countryValueView.setText(new Locale("", countryCode)
                    .getDisplayCountry(LocaleProvider.getInstance().getLocale()));

            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "us";
            }
        }

        if (!TextUtils.isEmpty(regionName)) {
            regionValueView.setText(regionName);
        }

        // The comment comes only from its own stored row; the wine supplies no fallback.
        if (correctionComment != null) {
            comment = correctionComment.getComment();
            commentValueView.setText(comment);
        }

        // Names are joined with ", " and ids with ",", skipping null grapes. For Merlot (id 5) and
        // Syrah (id 9) this builds "Merlot, Syrah, " and "5,9,", and the branches below cut the
        // trailing separators.
        if (!grapes.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder grapeIdsBuilder = new StringBuilder();

            for (int i = 0; i < grapes.size(); i++) {
                Grape grape = grapes.get(i);
                if (grape != null) {
                    stringBuilder.append(grape.getName());
                    stringBuilder.append(", ");
                    grapeIdsBuilder.append(grape.getId());
                    grapeIdsBuilder.append(",");
                }
            }

            grapeNamesText = stringBuilder.toString();
            grapeIdsText = grapeIdsBuilder.toString();

            // For one grape "Merlot, " becomes "Merlot" and "5," becomes "5". If that grape was
            // null both strings are empty, substring throws, and the caught exception is only
            // logged, leaving the row blank.
            if (grapes.size() == 1) {
                try {
                    grapeIdsText = grapeIdsText.substring(0, grapeIdsText.length() - 1);
                } catch (StringIndexOutOfBoundsException e) {
                    Log.e("ReportInfoActivity", "Exception: ", e);
                }

                try {
                    grapeNamesText = grapeNamesText.substring(0, grapeNamesText.length() - 2);
                } catch (StringIndexOutOfBoundsException e) {
                    Log.e("ReportInfoActivity", "Exception: ", e);
                }
                grapesValueView.setText(grapeNamesText);
            } else if (grapes.size() > 1) {
                // With several grapes the trimming runs only when some name text was built, so a
                // list of only null grapes leaves the view and both strings untouched.
                if (!TextUtils.isEmpty(grapeNamesText)) {
                    try {
                        grapeNamesText = grapeNamesText.substring(0, grapeNamesText.length() - 2);
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }
                    try {
                        grapeIdsText = grapeIdsText.substring(0, grapeIdsText.length() - 1);
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }
                    grapesValueView.setText(grapeNamesText);
                }
            } else {
                grapesValueView.setText("");
                grapeIdsText = "";
            }
        }

        ActionBar actionBar = getSupportActionBar();
        // The up button is enabled only when the theme provides an action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_info, menu);

        // Kept so updateSendButtonState and the send handler can change its enabled state later.
        sendMenuItem = menu.findItem(R.id.action_send);

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The enabled state is recomputed from wineName and wineryName every time the menu is
        // prepared, which covers values loaded in onCreate before the menu existed.
        this.updateSendButtonState();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_send: {
                // The flipper changes before the writes below, which run on this thread.
                viewFlipper.setDisplayedChild(1);

                // Now it has been clicked and is running disable it.
                sendMenuItem.setEnabled(false);

                // Stays null unless a new user vintage is created in this handler, so the delayed
                // runnable gets a result intent only in that case.
                Intent intent = null;

                // A new user vintage for the current user and this vintage is built when the
                // screen was opened without LOCAL_USER_VINTAGE_ID.
                if (userVintage == null) {
                    final long wineVintageId = vintageId;
                    userVintage = new UserVintage();
                    userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
                    userVintage.setVintage_id(wineVintageId);
                    userVintage.setCreated_at(new Date());

                    org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    // Looks for another row of this vintage for the current user that has a
                    // wishlist date, so the new row can carry the same date.
                    qb.where(
                            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            new org.greenrobot.greendao.query.WhereCondition[]{
                                    UserVintageDao.Properties.Vintage_id.eq(wineVintageId),
                                    UserVintageDao.Properties.Wishlisted_at.isNotNull()
                            }
                    );

                    long count = qb.count();
                    if (count > 0) {
                        // greenDAO's unique() throws when more than one row matches, so the query
                        // is limited to one row first.
                        qb.limit(1);
                        Date wishlisted_at = ((UserVintage) qb.unique()).getWishlisted_at();

                        userVintage.setWishlisted_at(wishlisted_at);
                    }

                    qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    // A row of this vintage with a positive cellar count, when one is returned,
                    // supplies the new row's cellar count.
                    qb.where(
                            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            new org.greenrobot.greendao.query.WhereCondition[]{
                                    UserVintageDao.Properties.Vintage_id.eq(wineVintageId),
                                    UserVintageDao.Properties.Cellar_count.gt(0)
                            }
                    );
                    UserVintage userVintage1 = (UserVintage) android.support.v4.media.a_2.runQuery(qb, " DESC",
                            new org.greenrobot.greendao.Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                    if (userVintage1 != null) {
                        userVintage.setCellar_count(userVintage1.getCellar_count());
                    }

                    Vintage mLocalVintage = DatabaseHelper.getVintageDao2().load(wineVintageId);
                    // A new label scan is created for the local vintage and its local id is stored
                    // as the row's label id.
                    userVintage.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(mLocalVintage).getLocal_id());

                    // The row is inserted before saveCorrections, so it has a local id that the
                    // corrections and comment rows can use as their key; AddWineWorker is then
                    // queued with it.
                    DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintage);
                    AddWineWorker.enqueue(userVintage);

                    intent = new Intent();
                    // The result intent carries the new row's local id under
                    // arg_user_vintage_created.
                    intent.putExtra("arg_user_vintage_created", userVintage.getLocal_id());
                }

                // Writes the edits for this user vintage first; the loop below then writes the
                // same field values for each row of this vintage that the current-user query
                // returns.
                saveCorrections(userVintage);

                viewFlipper.setDisplayedChild(2);

                final long wineVintageId = vintageId;
                org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
                qb.where(
                        android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                        new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(wineVintageId)}
                );
                List<UserVintage> uvs = qb.list();

                if (uvs != null) {
                    for (UserVintage uv : uvs) {
                        saveCorrections(uv);
                    }

                    // The whole list of matching user vintages is posted, followed by a
                    // CorrectionsUpdatedEvent.
                    org.greenrobot.eventbus.EventBus.getDefault().post(uvs);
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new CorrectionsUpdatedEvent());

                final Intent activityResultIntent = intent;
                // After one second ReportResultRunnable gets this activity and the intent, which
                // is null when an existing user vintage was used.
                viewFlipper.postDelayed(new ReportResultRunnable(this, activityResultIntent), 1000);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Save all corrections of wines
     *
     * @param local_user_vintage the user vintage the corrections are stored for
     */
    public final void saveCorrections(UserVintage local_user_vintage) {
        // A new corrections row keyed by the user vintage's local id is created when none is held
        // or the user vintage has no corrections relation. When the held row belongs to another
        // user vintage, that user vintage's own row is loaded instead. Otherwise the held row is
        // reused.
        if (corrections == null || local_user_vintage.getLocal_corrections() == null) {
            corrections = new Corrections(local_user_vintage.getLocal_id());
            DatabaseHelper.getDaoSession().getCorrectionsDao().insertOrReplace(corrections);
        } else if (!local_user_vintage.getLocal_id().equals(corrections.getUserVintageId())) {
            corrections = DatabaseHelper.getDaoSession().getCorrectionsDao().load(local_user_vintage.getLocal_id());
        }

        // Each user vintage has its own comment row, keyed by its local id. A row is created when
        // none is stored yet.
        correctionComment = DatabaseHelper.getDaoSession().getCorrectionCommentDao().load(local_user_vintage.getLocal_id());
        if (correctionComment == null) {
            correctionComment = new CorrectionComment(local_user_vintage.getLocal_id());
            DatabaseHelper.getDaoSession().getCorrectionCommentDao().insertOrReplace(correctionComment);
        }

        org.greenrobot.greendao.query.QueryBuilder grapeToCorrectionsQuery = DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().queryBuilder();
        // After the branch above the corrections row is keyed by this user vintage's local id, so
        // this query finds only its grape links.
        grapeToCorrectionsQuery.where(GrapeToCorrectionsDao.Properties.CorrectionsId.eq(corrections.getUserVintageId()),
                new org.greenrobot.greendao.query.WhereCondition[0]);
        List<GrapeToCorrections> grapeToCorrectionsList = grapeToCorrectionsQuery.list();

        // Grape links for these corrections are deleted first and then rebuilt from
        // selectedGrapeIds. When no grape was picked in this session, selectedGrapeIds is null and
        // the stored links are kept.
        if (selectedGrapeIds != null) {
            DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().deleteInTx(grapeToCorrectionsList);
            // One link row is inserted per picked id; ids {5, 9} give two rows pointing at grapes
            // 5 and 9 under the same corrections id.
            for (long i : selectedGrapeIds) {
                GrapeToCorrections grapeToCorrections = new GrapeToCorrections();
                grapeToCorrections.setCorrectionsId(corrections.getUserVintageId());
                grapeToCorrections.setGrapeId(i);
                DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().insert(grapeToCorrections);
            }
        }

        // Every field is written, including ones the user never touched, which then keep the
        // values onCreate loaded into them.
        correctionComment.setComment(comment);
        correctionComment.update();

        corrections.setWine_type_id(wineType);
        corrections.setVintage_year(vintageYear);
        corrections.setCountry(countryCode);
        corrections.setWinery_name(wineryName);
        corrections.setRegion_name(regionName);
        corrections.setWine_name(wineName);
        corrections.setCountry(countryCode);

        // update writes the row and refresh reloads it, so the entity matches the stored columns
        // before it is linked below.
        corrections.update();
        corrections.refresh();

        // Setting the corrections relation may change the local id, so it is restored afterwards
        long localId = local_user_vintage.getLocal_id();
        local_user_vintage.setLocal_corrections(corrections);
        local_user_vintage.setLocal_id(localId);
        local_user_vintage.update();
        local_user_vintage.refresh();

        // This runs after the corrections are written, so it affects the year that the next call
        // saves. An "unknown vintage" label is cleared to empty, and any other value stays the
        // year just stored in the corrections.
        if (getString(R.string.u_v_unknown_vintage).equalsIgnoreCase(vintageYear)) {
            vintageYear = "";
        } else {
            vintageYear = local_user_vintage.getLocal_corrections().getVintage_year();
        }

        // Leaves grapeIdsText as "" when it is empty or holds the text null, ignoring case.
        if (TextUtils.isEmpty(grapeIdsText) || grapeIdsText.equalsIgnoreCase("null")) {
            grapeIdsText = "";
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match onClick: 0 name, 1 winery, 2 type, 3 year, 4 grapes, 6 region, 7
        // comment. Country has no code here and is set in onCountryChanged.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // The returned text is trimmed, so a name of only spaces becomes "" and counts
                    // as empty, which keeps send disabled.
                    wineName = bundle.getString("value");
                    if (wineName != null) wineName = wineName.trim();
                    //Set name to text view and enable update button
                    try {
                        // Each changed field's text is recoloured to R.color.smoke; a missing
                        // color resource is logged and the value is still shown.
                        nameValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                    } catch (Resources.NotFoundException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }
                    if (!TextUtils.isEmpty(wineName)) {
                        nameValueView.setText(wineName);
                    } else {
                        nameValueView.setText("");
                    }

                    // Only the name and winery results re-check the send button, because only
                    // those two fields decide whether it is enabled.
                    updateSendButtonState();
                }
                break;
            case 1:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    wineryName = bundle.getString("value");
                    if (wineryName != null) wineryName = wineryName.trim();

                    try {
                        wineryValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                    } catch (Resources.NotFoundException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }

                    if (!TextUtils.isEmpty(wineryName)) {
                        wineryValueView.setText(wineryName);
                    } else {
                        wineryValueView.setText("");
                    }
                    updateSendButtonState();
                }
                break;
            case 2:
                // The type is read from the wine_type preference, not from the result intent, and
                // falls back to RED when the preference is missing.
                wineType = WineType.valueOf(preferences.getString("wine_type", WineType.RED.name()));
                //Set wine type to text view
                wineTypeValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                wineTypeValueView.setText(WineTypeFormatter.format(wineType, CoreApplication.instance));
                break;
            case 3:
                // The year is read from the vintage_year preference; an empty or missing value is
                // shown and stored as the unknown-vintage label.
                vintageYear = preferences.getString("vintage_year", "");
                if (TextUtils.isEmpty(vintageYear)) {
                    vintageYear = getString(R.string.u_v_unknown_vintage);
                }
                try {
                    vintageValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                } catch (Resources.NotFoundException e) {
                    Log.e("ReportInfoActivity", "Exception: ", e);
                }
                vintageValueView.setText(vintageYear);
                break;
            case 4:
                // Grape results count only with RESULT_OK; a cancelled picker leaves the grapes
                // and selectedGrapeIds unchanged.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("grapes_list")) {
                        long[] grapeIds = data.getLongArrayExtra("grapes_list");

                        if ((grapeIds == null) || (grapeIds.length == 0)) {
                            // A null or empty id array returns early, so the previous selection
                            // and the stored grape links stay as they were.
                            return;
                        }

                        selectedGrapeIds = data.getLongArrayExtra("grapes_list");

                        List<Long> selectedGrapeList = new ArrayList<>(selectedGrapeIds.length);
                        for (long id : selectedGrapeIds) {
                            selectedGrapeList.add(id);
                        }

                        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getGrapeDao2().queryBuilder();
                        qb.where(GrapeDao.Properties.Id.in(selectedGrapeList.toArray()), new org.greenrobot.greendao.query.WhereCondition[0]);
                        // The chosen ids are loaded from the grape table with one IN query, and
                        // the displayed names come from those rows.
                        grapes = qb.list();
                        if (!grapes.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            StringBuilder grapeIdsBuilder = new StringBuilder();

                            for (Grape grape : grapes) {
                                String grapeName = grape.getName();
                                if (!TextUtils.isEmpty(grapeName)) {
                                    // Names are trimmed before joining, so " Merlot " and "Syrah"
                                    // give "Merlot, Syrah" after the cut below.
                                    grapeName = grapeName.trim();
                                }
                                stringBuilder.append(grapeName);
                                stringBuilder.append(", ");
                                grapeIdsBuilder.append(grape.getId());
                                grapeIdsBuilder.append(",");
                            }

                            grapeNamesText = stringBuilder.toString();
                            grapeIdsText = grapeIdsBuilder.toString();

                            // Same separator trimming as in onCreate: for one grape "Merlot, "
                            // becomes "Merlot" and "5," becomes "5".
                            if (grapes.size() == 1) {
                                try {
                                    grapeIdsText = grapeIdsText.substring(0, grapeIdsText.length() - 1);
                                } catch (StringIndexOutOfBoundsException e) {
                                    Log.e("ReportInfoActivity", "Exception: ", e);
                                }
                                try {
                                    grapeNamesText = grapeNamesText.substring(0, grapeNamesText.length() - 2);
                                } catch (StringIndexOutOfBoundsException e) {
                                    Log.e("ReportInfoActivity", "Exception: ", e);
                                }
                                try {
                                    grapesValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                                } catch (Resources.NotFoundException e) {
                                    Log.e("ReportInfoActivity", "Exception: ", e);
                                }
                                grapesValueView.setText(grapeNamesText);
                            } else if (grapes.size() > 1) {
                                if (!TextUtils.isEmpty(grapeNamesText)) {
                                    try {
                                        grapeNamesText = grapeNamesText.substring(0, grapeNamesText.length() - 2);
                                    } catch (StringIndexOutOfBoundsException e) {
                                        Log.e("ReportInfoActivity", "Exception: ", e);
                                    }

                                    try {
                                        grapeIdsText = grapeIdsText.substring(0, grapeIdsText.length() - 1);
                                    } catch (StringIndexOutOfBoundsException e) {
                                        Log.e("ReportInfoActivity", "Exception: ", e);
                                    }
                                    try {
                                        grapesValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                                    } catch (Resources.NotFoundException e) {
                                        Log.e("ReportInfoActivity", "Exception: ", e);
                                    }
                                    grapesValueView.setText(grapeNamesText);
                                }
                            } else {
                                try {
                                    grapesValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                                } catch (Resources.NotFoundException e) {
                                    Log.e("ReportInfoActivity", "Exception: ", e);
                                }
                                grapesValueView.setText("");
                                grapeIdsText = "";
                            }
                        }
                    }
                }
                break;
            case 6:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Region and comment are taken as returned, without the trimming applied to
                    // name and winery.
                    regionName = bundle.getString("value");
                    try {
                        regionValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                    } catch (Resources.NotFoundException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }
                    regionValueView.setText(regionName);
                }
                break;
            case 7:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String commentString = bundle.getString("value");
                    try {
                        commentValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
                    } catch (Resources.NotFoundException e) {
                        Log.e("ReportInfoActivity", "Exception: ", e);
                    }
                    commentValueView.setText(commentString);
                    // The comment is only kept in the field here; saveCorrections copies it into
                    // the comment row on send.
                    this.comment = commentString;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Each editor is started with its field type and current value, and its request code
        // selects the matching case in onActivityResult.
        switch (v.getId()) {
            case R.id.rlForName: {
                i = new Intent(this, ReportInfoNoteActivity.class);
                i.putExtra("SubActivityType", "wine_name");
                i.putExtra("SubActivityValue", wineName);
                i.putExtra("with_animation", true);
                startActivityForResult(i, 0);
            }
            break;
            case R.id.rlForWinery: {
                i = new Intent(this, ReportInfoNoteActivity.class);
                i.putExtra("SubActivityType", "winery_name");
                i.putExtra("SubActivityValue", wineryName);
                i.putExtra("with_animation", true);
                startActivityForResult(i, 1);
            }
            break;
            case R.id.rlForWineType: {
                i = new Intent(this, SelectWineTypeActivity.class);
                // The current type goes in the intent, but the result is read back from the
                // wine_type preference.
                i.putExtra("wine_type", wineType);
                startActivityForResult(i, 2);
            }
            break;
            case R.id.rlForVintage: {
                i = new Intent(this, SelectVintageActivity.class);
                i.putExtra("from", "ReportInfoActivity");
                i.putExtra("with_animation", true);
                // The current year is written to vintage_year before the picker starts, and case 3
                // reads the same key back.
                preferences.edit().putString("vintage_year", vintageYear).apply();
                startActivityForResult(i, 3);
            }
            break;
            case R.id.rlForGrapes: {
                i = new Intent(this, SelectGrapesActivity.class);
                i.putExtra("with_animation", true);
                // The current grape ids are passed so the picker starts with them; the array is
                // sized to the list, so a grape with a null id leaves a 0 slot at the end.
                if (!grapes.isEmpty()) {
                    long[] grapeIds = new long[grapes.size()];
                    int index = 0;
                    for (Grape grape : grapes) {
                        if (grape.getId() != null) grapeIds[index++] = grape.getId();
                    }
                    i.putExtra("grapes_list", grapeIds);
                }
                startActivityForResult(i, 4);
            }
            break;
            case R.id.rlForCountry: {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // Any earlier country dialog under the same tag is removed in the same transaction
                // before a new one is shown, so only one is open at a time.
                androidx.fragment.app.FragmentTransaction ft = supportFragmentManager.beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("selectCountryDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Without a code the dialog opens on "us". This default does not change the
                // value that will later be saved.
                String dialogCountryCode = countryCode;
                if (dialogCountryCode == null) {
                    dialogCountryCode = "us";
                }           // default country is us
                SelectCountryDialogFragment.newInstance(new java.util.Locale("", dialogCountryCode)
                        .getDisplayCountry
                                (LocaleProvider.getInstance().getLocale()), true).show(ft, "selectCountryDialog");
            }
            break;
            case R.id.rlForRegion: {
                i = new Intent(this, ReportInfoNoteActivity.class);
                i.putExtra("SubActivityType", "region");
                i.putExtra("SubActivityValue", regionName);
                i.putExtra("with_animation", true);
                startActivityForResult(i, 6);
            }
            break;
            case R.id.rlForComment: {
                i = new Intent(this, ReportInfoNoteActivity.class);
                i.putExtra("SubActivityType", "description");
                i.putExtra("SubActivityValue", comment);
                i.putExtra("with_animation", true);
                startActivityForResult(i, 7);
            }
            break;
        }
    }

    /**
     * Enables the send button only when both a wine name and a winery name are set.
     */
    public final void updateSendButtonState() {
        // Before the menu exists there is no item; onPrepareOptionsMenu refreshes it later.
        if (sendMenuItem == null) return;
        // Both names must be non-empty; only onPrepareOptionsMenu and results 0 and 1 call this,
        // so other edits leave the state as it was.
        if (TextUtils.isEmpty(wineName) || TextUtils.isEmpty(wineryName)) {
            sendMenuItem.setEnabled(false);
        } else {
            sendMenuItem.setEnabled(true);
        }
    }

    /**
     * Left empty; this screen does nothing with this callback.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject json, boolean fromSearch) {

    }

    @Override
    public final void onStateSelected(String country_id) {
    }

    @Override
    public final void onCountryChanged(Country country) {
        // The code goes into countryCode, which saveCorrections stores; the name is only shown.
        // Country does not affect the send button, so its state is not re-checked here.
        String countryName = country.getName();
        countryCode = country.getCode();
        //Set country to text view
        try {
            countryValueView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.smoke));
        } catch (Resources.NotFoundException e) {
            Log.e("ReportInfoActivity", "Exception: ", e);
        }
        countryValueView.setText(countryName);
    }
}
