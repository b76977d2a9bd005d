/*
 * Shows a user's country rank, driven by RankViewModel through LiveData observers. onCreate
 * inflates R.layout.rank, picks the user id from the intent, and loads that user from the local
 * database. It registers all four observers before starting any load, so no update is missed. The
 * own-rank request runs only when that user is found. The top-users list loads at start, from the
 * retry button and from the show more row, and tapping a user row opens that user's profile.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.Rank;
import com.soltator.viewModels.RankViewModel;
import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import java.util.ArrayList;

import androidx.lifecycle.LiveDataObserver;
import app.core.DatabaseHelper;
import app.listeners.RankingsObserver;
import app.navigation.ActivityNavigator;
import app.observers.ObserverDispatcher;
import app.ui.RankSectionAdapter;
import app.viewmodel.tasks.RankingsCallback;
import soltator.web.app.R;

/**
 * A user's rank in the country (extra "arg_user_id", or "userId" from the engagement cards): the
 * user's own rank as the list header, then the country's top users, paged through the
 * "show more" row. The view model loads; the observers (RankingsObserver, ObserverDispatcher 11,
 * LiveDataObserver 13) fill the list or show the offline error.
 */
public class RankActivity extends BaseFragmentActivity {

    public final String logTag = "RankActivity";

    /** The views of R.layout.rank; the observers read them under both names. */
    public Views binding;
    public Views viewBindings;

    public RankViewModel viewModel;
    public RankSectionAdapter sectionAdapter;
    public final ArrayList<Rank> rankItems = new ArrayList<>();
    /** The last row of a page; tapping it loads the next page (item_view_type 1). */
    public final Rank showMoreItem = new Rank();
    public String description = "";

    public long userId;
    public long loggedInUserId;
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
        binding = new Views(getWindow().getDecorView());
        viewBindings = binding;

        loggedInUserId = CoreApplication.getUserId();
        // The defaults are nested: arg_user_id wins, then userId, then the signed-in id. For
        // example, an intent carrying only userId=42 gives 42.
        userId = getIntent().getLongExtra("arg_user_id", getIntent().getLongExtra("userId", loggedInUserId));
        // user may be null here, and the own-rank request below runs only when it is not.
        user = DatabaseHelper.getUserDao().load(userId);
        // View type 1 marks the sentinel so the adapter draws it as the show more row rather than
        // as a user.
        showMoreItem.item_view_type = 1;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        sectionAdapter = new RankSectionAdapter(this);
        sectionAdapter.separatorLayout = R.layout.list_header;
        sectionAdapter.filterSource = logTag;

        // ViewModelProvider returns the same RankViewModel across configuration changes, so the
        // observers below re-attach to data that is already loaded.
        viewModel = new ViewModelProvider(this).get(RankViewModel.class);
        viewModel.topUsersState.observe(this, new LiveDataObserver(this, 13));
        viewModel.topUsers.observe(this, new ObserverDispatcher(this, 11));
        viewModel.otherState.observe(this, new RankingsObserver(this, 0));
        viewModel.rankings.observe(this, new RankingsObserver(this, 1));

        // The own-rank header is set (by RankingsObserver) before the list gets its adapter.
        if (user != null) {
            viewModel.restInterface.getRankings(userId).enqueue(new RankingsCallback(viewModel));
        }
        binding.listView.setAdapter(sectionAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // The check compares by identity: only the showMoreItem instance itself loads the
                // next page, not a Rank that merely looks equal.
                if (item == showMoreItem) {
                    viewModel.loadTopUsers();
                } else if (item instanceof Rank && ((Rank) item).user != null) {
                    ActivityNavigator.openUserProfile(RankActivity.this, ((Rank) item).user.getId());
                }
            }
        });
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadTopUsers();
            }
        });
        viewModel.loadTopUsers();
    }

    /** Shows the error page (child 2 of the flipper) with the offline message. */
    public void showOfflineError() {
        // Flipper children are addressed by index, so this relies on the layout keeping the error
        // page as its third child.
        binding.viewFlipper.setDisplayedChild(2);
        binding.txtErrorMessage.setText(R.string.no_internet_connection);
        binding.txtTryAgain.setText(R.string.try_again_when_you_are_online);
    }

    @Override
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the layout's views once from the decor view. A field is null if the layout has no
     * view with that id.
     */
    public static final class Views {
        public final ListView listView;
        public final ViewFlipper viewFlipper;
        public final Button btnRetry;
        public final TextView txtErrorMessage;
        public final TextView txtTryAgain;

        public Views(View root) {
            listView = root.findViewById(R.id.listView);
            viewFlipper = root.findViewById(R.id.viewFlipper);
            btnRetry = root.findViewById(R.id.btnRetry);
            txtErrorMessage = root.findViewById(R.id.txtErrorMessage);
            txtTryAgain = root.findViewById(R.id.txtTryAgain);
        }
    }
}
