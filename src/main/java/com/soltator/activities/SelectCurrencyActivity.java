/*
 * Lists currencies for the user to pick, grouped into sections by the first letter of their
 * display name, with the code from the intent passed to each section's adapter as the selected
 * one. Currencies come from the local database; if none can be built, the list is requested
 * through the REST interface with a callback. Item clicks go to a CurrencySelectListener, and
 * leaving the screen plays a slide animation.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;

import app.ui.CurrencyAdapter;
import app.ui.RankSectionAdapter;
import app.core.DatabaseHelper;
import app.listeners.CurrencyListCallback;
import app.listeners.CurrencySelectListener;
import app.listeners.OptionSortComparator;
import app.network3.UserSession;

import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import app.locale2.LocaleProvider;

import soltator.web.app.R;

public class SelectCurrencyActivity extends BaseFragmentActivity {

	public static final int INITIAL_INDEX = 0;
	
    public RankSectionAdapter sectionAdapter;
    public ArrayList<Currency> currencies;
    public ListView listView;
    public String selectedCode;

	@Override
	public final void onFacebookLoginResult(JSONObject data, boolean moreData) { }

	@Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.select_currency );

        // If the "CurrencyCode" extra is missing or empty, the string resource R.string.required
        // is used as the selected code instead.
        selectedCode = getIntent().getStringExtra("CurrencyCode");
		if (TextUtils.isEmpty(selectedCode)) {
			selectedCode = getString(R.string.required);	
		}

		currencies   = new ArrayList<>();
		listView     = (ListView) findViewById( R.id.listViewSelectCurrency);

		listView.setOnItemClickListener(new CurrencySelectListener(this));
		loadCurrencies();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		ViewUtils.setActionBarTypeface(this);
    }

    /**
     * Converts the stored codes to Currency objects, sorts them with a comparator built from the
     * provider's locale, then builds one section per initial letter.
     */
    public final void loadCurrencies() {
		final Locale related = LocaleProvider.getInstance().getLocale();

		ArrayList<Currency> codes = new ArrayList<Currency>();

    	for ( DbCurrency dbCurrency : DatabaseHelper.getDaoSession().getDbCurrencyDao().loadAll()) {
            // Each stored code must be a valid ISO 4217 code. An unknown code makes
            // Currency.getInstance throw, and that entry is skipped.
            try {
                Currency currency = Currency.getInstance(dbCurrency.getCode().toString());
                codes.add(currency);
            } catch (IllegalArgumentException e) {
                continue;
            }
        }
		Collections.sort(codes,new OptionSortComparator(related, 1));
		
		currencies = codes;

        // An empty result, from an empty table or only invalid codes, leaves the list without an
        // adapter and falls through to the network request.
        if ( currencies.size() > 0) {
            sectionAdapter     = new RankSectionAdapter(this);
            sectionAdapter.textSize = 16;

            // Group the currencies by the first letter of their display name
            TreeMap<String, List<Currency>> categories = new TreeMap<>();
            for ( Currency code : currencies) {
                String first = String.valueOf(code.getDisplayName().charAt(0)).toUpperCase();
				List<Currency> existing = categories.get(first);

				if ( existing == null) {
					existing = new ArrayList<>();
					existing.add(code);
					categories.put(first, existing);
				} else {
					existing.add(code);
				}
            }

			Set<Map.Entry<String, List<Currency>>> set = categories.entrySet();
            Iterator<Map.Entry<String, List<Currency>>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<Currency>> me = it.next();
				// The cast holds because every value put into the map is an ArrayList.
				final ArrayList<Currency> presentCurrencies = (ArrayList<Currency>) me.getValue();
				CurrencyAdapter adapter = new CurrencyAdapter(this, presentCurrencies);
                // Each section's adapter gets the same selected code.
                adapter.selectedCode = selectedCode;
                sectionAdapter.addSection(me.getKey().toUpperCase(Locale.ENGLISH), adapter);

            }
            listView.setAdapter(sectionAdapter);
            sectionAdapter.notifyDataSetChanged();
        } else {
			final UserSession session = UserSession.getInstance();
			session.getRestInterface().getDbCurrencies().enqueue(new CurrencyListCallback(this));
		}
    }

	@Override
	public final void finish() {
		super.finish();
		// Every finish, including the one from the home button, plays the left-in and right-out
		// slide.
		overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}

	@Override public final boolean onOptionsItemSelected( final MenuItem item) {
		// The home button closes the screen; any other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
