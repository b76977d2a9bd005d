/*
 * Lists the signed-in user's entries from WinePreferenceQueries.listUninterestedPreferences for
 * one object type, chosen by the "object_type_id" argument. loadItems picks the entity table, the
 * user table and the id column that match the type, then passes them with the user id.
 * onCreateView adds type-specific empty-state texts on top of the base layout. showNonRatingSource
 * returns false, so the adapter is configured not to show non-rating sources.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.marketsection.R;

import java.util.ArrayList;

public class DislikeFragment extends BaseUPPFragment {
    public static DislikeFragment newInstance(ObjectTypeId objectTypeId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("object_type_id", objectTypeId);
        DislikeFragment fragment = new DislikeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public ArrayList loadItems(ObjectTypeId objectType) {
        ArrayList items;
        // Each branch passes CoreApplication.getUserId() under the local names styleId, regionId
        // or grapeId; only the tables, the column and the type vary. The default branch serves
        // GRAPE and any other value, so such a type queries the grape tables tagged GRAPE.
        switch (objectType) {
            case STYLE:
                long styleId = CoreApplication.getUserId();
                items = WinePreferenceQueries.listUninterestedPreferences(DatabaseHelper.getWineStyleDao2().getTablename(),
                        DatabaseHelper.getUserWineStyleDao2().getTablename(), UserWineStyleDao.Properties.Style_id.columnName, styleId, ObjectTypeId.STYLE);
                break;

            case REGION:
                long regionId = CoreApplication.getUserId();
                items = WinePreferenceQueries.listUninterestedPreferences(DatabaseHelper.getRegionDao2().getTablename(),
                        DatabaseHelper.getUserRatedRegionDao2().getTablename(), UserRatedRegionDao.Properties.RegionId.columnName, regionId, ObjectTypeId.REGION);
                break;
            default:
                long grapeId = CoreApplication.getUserId();
                items = WinePreferenceQueries.listUninterestedPreferences(DatabaseHelper.getGrapeDao2().getTablename(),
                        DatabaseHelper.getUserRatedGrapeDao().getTablename(), UserRatedGrapeDao.Properties.GrapeId.columnName, grapeId, ObjectTypeId.GRAPE);
        }
        return items;

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public boolean showNonRatingSource() {
        // This overrides the base default of true, so the adapter receives false when the view is
        // created.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        final TextView headline = (TextView) view.findViewById(R.id.empty_headline);
        final TextView message = (TextView) view.findViewById(R.id.empty_message);

        // This holds the same value the base class stored in objectType. A type other than the
        // three cases leaves the texts as the layout defines them.
        ObjectTypeId objectType = (ObjectTypeId) getArguments().getSerializable("object_type_id");
        switch (objectType) {
            case STYLE:
                headline.setText(R.string.styles_youd_rather_avoid);
                message.setText(R.string.add_styles_you_dont_like);
                break;
            case REGION:
                headline.setText(R.string.regions_youd_rather_avoid);
                message.setText(R.string.add_regions_you_dont_like);
                break;
            case GRAPE:
                headline.setText(R.string.grapes_youd_rather_avoid);
                message.setText(R.string.add_grapes_you_dont_like);
                break;
        }

        return view;
    }
}
