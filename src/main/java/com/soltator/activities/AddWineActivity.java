/*
 * Lets the user fill in or correct a wine's name, winery, type, vintage year, grapes, country,
 * region and comment for a stored UserVintage, then queues a background job to save it. onCreate
 * loads the UserVintage by the "local_wine_id" extra and fills the fields and labels from its
 * vintage, wine, winery and region. onClick opens an editor for each row with a request code, and
 * onActivityResult writes the result back to the field and its label. Wine type and vintage come
 * back through shared preferences rather than the result intent, so onCreate and onClick seed
 * those keys first. Saving runs CreateLightWineJob, and the WineSavedEvent handler returns
 * RESULT_OK and closes the screen.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.contracts.CountryChangeListener;
import app.core.DatabaseHelper;
import app.events.WineSavedEvent;
import app.reviews.translate.WineTypeFormatter;
import app.jobs.CreateLightWineJob;
import app.locale2.LocaleProvider;
import analytics.Analytics;
import app.util.CompatUtils;

import soltator.web.app.R;

public class AddWineActivity extends BaseFragmentActivity implements View.OnClickListener, CountryChangeListener {

    /**
     * Used as the start value for indexes and counters, as the fallback id when loading the
     * UserVintage, and as the "List length" analytics value.
     */
    public static final int DEFAULT_ZERO = 0;

	public final String logTag = "AddWineActivity";

    public MenuItem addMenuItem;
    public ViewFlipper viewFlipper;
	public TextView nameLabel, wineryLabel, wineTypeLabel, vintageLabel, grapesLabel, countryLabel, regionLabel, commentLabel;
	public TextView nameValue, wineryValue, wineTypeValue, vintageValue, grapesValue, countryValue, regionValue, commentValue;
	public Button retryButton;
	public RelativeLayout wineTypeLayout, vintageLayout, grapesLayout, countryLayout, regionLayout, commentLayout;

	/**
	 * Used when the loaded wine gives no type; onCreate always shows this value and writes it to
	 * the "wine_type" preference.
	 */
	public WineType wineType = WineType.RED;
	public String wineName;
    public String wineryName;
	public String vintageYear;
	public String countryCode;
	public String regionName;
	public String comment = null;
	public String grapeNames;
	public List<Grape> grapes;
	/**
	 * Raw list of grape ids that is passed to CreateLightWineJob on save. onCreate only appends to
	 * it, while a grapes result clears and rebuilds it from the rows found in the database.
	 */
	public final ArrayList grapeIds = new ArrayList<Long>();
	public UserVintage userVintage;

	/**
	 * Plays the slide-out animation on every close, including the ones after a save, a cancel or
	 * an Up press.
	 */
	@Override
	public final void finish() {
		super.finish();
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}

	/**
	 * Request codes match the ones used in onClick: 0 name, 1 winery, 2 wine type, 3 vintage, 4
	 * grapes, 6 region, 7 comment. Country has no request code because it comes back through
	 * onCountryChanged.
	 */
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // wine name
			if (data != null) {
				String name = data.getExtras().getString("value");

				if (name != null) {
					name = name.trim();
				}

				// A null or all-blank value clears both the field and the label, so the save
				// button turns off. For example, "  Rioja " is stored as "Rioja".
				if (!TextUtils.isEmpty(name)) {
					nameValue.setText(name);
					wineName = name;
				} else {
					nameValue.setText("");
					wineName = "";
				}

				updateMenuItemState();
			}
			break;
		case 1: // winery name
			if (data != null) {
				String name = data.getExtras().getString("value");

				if (name != null) {
					name = name.trim();
				}

				if (!TextUtils.isEmpty(name)) {
					wineryValue.setText(name);
					wineryName = name;
				} else {
					wineryValue.setText("");
					wineryName = "";
				}

				updateMenuItemState();
			}
			break;
		case 2: // wine type
			// Reads the type from the "wine_type" preference whatever the resultCode is, so a
			// cancelled picker leaves the value that onCreate seeded.
			final WineType type = WineType.valueOf(preferences.getString("wine_type", WineType.RED.name()));
			wineTypeValue.setText(WineTypeFormatter.getDisplayName(type, getBaseContext()));
			wineType = type;
			break;
		case 3: // vintage year
			// Also reads from preferences whatever the resultCode is. onClick writes the current
			// year there before opening the picker, so a cancel shows the same year again.
			vintageYear = preferences.getString("vintage_year", "");

			String yearValueString = "";
			// An empty year or "0" means the year is unknown and is shown as the localized "don't
			// know" text.
			if (TextUtils.isEmpty(vintageYear) || "0".equalsIgnoreCase(vintageYear)) {
				yearValueString = getString(R.string.i_dont_know_the_vintage_year);
			} else {
				yearValueString = vintageYear;
			}

			vintageValue.setText(yearValueString);
			break;
		case 4: // grapes
			// Only an OK result that carries "grapes_list" changes the grapes; any other result
			// keeps the earlier selection.
			if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("grapes_list")) {
				long[] grapeIdsTemp = data.getLongArrayExtra("grapes_list");
				// The ids are rebuilt from the rows the query returns, so ids that have no Grape
				// row in the database are dropped.
				grapeIds.clear();

				List<Long> grapeIdsList = new ArrayList<Long>(grapeIdsTemp.length);
				for (long grapeID : grapeIdsTemp) {
					grapeIdsList.add(grapeID);
				}

				org.greenrobot.greendao.query.QueryBuilder grapeQuery = DatabaseHelper.getGrapeDao2().queryBuilder();
				// Loads every Grape whose id is in the returned array; the empty WhereCondition
				// array is there only to fill the varargs parameter.
				grapeQuery.where(GrapeDao.Properties.Id.in(grapeIdsList.toArray()), new org.greenrobot.greendao.query.WhereCondition[0]);
				grapes = grapeQuery.list();

				if (!grapes.isEmpty()) {
					// Joins the names with ", " and then cuts off the last two characters. For
					// example, Merlot and Syrah give "Merlot, Syrah, ", which becomes "Merlot,
					// Syrah".
					final StringBuilder grapeNamesBuilder = new StringBuilder();
					for (int i = DEFAULT_ZERO; i < grapes.size(); i++) {
						grapeNamesBuilder.append(grapes.get(i).getName()).append(", ");
						grapeIds.add(grapes.get(i).getId());
					}
					grapeNames = grapeNamesBuilder.toString();
					grapes.toString();
					grapeIds.toString();

					if (grapes.size() == 1) {
						try {
							grapeNames = grapeNames.substring(DEFAULT_ZERO, grapeNames.length() - 2);
						} catch (StringIndexOutOfBoundsException e) {
							Log.e(logTag, "Exception: ", e);
						}

						grapesValue.setText(grapeNames);
					} else if (grapes.size() > 1) {
						// Remove trailing ", "
						if (!TextUtils.isEmpty(grapeNames)) {
							try {
								grapeNames = grapeNames.substring(DEFAULT_ZERO, grapeNames.length() - 2);
							} catch (StringIndexOutOfBoundsException e) {
								Log.e(logTag, "Exception: ", e);
							}

							grapesValue.setText(grapeNames);
						}
					} else {
						grapesValue.setText("");
					}
				} else {
					grapesValue.setText("");
				}
			}
			break;
		case 6: // region
			if (data != null) {
				// Region and comment are stored as returned, with no trimming, unlike name and
				// winery.
				regionName = data.getExtras().getString("value");
				regionValue.setText(regionName);
			}
			break;
		case 7: // description
			if (data != null) {
				comment = data.getExtras().getString("value");
				commentValue.setText(comment);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Records an edit-cancel analytics event with the vintage and label-scan ids, before the
	 * normal back handling closes the screen.
	 */
	@Override
	public final void onBackPressed() {
		Serializable[] logParams = {"Vintage id", userVintage.getVintage_id(), "Label id", userVintage.getLabelScan().getId(),
				"Went to Select Vintages", Boolean.FALSE, "From", "Add wine", "List length", DEFAULT_ZERO};
		analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CANCEL, logParams);
		super.onBackPressed();
	}

	/**
	 * Each row's label, value and row layout all share one case, so a tap anywhere on the row
	 * opens the same editor. The request code passed here chooses the branch in onActivityResult.
	 */
	@Override
	public void onClick(final View v) {

		Intent i = null;

		switch (v.getId()) {
		case R.id.txtName:
		case R.id.txtNameValue:
			i = new Intent(this, ReportInfoNoteActivity.class);
			i.putExtra("SubActivityType", "wine_name");
			i.putExtra("SubActivityValue", wineName);
			startActivityForResult(i, 0);
            // Only the name editor gets the slide-in transition; the other editors open with the
            // default animation.
            this.overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
			break;
		case R.id.txtWinery:
		case R.id.txtWineryValue:
			i = new Intent(this, ReportInfoNoteActivity.class);
			i.putExtra("SubActivityType", "winery_name");
			i.putExtra("SubActivityValue", wineryName);
			startActivityForResult(i, 1);
			break;
		case R.id.txtWineType:
		case R.id.txtWineTypeValue:
		case R.id.rlForWineType:
			i = new Intent(this, SelectWineTypeActivity.class);
			startActivityForResult(i, 2);
			break;
		case R.id.txtVintage:
		case R.id.txtVintageValue:
		case R.id.rlForVintage:
			i = new Intent(this, SelectVintageActivity.class);
			i.putExtra("from", "AddWineActivity");
			// Seeds the preference that the vintage branch of onActivityResult reads back. Once
			// onCreate has swapped "0" for the display text, that text is what gets stored here.
			preferences.edit().putString("vintage_year", vintageYear).apply();

			if (!TextUtils.isEmpty(vintageYear)) {
				i.putExtra("vintage_name", vintageYear);
			}
            i.putExtra("wine_type", wineType);
            // Passes the wine's vintage type only when the whole chain from userVintage to its
            // local wine is present; otherwise it passes an explicit null.
            i.putExtra("VINTAGE_TYPE", userVintage != null && userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null ? userVintage.getLocal_vintage().getLocal_wine().getVintage_type() : (Serializable) null);
			startActivityForResult(i, 3);
			break;
		case R.id.txtGrapes:
		case R.id.txtGrapesValue:
		case R.id.rlForGrapes:
			i = new Intent(this, SelectGrapesActivity.class);
			if (grapes != null && !grapes.isEmpty()) {
				// Sends the ids of the current grapes so the picker opens with them already
				// selected.
				long[] grapeIds = new long[grapes.size()];
				int count = DEFAULT_ZERO;
				for (Grape grape : grapes) {
					grapeIds[count++] = grape.getId();
				}
				i.putExtra("grapes_list", grapeIds);
			}
			// Sends userVintage's id under the same "local_wine_id" key that onCreate reads.
			i.putExtra("local_wine_id", userVintage.getId());
			startActivityForResult(i, 4);
			break;
		case R.id.txtCountry:
		case R.id.txtCountryValue:
		case R.id.rlForCountry:
			FragmentManager fm = getSupportFragmentManager();
			androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
			// Removes any country dialog already shown under the same tag in the same transaction,
			// so only one instance is open.
			Fragment prev = getSupportFragmentManager().findFragmentByTag("selectCountryDialog");

			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);

			String countryCodeLocale = null;
			if (countryCode != null) {
				// Turns the stored ISO code into a country name in the app locale; for example,
				// "FR" becomes "France" under an English locale. The dialog receives this name,
				// not the code.
				countryCodeLocale = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
			}

            SelectCountryDialogFragment.newInstance(countryCodeLocale, true).show(ft, "selectCountryDialog");
			break;
		case R.id.txtRegion:
		case R.id.txtRegionValue:
		case R.id.rlForRegion:
			i = new Intent(this, ReportInfoNoteActivity.class);
			i.putExtra("SubActivityType", "region");
			i.putExtra("SubActivityValue", regionName);
			startActivityForResult(i, 6);
			break;
		case R.id.txtComment:
		case R.id.txtCommentValue:
		case R.id.rlForComment:
			i = new Intent(this, ReportInfoNoteActivity.class);
			i.putExtra("SubActivityType", "description");
			i.putExtra("SubActivityValue", comment);
			startActivityForResult(i, 7);
			break;
		case R.id.btnRetry:
			// Goes back to the form (child 0) when the network is up; otherwise it stays on the
			// offline page (child 2).
			if (CompatUtils.isNetworkConnected()) {
				viewFlipper.setDisplayedChild(0);
			} else {
				viewFlipper.setDisplayedChild(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Turns the add action on only when a UserVintage is loaded and both the name and the winery
	 * are non-empty. Unlike onCreateOptionsMenu, it does not check the network or the literal
	 * "null".
	 */
	public final void updateMenuItemState() {
		if (addMenuItem != null) {
			if (userVintage != null && !TextUtils.isEmpty(wineName) && !TextUtils.isEmpty(wineryName)) {
				addMenuItem.setEnabled(true);
			} else {
				addMenuItem.setEnabled(false);
			}
		}
	}

	/**
	 * If the UserVintage cannot be loaded, the screen closes at once; otherwise the views are
	 * bound, every row gets this activity as its click listener, and the fields and labels are
	 * filled from the stored entities.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_wine);

		Bundle extras = getIntent().getExtras();
		if (extras != null){
			if (extras.containsKey("local_wine_id")) {
				// A missing or unknown id leaves userVintage null, and that leads to the early
				// return below.
				userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("local_wine_id", DEFAULT_ZERO));
			}
		}

		if (userVintage == null){
			// Sends a crash report and returns before any view setup. Later code can therefore
			// rely on userVintage being non-null.
			supportFinishAfterTransition();
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
			Analytics.getInstance().recordException(new Throwable("AddWineActivity has no wine object!"));
			return;
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			ViewUtils.setActionBarTypeface(this);
		}

		this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		this.nameLabel = (TextView) findViewById(R.id.txtName);
		this.wineryLabel = (TextView) findViewById(R.id.txtWinery);
		this.wineTypeLabel = (TextView) findViewById(R.id.txtWineType);
		this.vintageLabel = (TextView) findViewById(R.id.txtVintage);
		this.grapesLabel = (TextView) findViewById(R.id.txtGrapes);
		this.countryLabel = (TextView) findViewById(R.id.txtCountry);
		this.regionLabel = (TextView) findViewById(R.id.txtRegion);
		this.commentLabel = (TextView) findViewById(R.id.txtComment);
		this.nameValue = (TextView) findViewById(R.id.txtNameValue);
		this.wineryValue = (TextView) findViewById(R.id.txtWineryValue);
		this.wineTypeValue = (TextView) findViewById(R.id.txtWineTypeValue);
		this.vintageValue = (TextView) findViewById(R.id.txtVintageValue);		
		this.grapesValue = (TextView) findViewById(R.id.txtGrapesValue);
		this.countryValue = (TextView) findViewById(R.id.txtCountryValue);
		this.regionValue = (TextView) findViewById(R.id.txtRegionValue);
		this.commentValue = (TextView) findViewById(R.id.txtCommentValue);
		this.retryButton = (Button) findViewById(R.id.btnRetry);

		this.wineTypeLayout = (RelativeLayout) findViewById(R.id.rlForWineType);
		this.vintageLayout = (RelativeLayout) findViewById(R.id.rlForVintage);
		this.grapesLayout = (RelativeLayout) findViewById(R.id.rlForGrapes);
		this.countryLayout = (RelativeLayout) findViewById(R.id.rlForCountry);
		this.regionLayout = (RelativeLayout) findViewById(R.id.rlForRegion);
		this.commentLayout = (RelativeLayout) findViewById(R.id.rlForComment);

		nameLabel.setOnClickListener(this);
		wineryLabel.setOnClickListener(this);
		wineTypeLabel.setOnClickListener(this);
		vintageLabel.setOnClickListener(this);
		grapesLabel.setOnClickListener(this);
		countryLabel.setOnClickListener(this);
		regionLabel.setOnClickListener(this);
		commentLabel.setOnClickListener(this);
		nameValue.setOnClickListener(this);
		wineryValue.setOnClickListener(this);
		wineTypeValue.setOnClickListener(this);
		vintageValue.setOnClickListener(this);
		grapesValue.setOnClickListener(this);
		countryValue.setOnClickListener(this);
		regionValue.setOnClickListener(this);
		commentValue.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		wineTypeLayout.setOnClickListener(this);
		vintageLayout.setOnClickListener(this);
		grapesLayout.setOnClickListener(this);
		countryLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		
		Vintage tmpvintage = null;
		Wine tmpWine = null;
		Region tmpRegion = null;
		
		// Each level of UserVintage, then vintage, wine, winery and region, may be null. A missing
		// level leaves its fields at their defaults and its labels unset.
		tmpvintage = userVintage.getLocal_vintage();
		if (tmpvintage != null){
		
			vintageYear = tmpvintage.getYear();
			tmpWine = tmpvintage.getLocal_wine();
			
			if (tmpWine != null){
				wineType = tmpWine.getType_id();
				wineName = tmpWine.getName();
				if (tmpWine.getLocal_winery() != null) {
					wineryName = tmpWine.getLocal_winery().getName();
				}
				tmpRegion = tmpWine.getLocal_region();
				if (tmpRegion != null){
					countryCode = tmpRegion.getCountry();
					regionName = tmpRegion.getName();
				}
			}
			
		}

		if (!TextUtils.isEmpty(wineName)) {
			nameValue.setText(wineName);
		}

		if (!TextUtils.isEmpty(wineryName)) {
			wineryValue.setText(wineryName);
		}

		// addMenuItem is assigned only in onCreateOptionsMenu, so this block acts only if the menu
		// has already been built.
		if (addMenuItem != null) {
			if (!TextUtils.isEmpty(wineName) && !TextUtils.isEmpty(wineryName)) {
				addMenuItem.setEnabled(CompatUtils.isNetworkConnected());
			} else {
				addMenuItem.setEnabled(false);
			}
		}

		wineTypeValue.setText(WineTypeFormatter.getDisplayName(wineType, getBaseContext()));
		// Keeps the "wine_type" preference in step with the shown type, so a cancelled type picker
		// reads back this value.
		preferences.edit().putString("wine_type", wineType.name()).apply();

		if (!TextUtils.isEmpty(vintageYear)) {
			preferences.edit().putString("vintage_year", vintageYear).apply();
			// From here on, vintageYear holds the display text instead of "0". The save step turns
			// that text back into an empty year.
			if ("0".equalsIgnoreCase(vintageYear)) {
				vintageYear = getString(R.string.i_dont_know_the_vintage_year);
			}
			vintageValue.setText(vintageYear);
		}

		if (!TextUtils.isEmpty(countryCode)) {
			countryValue.setText(new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale()));
		}

		if (!TextUtils.isEmpty(regionName)){
			regionValue.setText(regionName);
		}

		// grapes starts as an empty list so that later code does not see null when the vintage or
		// wine is missing.
		if (userVintage.getId() != null){
			grapes = new ArrayList<>();
			if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null) {
				grapes = userVintage.getLocal_vintage().getLocal_wine().getGrapeList();
			}
			grapes.toString();

			if (grapes != null && !grapes.isEmpty()) {
				StringBuilder grapeNamesBuilder = new StringBuilder();
				for (int i = DEFAULT_ZERO; i < grapes.size(); i++) {
					grapeNamesBuilder.append(grapes.get(i).getName()).append(", ");
					grapeIds.add(grapes.get(i).getId());
				}
				grapeNames = grapeNamesBuilder.toString();

				if (grapes.size() == 1) {
					try {
						grapeNames = grapeNames.substring(DEFAULT_ZERO, grapeNames.length() - 2); // Remove trailing ", "
					} catch (StringIndexOutOfBoundsException e) {
						Log.e(logTag, "Exception: ", e);
					}

					grapesValue.setText(grapeNames);
				} else if (grapes.size() > 1) {
					// Remove trailing ", "
					if (!TextUtils.isEmpty(grapeNames)) {
						try {
							grapeNames = grapeNames.substring(DEFAULT_ZERO, grapeNames.length() - 2);
						} catch (StringIndexOutOfBoundsException e) {
							Log.e(logTag, "Exception: ", e);
						}

						grapesValue.setText(grapeNames);
					}
				} else {
					grapesValue.setText("");
				}
			}
		}

		// Chooses the starting page of the flipper: the form (child 0) when online, the offline
		// page (child 2) when not.
		if (CompatUtils.isNetworkConnected()) {
			viewFlipper.setDisplayedChild(0);
		} else {
			viewFlipper.setDisplayedChild(2);
		}
	}

	/**
	 * The add action is enabled only when the name and winery are non-empty, neither is the
	 * literal "null", and the network is up. If no UserVintage is loaded, the item keeps its state
	 * from the menu resource.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_wine, menu);
		addMenuItem = menu.findItem(R.id.action_add);
		if (userVintage != null){
            if (!TextUtils.isEmpty(wineName) && !wineName.equals("null") && !TextUtils.isEmpty(wineryName) && !wineryName.equals("null")) {
                if (CompatUtils.isNetworkConnected()) {
                    addMenuItem.setEnabled(true);
                } else {
                    addMenuItem.setEnabled(false);
                }
            } else {
                addMenuItem.setEnabled(false);
            }
		}
		return true;
	}
	
	/**
	 * Runs on the main thread after the background job reports a save. It returns RESULT_OK with
	 * "light_wine" set, and adds "arg_wine_changed" when the screen was opened from the action
	 * sheet.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEventMainThread(final WineSavedEvent event) {
		setResult(Activity.RESULT_OK);

		Intent intent = new Intent();
		intent.putExtra("light_wine", true);

		if (getIntent().getBooleanExtra("ARG_IS_FROM_ACTION_SHEET", false)){
			intent.putExtra("arg_wine_changed", true);                        
		}
		
		// Replaces the result set above with one that carries the extras.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Up records the same cancel event as the back key and then finishes. Add hands the form to
	 * the save job.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
                Serializable[] logParams = {"Vintage id", userVintage.getVintage_id(), "Label id", userVintage.getLabelScan().getId(),
                        "Went to Select Vintages", Boolean.FALSE, "From", "Add wine", "List length", DEFAULT_ZERO};
                analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_CANCEL, logParams);
                finish();
				return true;
			}

			case R.id.action_add:
				// Shows the progress page (child 1) and disables the action so the same save
				// cannot be queued twice. If the name label is empty, nothing is queued and the
				// screen stays on this page.
				viewFlipper.setDisplayedChild(1);
				addMenuItem.setEnabled(false);

				String name = nameValue.getText().toString();
				if (name.length() > DEFAULT_ZERO) {
					String vintageText = vintageValue.getText().toString();
					// Turns the "don't know" display text back into an empty year and a literal
					// "null" winery into an empty string before they go to the job.
					String vintageYear = (getString(R.string.i_dont_know_the_vintage_year).equalsIgnoreCase(vintageText)) ? "" : vintageText;
					String wineryName = wineryValue.getText().toString();
					wineryName = wineryName.equalsIgnoreCase("null") ? "" : wineryName;

					// Reads the name, vintage, winery, comment and region from the labels rather
					// than the fields. Type, country code and grape ids come from the fields. The
					// job is queued in the background, and its end is seen through WineSavedEvent.
					CreateLightWineJob job = new CreateLightWineJob(this.userVintage.getLocal_id(),
							name, vintageYear, wineryName, wineType, countryCode, grapeIds, commentValue.getText().toString(), regionValue.getText().toString());
					jobManager.addJobInBackground(job);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called by the country dialog. It stores the ISO code, which is used for saving and for the
	 * next dialog, and shows the country name.
	 */
	@Override
	public final void onCountryChanged(Country country) {

		String countryName = country.getName();
		countryCode = country.getCode();

		countryValue.setText(countryName);
	}

	/**
	 * This screen takes no action on this callback or on onStateSelected.
	 */
	@Override
	public final void onFacebookLoginResult(JSONObject response, boolean isEuroPortEnabled) {

	}

    @Override
    public final void onStateSelected(String error) {

    }
}
