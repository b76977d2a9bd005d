package com.soltator.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.WebViewActivity;

import soltator.web.app.R;

/**
 * Hosts the settings screen. Sub-screens (the rating reminder) are added by the settings fragment
 * to the sub_fragment container above it, which starts hidden.
 */
public abstract class BaseSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout settingsContainer = new FrameLayout(this);
        settingsContainer.setId(R.id.fragment_container);
        FrameLayout subFragment = new FrameLayout(this);
        subFragment.setId(R.id.sub_fragment);
        subFragment.setVisibility(View.GONE);
        // opaque, so the settings list under it does not show through
        subFragment.setBackgroundResource(R.drawable.white_background);
        root.addView(settingsContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(subFragment, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(settingsContainer.getId(), new SettingsFragment()).commit();
        }
    }

    /**
     * Opens a legal page bundled with the app (a path under its assets, such as "www/legal.html")
     * in the web view screen.
     */
    public final void showLegalPage(String assetPath) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", "file:///android_asset/" + assetPath);
        startActivity(intent);
    }
}
