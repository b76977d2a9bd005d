/*
 * Shows up to three of a user's tried styles, regions or grapes in a list, with a tagline of how
 * many of that kind the user has rated out of a total. newInstance stores the items, their full
 * count, the user and the object type in the arguments; onCreateView reads them back, fills the
 * list and picks the tagline wording by object type and by whether the user is the signed-in one.
 * openTasteProfile opens the full list: the preference screen on its tried tab for the signed-in
 * user, or that user's taste-profile list otherwise.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TabPagerAdapter;
import app.adapters.TasteProfileAdapter;
import app.callbacks3.SearchFilter;
import app.feedback.WinePreferenceQueries;
import app.profile.DetailsClickListener;
import app.profile.ViewClickHandler;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.profile.TasteProfileListActivity;
import com.soltator.views.SpannableTextView;

import itemdecor.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class WineObjectTypeDetailsFragment extends BaseFragment {
	public static final int NO_REQUEST = 0;
	public User user;
	public ObjectTypeId objectType;
	/**
	 * Starts empty so onCreateView still has a list when the arguments carry no items.
	 */
	public List<SearchFilter.SearchSelection> items = new ArrayList<>();
	/**
	 * Full number of items, which can exceed items.size(); only used for the "x more" label.
	 */
	public int itemsCount;

	public static WineObjectTypeDetailsFragment newInstance(List<SearchFilter.SearchSelection> items, int itemsCount, User user, ObjectTypeId objectTypeId) {
		final Bundle args = new Bundle();
		// The cast needs a List that is Serializable at runtime, such as ArrayList, or it throws
		// ClassCastException.
		args.putSerializable("arg_items", (Serializable) items);
		args.putSerializable("arg_user", user);
		args.putInt("arg_items_count", itemsCount);
		args.putSerializable("object_type", objectTypeId);
		final WineObjectTypeDetailsFragment fragment = new WineObjectTypeDetailsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wine_object_type_list_fragment, container, false);

		// Each required view is looked up here, and a missing one fails at once with its resource
		// name rather than later with a bare null.
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
		if (recyclerView == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
		TextView showAllBtn = (TextView) ViewBindings.findChildViewById(view, R.id.show_all);
		if (showAllBtn == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.show_all)));
		SpannableTextView tagline = (SpannableTextView) ViewBindings.findChildViewById(view, R.id.tried);
		if (tagline == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tried)));
		ConstraintLayout rootView = (ConstraintLayout) view;

		if (getArguments() != null && getArguments().getSerializable("arg_items") != null)
			items = (List<SearchFilter.SearchSelection>) getArguments().getSerializable("arg_items");

		// getInt yields 0 when the key is absent, and getSerializable yields null.
		itemsCount = getArguments().getInt("arg_items_count");
		user = (User) getArguments().getSerializable("arg_user");
		objectType = (ObjectTypeId) getArguments().getSerializable("object_type");

		FragmentActivity parentActivity = getActivity();
		// A view backed by items, not a copy. Example: 5 items show the first 3; 2 items show
		// both.
		List<SearchFilter.SearchSelection> topSelection = items.subList(0, Math.min(items.size(), 3));

		TasteProfileAdapter tasteProfileAdapter = new TasteProfileAdapter(user.getId(), parentActivity, topSelection);
		tasteProfileAdapter.ratedType = objectType;
		recyclerView.setAdapter(tasteProfileAdapter);

		// RecyclerView item separator
		Context context = rootView.getContext();
		DividerDecoration itemDecoration = new DividerDecoration(context);
		itemDecoration.setDivider(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.glass_backdrop_divider));
		recyclerView.addItemDecoration(itemDecoration);

		// Highlight show all CTA
		showAllBtn.setPaintFlags(showAllBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// The tagline's clickable parts report to the listener built with this fragment.
		tagline.addMultiOnTextClickedListener(new DetailsClickListener(this, 0));
		// Update tried text and if needed show show all

		switch (objectType) {
			case STYLE: {
				// first is the rated count and second the total; they fill the x and y of the
				// string in that order.
				Pair rateCounts = WinePreferenceQueries.getRatedStyleCounts(user.getId());
				// The signed-in user's own profile gets "you have tried" wording; anyone else's
				// uses their alias.
				if (CoreApplication.getUserId() == user.getId())
					tagline.setText(getString(R.string.you_have_tried_x_of_y_styles, rateCounts.first, rateCounts.second));
				else
					tagline.setText(getString(R.string.user_tried_x_of_y_styles, user.getAlias(), rateCounts.first, rateCounts.second));

				// Example: itemsCount 7 shows "4 more"; 3 or fewer leaves the button as the layout
				// set it.
				if (itemsCount > 3) {
					showAllBtn.setText(String.format(getString(R.string.x_more), (itemsCount - 3)));
					showAllBtn.setVisibility(View.VISIBLE);
				}
				break;
			}
			case REGION: {
				Pair rateCounts = WinePreferenceQueries.getRatedRegionCounts(user.getId());
				if (CoreApplication.getUserId() == user.getId())
					tagline.setText(getString(R.string.you_have_tried_x_of_y_regions, rateCounts.first, rateCounts.second));
				else
					tagline.setText(getString(R.string.user_tried_x_of_y_regions, user.getAlias(), rateCounts.first, rateCounts.second));

				if (itemsCount > 3) {
					showAllBtn.setText(String.format(getString(R.string.x_more), (itemsCount - 3)));
					showAllBtn.setVisibility(View.VISIBLE);
				}
				break;
			}
			case GRAPE: {
				Pair rateCounts = WinePreferenceQueries.getRatedGrapeCounts(user.getId());
				if (CoreApplication.getUserId() == user.getId())
					tagline.setText(getString(R.string.you_have_tried_x_of_y_grapes, rateCounts.first, rateCounts.second));
				else
					tagline.setText(getString(R.string.user_tried_x_of_y_grapes, user.getAlias(), rateCounts.first, rateCounts.second));

				if (itemsCount > 3) {
					showAllBtn.setText(String.format(getString(R.string.x_more), (itemsCount - 3)));
					showAllBtn.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

		// Hidden when there are no items, even though its text was set above.
		if (items.isEmpty()) {
			tagline.setVisibility(View.GONE);
		}

		showAllBtn.setOnClickListener(new ViewClickHandler(this, 7));
		return rootView;
	}

	public final void openTasteProfile() {
		if (CoreApplication.getUserId() == user.getId()) { //mine
			// A static flag, so it stays false for every later reader until something sets it
			// again.
			UserPreferenceActivity.tipsEnabled = false;
			Intent intent = new Intent(getActivity(), UserPreferenceActivity.class);
			intent.putExtra("object_type", objectType);
			intent.putExtra("fragment_type", TabPagerAdapter.TabType.TRIED);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), TasteProfileListActivity.class);
			// Passed as a primitive long so the extra is stored as a long rather than a boxed
			// value.
			intent.putExtra("arg_user_id", user.getId().longValue());
			intent.putExtra("object_type", objectType);
			startActivity(intent);
		}
	}
}
