/*
 * Builds a vertical layout in code that holds a line naming the privacy setting and a feedback
 * button, then turns on the action bar's up arrow. The privacy extra is read once in onCreate. The
 * up arrow is handled in onOptionsItemSelected, which closes the screen with a slide-back
 * animation.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.views.ViewUtils;

import app.callbacks.SurveyFragmentHolder;
import soltator.web.app.R;

/**
 * Information about the rankings, opened from the style rank screen's menu with the user's
 * activity visibility as "privacy"; its feedback button writes an e-mail to the feedback address
 * (SurveyFragmentHolder's click).
 */
public class InfoActivity extends BaseActivity {

    public static int requestCode = 0;

    public UserVisibility privacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacy = (UserVisibility) getIntent().getSerializableExtra("privacy");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // This converts 16 dp to pixels: on a density 2.0 screen, 16 * 2.0 gives 32 px, rounded to
        // the nearest int.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView privacyText = new TextView(this);
        // The line shows the enum constant's declared name, not a translated label. A missing
        // extra is shown as UserVisibility.all.
        privacyText.setText(getString(R.string.privacy) + ": " + (privacy != null ? privacy.name() : UserVisibility.all.name()));
        root.addView(privacyText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button feedback = new Button(this);
        feedback.setText(R.string.give_feedback);
        // The holder is created once, outside the listener, so every tap of the button goes
        // through the same instance.
        final SurveyFragmentHolder feedbackMail = new SurveyFragmentHolder(this, 0);
        feedback.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                feedbackMail.onClick(view);
            }
        });
        root.addView(feedback, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // This is called right after finish so that the closing transition uses these two
            // animations instead of the default one.
            overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
