/*
 * Shows place categories in two titled sections, private places and wine-selling places, each
 * filled from a string array resource, inside a window that slides in and out from the bottom.
 * Item clicks go to a CategoryItemClickListener, and the Facebook login hook does nothing.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.widget.ListView;

import app.ui.CategoryAdapter;
import app.ui.RankSectionAdapter;
import app.listeners.CategoryItemClickListener;

import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectCategoryActivity extends BaseFragmentActivity {

    public RankSectionAdapter sectionAdapter;
	public ListView listView;
	
	@Override
	public final void onFacebookLoginResult( JSONObject data, boolean moreData ) { }
	
	@Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

		// The window slides in from the bottom, leaving the status and navigation bar backgrounds
		// out of the transition so they stay in place.
		Transition slideDown = new Slide(Gravity.BOTTOM);
		slideDown.excludeTarget(android.R.id.statusBarBackground, true);
		slideDown.excludeTarget(android.R.id.navigationBarBackground, true);
		getWindow().setEnterTransition(slideDown);

		// A separate Slide instance is used for the return, with the same exclusions, so the
		// window slides back down.
		Transition slideDownReturn = new Slide(Gravity.BOTTOM);
		slideDownReturn.excludeTarget(android.R.id.statusBarBackground, true);
		slideDownReturn.excludeTarget(android.R.id.navigationBarBackground, true);
		getWindow().setReturnTransition(slideDownReturn);

		setContentView( R.layout.select_category );

        listView = (ListView) findViewById(R.id.listViewCategory);
        sectionAdapter = new RankSectionAdapter(this);
        
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
		
		// Sections appear in the order they are added: private places first, then selling places.
		sectionAdapter.addSection(getString(R.string.private_places_caps), new CategoryAdapter(this, getResources().getStringArray(R.array.category_private_list)));
		sectionAdapter.addSection(getString(R.string.wine_sellings_places_caps), new CategoryAdapter(this, getResources().getStringArray(R.array.category_public_list)));
		listView.setAdapter(sectionAdapter);
		sectionAdapter.notifyDataSetChanged();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The home button is shown with a close icon instead of the back arrow.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
		ViewUtils.setActionBarTypeface(this);
    }
}
