/*
 * Screen that lists a user's rated grapes, regions or styles in a TriedFragment, chosen by the
 * object_type intent extra. It titles the action bar for that kind, queries the rated items, and
 * closes itself when the extra is missing or the query is empty. Otherwise it hosts the fragment,
 * passing the object type and user id as arguments.
 */
package com.soltator.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.fragments.TriedFragment;
import com.soltator.views.ViewUtils;

import java.util.List;

import app.feedback.WinePreferenceQueries;

import org.json.JSONObject;

import soltator.web.app.R;

public class TasteProfileListActivity extends BaseFragmentActivity {

    public ActionBar actionBar;


    @Override
    public final void onFacebookLoginResult(JSONObject userLoginResult, boolean byRegister) { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.taste_profile_list_activity);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();

        // Defaults to 0 when the extra is absent.
        long userId = intent.getLongExtra("arg_user_id", 0);
        ObjectTypeId objectTypeId = (ObjectTypeId) intent.getSerializableExtra("object_type");

        // Without an object type there is nothing to query, so the screen ends before any title or
        // fragment is set.
        if (objectTypeId == null) {
            supportFinishAfterTransition();
            return;
        }

        List<?> tasteProfileItems;
        // Any type other than GRAPE or REGION, STYLE included, falls to the styles title and
        // query.
        switch (objectTypeId) {
            case GRAPE:
                // The action bar can be null, so the title and typeface are set only when it
                // exists, while the query below still runs.
                if (actionBar != null) {
                    actionBar.setTitle(R.string.grapes);
                    ViewUtils.setActionBarTypeface(this);
                }
                tasteProfileItems = WinePreferenceQueries.listRatedGrapes(userId);
                break;
            case REGION:
                if (actionBar != null) {
                    actionBar.setTitle(R.string.regions);
                    ViewUtils.setActionBarTypeface(this);
                }
                tasteProfileItems = WinePreferenceQueries.listRatedRegions(userId);
                break;
            default:
                if (actionBar != null) {
                    actionBar.setTitle(R.string.styles);
                    ViewUtils.setActionBarTypeface(this);
                }
                tasteProfileItems = WinePreferenceQueries.listRatedStyles(userId);
                break;
        }

        // The query result only decides whether a fragment is shown; the items themselves are not
        // passed on, only the type and user id.
        if (!tasteProfileItems.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            addListFragment(transaction, userId, objectTypeId);
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * replace puts the fragment into fragment_container_view, swapping out any fragment already
     * there, and commit schedules the change.
     */
    private void addListFragment(FragmentTransaction transaction, long userId, ObjectTypeId objectTypeId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("object_type_id", objectTypeId);
        arguments.putLong("arg_user_id", userId);
        Fragment fragment = new TriedFragment();
        fragment.setArguments(arguments);
        transaction.replace(R.id.fragment_container_view, fragment, null);
        transaction.commit();
    }
}
