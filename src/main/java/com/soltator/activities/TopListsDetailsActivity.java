/*
 * Shows one top list. onCreate builds the binding and toolbar, ties the app bar's offset to a
 * ToolbarFadeListener, registers two observers on the view model's top list, and then enqueues the
 * request for the list whose id came in the intent. The request's callback gets only the view
 * model, not the activity, so the loaded list reaches the screen through those observers.
 * showTopList fills the header's text.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.viewModels.TopListDetailsViewModel;

import app.listeners.ToolbarFadeListener;
import app.listeners.TopListObserver;
import app.profile.RecommendationsListFragment;
import app.viewmodel.tasks.TopListDetailsCallback;
import bindings.TopListHeaderBinding;
import soltator.web.app.R;

/**
 * One top list ("TopListId" extra): a header with the list's wine image, name and description over
 * the ranked wines, whose toolbar title fades in as the header collapses.
 */
public class TopListsDetailsActivity extends BaseActivity {

    /**
     * The screen's views: the list's container (content) and the header's binding.
     */
    public static final class TopListsDetailsBinding {
        public final View root;
        public final AppBarLayout appBar;
        /**
         * content and header are held as Object, so code reading them must cast them back, as
         * showTopList does with header.
         */
        public final Object content;
        public final Object header;

        public TopListsDetailsBinding(View root, AppBarLayout appBar, LinearLayout content, TopListHeaderBinding header) {
            this.root = root;
            this.appBar = appBar;
            this.content = content;
            this.header = header;
        }
    }

    /**
     * Holds the screen's toolbar.
     */
    public static final class ToolbarHolder {
        public final Object toolbar;

        public ToolbarHolder(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public TopListsDetailsBinding binding;
    public ToolbarHolder toolbarHolder;
    public RecommendationsListFragment listFragment;
    public TopListDetailsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_lists_details);
        // The root is the window's content frame and the header binding is bound to the header
        // view, so the layout must contain app_bar, content and header.
        binding = new TopListsDetailsBinding(findViewById(android.R.id.content), (AppBarLayout) findViewById(R.id.app_bar),
                (LinearLayout) findViewById(R.id.content), TopListHeaderBinding.bind(findViewById(R.id.header)));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarHolder = new ToolbarHolder(toolbar);
        // Set first so getSupportActionBar returns this toolbar; the null check covers a screen
        // left without an action bar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.addOnOffsetChangedListener(new ToolbarFadeListener(this, 0));

        // Scoped to this activity, so a recreated screen gets the same view model back.
        viewModel = new ViewModelProvider(this).get(TopListDetailsViewModel.class);
        // Observer 0 puts up the list, observer 1 loads the header image.
        viewModel.getTopList().observe(this, new TopListObserver(this, 0));
        viewModel.getTopList().observe(this, new TopListObserver(this, 1));

        // Reads 0 when the extra is missing, and the API takes the id as text, so 42 is sent as
        // "42".
        long topListId = getIntent().getLongExtra("TopListId", 0L);
        viewModel.getApi().getTopList(String.valueOf(topListId)).enqueue(new TopListDetailsCallback(viewModel));
    }

    /**
     * Shows the list's name and description in the header.
     */
    public void showTopList(TopList topList) {
        TopListHeaderBinding header = (TopListHeaderBinding) binding.header;
        header.name.setText(topList.getName());
        // isEmpty is true for both null and "", so such a list hides the description line instead
        // of showing it blank. The else branch sets VISIBLE again in case an earlier call hid the
        // line.
        if (TextUtils.isEmpty(topList.getDescription())) {
            header.description.setVisibility(View.GONE);
        } else {
            header.description.setText(topList.getDescription());
            header.description.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Runs the reverse shared-element transition when one was used, and otherwise just
            // finishes. Returning true marks the click as handled.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
