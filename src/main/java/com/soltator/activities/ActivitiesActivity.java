/*
 * Shows a list of Activity records whose ids arrive in the "activity_item_ids" extra. It loads
 * those rows through greenDAO and titles the action bar with the alias of the first row's subject
 * user. It then hosts an ActivitiesFragment that gets the same id list. The screen closes at once
 * when the id list or the query result is empty.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.fragments.ActivitiesFragment;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class ActivitiesActivity extends BaseActivity implements PicassoHelper.BlurCallback {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);

        // getSerializableExtra gives null when the extra is absent, and the next check treats that
        // the same as an empty list.
        ArrayList<Long> filterIds = (ArrayList<Long>) getIntent().getSerializableExtra("activity_item_ids");
        if (filterIds == null || filterIds.isEmpty()) {
            finish();
            return;
        }

        QueryBuilder queryBuilder = DatabaseHelper.getActivityDao().queryBuilder();
        // Builds an SQL IN condition over every id. The empty WhereCondition array adds no further
        // conditions.
        WhereCondition condition = ActivityDao.Properties.Id.in(filterIds.toArray());
        queryBuilder.where(condition, new WhereCondition[0]);
        // Ids with no matching row are simply absent, so activities can be shorter than filterIds;
        // the screen only closes when none match.
        List<Activity> activities = queryBuilder.list();

        if (activities == null || activities.isEmpty()) {
            finish();
            return;
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // Only the first row's subject names the screen. If no User row has that id, the
            // default title stays.
            User user = DatabaseHelper.getUserDao().load(activities.get(0).getSubject_id());
            if (user != null) {
                actionBar.setTitle(user.getAlias());
            }

            String subtitle = getIntent().getStringExtra("subtitle");
            if (!TextUtils.isEmpty(subtitle)) {
                actionBar.setSubtitle(subtitle);
            }
            ViewUtils.setActionBarTypeface(this);
        }

        // The fragment gets the original id list, not the rows loaded here.
        Bundle arguments = new Bundle();
        arguments.putSerializable("activity_item_ids", filterIds);
        Fragment fragment = new ActivitiesFragment();
        fragment.setArguments(arguments);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the R.id.fragment container before
        // adding this one.
        transaction.replace(R.id.fragment, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up navigation reports RESULT_OK with an empty data intent.
                setResult(RESULT_OK, new Intent());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
