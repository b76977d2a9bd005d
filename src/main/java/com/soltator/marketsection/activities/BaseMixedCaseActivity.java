/*
 * Template for full-screen mixed-case screens. onCreate sets the subclass layout, draws the layout
 * under the system bars, binds the shared pager, toolbar and loading bar, and asks the subclass to
 * bind its own views. When the intent carries a data URI, handleDeepLink takes over. Otherwise the
 * serialized MixedCase is read from the extras, and those extras are passed to setupContent. The
 * screen finishes at once if there are no extras or no case.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.ParallaxViewPager;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;

import app.dialog.listeners.ClickListener;

import java.util.ArrayList;

public abstract class BaseMixedCaseActivity extends BaseActivity {

    public static final int INITIAL_INDEX = 0;
    public MixedCase mixedCase;
    public String source;
    public ParallaxViewPager viewPager;
    public ArrayList items = new ArrayList<>();
    public String sourceLabel;
    public ContentLoadingProgressBar loadingBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Lets the layout extend under the status bar so that content can fill the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        source = getIntent().getStringExtra("source");
        viewPager = (ParallaxViewPager) findViewById(R.id.mixed_case_content);
        // Runs after setContentView so that findViewById in subclasses finds the views, and before
        // either content path uses them.
        bindViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.loading);
        toolbar.setNavigationIcon(getNavigationIconId());
        toolbar.setNavigationOnClickListener(new ClickListener(this, 11));

        // Opened from a link: the subclass resolves the content itself
        if (getIntent().getData() != null) {
            handleDeepLink();
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("mixed_case")) {
                    mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
                }
                // mixedCase stays null when the extra is absent, which leads to the finish branch.
                if (mixedCase != null) {
                    setupContent(bundle);
                } else {
                    supportFinishAfterTransition();
                }
            } else {
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        refresh2();
    }

    public abstract void bindViews();

    public abstract void setupContent(Bundle bundle);

    public abstract void handleDeepLink();

    public abstract int getLayoutId();

    public abstract int getNavigationIconId();
}
