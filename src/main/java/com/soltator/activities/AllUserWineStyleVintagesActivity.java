/*
 * Lists another user's vintages of one wine style, loaded from the API. For the signed-in user, or
 * when no alias can be found for the given user, it passes the same extras on to
 * MyWineStyleActivity and finishes. Otherwise, when a network is connected, onCreate enqueues
 * getUserWineStyleVintages with a UserWineStyleVintagesCallback that is given the activity, the
 * user id and an empty list. The style's regional and varietal names become the action-bar title
 * and subtitle, and closing the screen plays a slide-out animation.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.util.CompatUtils;
import app.core.DatabaseHelper;
import app.listeners.UserWineStyleVintagesCallback;
import app.util2.UserUtils;

import soltator.web.app.R;

public class AllUserWineStyleVintagesActivity extends BaseFragmentActivity
{
    /**
     * Loaded from style_id; stays null when the style is not stored locally, and then the
     * action-bar titles are not set.
     */
    public WineStyle wineStyle;
    public RecyclerView recyclerView;
    public long styleId;
    public ProgressBar progressBar;
    //the user id to load the wines
    public String userIdText;
    //the alias of that user
    public String alias;

    @Override
    public final void finish()
    {
        super.finish();
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        // Called after super.finish, so the animations apply to the transition that closes this
        // activity.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_user_wine_styles_activity);

        progressBar = (ProgressBar) this.findViewById(R.id.loading);
        recyclerView = (RecyclerView) this.findViewById(R.id.listViewSelectCountry);

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            styleId = extras.getLong("style_id");
            wineStyle = DatabaseHelper.getWineStyleDao2().load(styleId);

            // Bundle.getLong returns 0 for a missing key, so without a userId extra this text is
            // "0", not empty.
            userIdText = "" + extras.getLong("userId");

            if (extras.containsKey("userId"))
            {
                // Loads the user from the database; if that user is missing, load gives null and
                // the alias stays unset.
                if (DatabaseHelper.getUserDao2().load(extras.getLong("userId")) != null)
                {
                    alias = DatabaseHelper.getUserDao2().load(extras.getLong("userId")).getAlias();
                }
            }

            //the own wine styles are shown by MyWineStyleActivity
            if (TextUtils.isEmpty(alias) || Long.toString(CoreApplication.getUserId()).equals(userIdText) || TextUtils.isEmpty(userIdText))
            {
                // putExtras copies all of this intent's extras, so the next activity receives the
                // same style_id and userId.
                Intent intent = new Intent(this, MyWineStyleActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
            }


            // The exact opposite of the redirect condition plus a network check: for another user
            // with no connection neither branch runs, and nothing is loaded.
            if (!TextUtils.isEmpty(alias) && !Long.toString(CoreApplication.getUserId()).equals(userIdText) && !TextUtils.isEmpty(userIdText) && CompatUtils.isNetworkConnected())
            {

                final ArrayList<Vintage> wineList = new ArrayList<>();
                //now we have everything to search the other vintages
                final long userId = Long.parseLong(userIdText);
                apiService.getUserWineStyleVintages(userId, styleId).enqueue(new UserWineStyleVintagesCallback(this, userId, wineList));

            }
        }

        // Runs on every path, including after the redirect above has called finish.
        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null)
        {
            if(wineStyle != null)
            {
                actionBar.setTitle(wineStyle.getRegional_name());
                actionBar.setSubtitle(wineStyle.getVarietal_name());
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onFacebookLoginResult(JSONObject jsonObject, boolean success)
    {
    }

}
