/*
 * Fills a list of another user's wishlisted wines from one server request. onCreate sets up the
 * list, an adapter marked for wishlisted rows, and the action bar. The action bar's subtitle is
 * the user's alias if that user is stored locally. It then enqueues the wishlist request for the
 * id from the intent. The response callback hides the spinner and either adds the wines to the
 * adapter or shows an error toast.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.ViewUtils;

import java.util.List;

import app.core.DatabaseHelper;
import app.ui.UserVintageListAdapter;
import app.util2.AnalyticsSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Another user's wishlist (extra "arg_user_id"), opened from that user's profile: the wines come
 * from the user's wishlist on the server and are listed as wishlisted rows, the user's alias under
 * the title. The current user's own wishlist is MyWishlistActivity.
 */
public class WishListedWinesActivity extends BaseFragmentActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public UserVintageListAdapter adapter;
    public long userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the all_user_wine_styles_activity layout, whose loading and listViewSelectCountry
        // views serve as this screen's spinner and list.
        setContentView(R.layout.all_user_wine_styles_activity);

        progressBar = (ProgressBar) findViewById(R.id.loading);
        recyclerView = (RecyclerView) findViewById(R.id.listViewSelectCountry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Reads 0 when the extra is missing. The same id drives the adapter, the alias lookup and
        // the request.
        userId = getIntent().getLongExtra("arg_user_id", 0L);

        adapter = new UserVintageListAdapter(this, AnalyticsSource.PROFILE_WISHLIST, userId);
        // Set before any rows arrive, so every row the response adds is treated as wishlisted.
        adapter.actionType = UserVintageUnified.ActionType.WAS_WISHLISTED;
        recyclerView.setAdapter(adapter);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.wishlist);
            // Read from the local database. If the user is not stored there, the subtitle is left
            // empty and only the title shows.
            User user = DatabaseHelper.getUserDao2().load(userId);
            if (user != null) {
                actionBar.setSubtitle(user.getAlias());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        apiService.getWishlistForUser(String.valueOf(userId), null, null).enqueue(new Callback<List<UserVintageUnifiedBackend>>() {
            @Override
            public void onResponse(Call<List<UserVintageUnifiedBackend>> call, Response<List<UserVintageUnifiedBackend>> response) {
                // The spinner is hidden on every outcome, including errors.
                progressBar.setVisibility(View.GONE);
                List<UserVintageUnifiedBackend> wines = response.body();
                // An error status or a null body shows the error toast. Otherwise the wines are
                // appended to the adapter's items rather than replacing them, and every row is
                // redrawn.
                if (response.isSuccessful() && wines != null) {
                    adapter.items.addAll(wines);
                    adapter.notifyDataSetChanged();
                } else {
                    CoreApplication.showToast(R.string.error);
                }
            }

            @Override
            public void onFailure(Call<List<UserVintageUnifiedBackend>> call, Throwable t) {
                // Network or conversion failures end the same way as a bad response.
                progressBar.setVisibility(View.GONE);
                CoreApplication.showToast(R.string.error);
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
