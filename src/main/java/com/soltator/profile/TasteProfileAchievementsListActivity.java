/*
 * Screen that shows an AchievementsFragment for a user's ranked styles, or closes at once when
 * that user has none. The user id and achievement type come from the launching intent. The user's
 * country code is read from the local database and passed to the fragment with the fixed STYLE
 * object type.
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
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.fragments.AchievementsFragment;

import java.util.List;

import app.feedback.WinePreferenceQueries;

import app.wine.attributes.AchievementType;

import org.json.JSONObject;

import soltator.web.app.R;

import app.core.DatabaseHelper;

public class TasteProfileAchievementsListActivity extends BaseFragmentActivity {

    public ActionBar actionBar;


    /**
     * Empty: this screen takes no action on a login result.
     */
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
        // Defaults to 0 when the extra is missing.
        long userId = intent.getLongExtra("arg_user_id", 0);

        List<?> tasteProfileItems = WinePreferenceQueries.listRankedStyles(userId, true);

        if (!tasteProfileItems.isEmpty()) {
            // Requires the user and its address to be in the local database, because the country
            // is read with no null checks.
            User user = DatabaseHelper.getUserDao2().load(userId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The transaction is begun here but committed inside addListFragment.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            addListFragment(transaction, userId, user.getAddress().country, getAchievementType(intent));
        } else {
            // With nothing to list, closes the screen, running any shared-element exit transition.
            supportFinishAfterTransition();
        }
    }

    private void addListFragment(FragmentTransaction transaction, long userId, String countryCode,
                                 AchievementType achievementType) {
        // The object type is always STYLE here, matching the styles query in onCreate.
        ObjectTypeId objectTypeId = ObjectTypeId.STYLE;
        Bundle arguments = new Bundle();
        arguments.putSerializable("object_type_id", objectTypeId);
        arguments.putSerializable("country_code", countryCode);
        arguments.putLong("arg_user_id", userId);
        arguments.putSerializable("ARG_ACHIEVEMENT_TYPE", achievementType);
        Fragment fragment = new AchievementsFragment();
        fragment.setArguments(arguments);
        transaction.replace(R.id.fragment_container_view, fragment, null);
        transaction.commit();
    }

    private AchievementType getAchievementType(Intent intent) {
        // Returns null when the intent carries no achievement type; the cast throws if the extra
        // holds another type.
        return (AchievementType) intent.getSerializableExtra("ARG_ACHIEVEMENT_TYPE");
    }
}
