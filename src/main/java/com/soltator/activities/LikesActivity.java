/*
 * Lists the users who liked an activity in a ListView built in code. injectIfNeeded fills
 * likesRepository through the component. onCreate sets up the adapter over the shared likes list
 * and the click listener before reading activity_id, so the views exist even when the screen
 * finishes at once. A single request fetches the likes, which replace the list's contents and
 * refresh the adapter.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.LikeItemClickListener;
import app.listeners.LikesActivityCallback;
import app.ui.FollowUserAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Lists the users who liked one activity (extra "activity_id"); tapping a row opens that user's
 * profile (LikeItemClickListener).
 */
public class LikesActivity extends BaseActivity {

    /** Set by the activity component, from the same provider as repository. */
    public SoltatorGoRestInterface likesRepository;

    public ListView likesList;
    public final ArrayList<LikeBasic> likes = new ArrayList<>();
    public FollowUserAdapter adapter;

    @Override
    public void injectIfNeeded() {
        // The injected flag stops the component from injecting a second time if this is called
        // again.
        if (!injected) {
            injected = true;
            ((LikesActivityCallback) generatedComponent()).accept(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        likesList = new ListView(this);
        likesList.setId(R.id.listView);
        setContentView(likesList);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        adapter = new FollowUserAdapter(this, likes, CoreApplication.getUserId());
        likesList.setAdapter(adapter);
        likesList.setOnItemClickListener(new LikeItemClickListener(this));

        long activityId = getIntent().getLongExtra("activity_id", 0L);
        // Without an activity there are no likes to list.
        if (activityId == 0L) {
            finish();
            return;
        }
        likesRepository.getActivityLikes(activityId, 0, 100).enqueue(new Callback<LikeBasic[]>() {
            @Override
            public void onResponse(Call<LikeBasic[]> call, Response<LikeBasic[]> response) {
                // Late, failed or empty responses are dropped and the list stays as it was.
                // onFailure likewise does nothing.
                if (isFinishing() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                likes.clear();
                // Arrays.asList wraps the response array so that addAll can copy its elements into
                // the list the adapter reads.
                likes.addAll(Arrays.asList(response.body()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<LikeBasic[]> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
