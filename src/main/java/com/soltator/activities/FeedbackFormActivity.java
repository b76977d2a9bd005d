package com.soltator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.views.ViewUtils;

import soltator.web.app.R;

/**
 * Collects free-text feedback. Done is enabled only when the text has non-whitespace characters.
 */
public class FeedbackFormActivity extends BaseActivity {

    public MenuItem doneMenuItem;

    public EditText commentsEditText;

    public final TextWatcher commentWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as empty. This callback assumes the menu was created,
            // since doneMenuItem is set in onCreateOptionsMenu.
            if (s.toString().trim().length() > 0) {
                doneMenuItem.setEnabled(true);
            } else {
                doneMenuItem.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard open so the user can type straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.add_comment);

        SharedPreferences settings = getSharedPreferences("wine_list", MODE_PRIVATE);
        CoreApplication.getUserId();
        float rating = getIntent().getFloatExtra("rating", -1);

        ((TextView) findViewById(R.id.txtCharectersRemaining)).setVisibility(View.GONE);
        commentsEditText = (EditText) findViewById(R.id.edtComments);
        commentsEditText.setHint(R.string.tell_us_how_to_improve);
        commentsEditText.addTextChangedListener(commentWatcher);
        ProgressBar pBar = (ProgressBar) findViewById(R.id.addComment_progressBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The transition override must follow finish() so this exit slides downward
                // instead of using the default animation.
                overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
                break;
            case R.id.action_done:
				// Done closes the screen the same way as back.
				String comment = commentsEditText.getText().toString();
                finish();
                overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
    }

}
