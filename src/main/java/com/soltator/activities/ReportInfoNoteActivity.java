/*
 * Shows one text field for a single wine-information value. The intent's SubActivityType picks the
 * action-bar title, and a non-empty SubActivityValue switches it to edit mode, pre-filling the
 * field and labelling Done as Save instead of Add. Done returns the field's text under the extra
 * "value" with RESULT_OK, while the home button finishes with no result. Every finish hides the
 * keyboard and plays a slide-out animation.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import app.util2.UserUtils;

import app.listeners.ReportNoteTextWatcher;

import soltator.web.app.R;

/**
 * Lets the user enter or edit a single piece of wine information
 * and returns the entered text as the activity result.
 */
public class ReportInfoNoteActivity extends BaseFragmentActivity {

    /**
     * Matched case-insensitively against wine_name, winery_name, region and description; any other
     * value leaves the default title.
     */
    public String subActivityType;
    /**
     * A non-empty value means edit mode: the field is pre-filled and Done is titled Save;
     * otherwise Done is titled Add.
     */
    public String subActivityValue;
    /**
     * Null until onCreateOptionsMenu runs, which normally happens after onCreate. That is why
     * onCreate checks for null and onCreateOptionsMenu sets the title again.
     */
    public MenuItem doneMenuItem;
    public TextView charactersLeftText;
    public EditText commentEditText;

    /**
     * The count is fixed at 250 and is not the actual remaining characters; ReportNoteTextWatcher
     * handles updates while typing.
     */
    public final void updateCharactersLeft() {
        String charactersLeft = getResources().
                getQuantityString(R.plurals.characters_left_plural,
                        250, Integer.valueOf(250));

        charactersLeftText.setText(charactersLeft);
    }

    @Override
    public final void finish() {
        // Hiding Keyboard if still on the screen!
        UserUtils.hideKeyboardForEditText(getApplicationContext(), commentEditText);
        // super.finish() comes first so the transition override that follows applies to this exit.
        super.finish();
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.incorrect_info_sub);

        // Opens the soft keyboard as soon as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Getting controls
        charactersLeftText = (TextView) findViewById(R.id.txtCharectersLeft);
        commentEditText = (EditText) findViewById(R.id.edtComments);

        // Identifying what to fix
        subActivityType = getIntent().getStringExtra("SubActivityType");

        // Identifying any existing value provided. This will determine if it's a new value or update.
        subActivityValue = getIntent().getStringExtra("SubActivityValue");

        // Attached before the field is pre-filled below, so that setText also reaches the watcher.
        commentEditText.addTextChangedListener(new ReportNoteTextWatcher(this));

        // Update characters left
        updateCharactersLeft();

        // Identify what we can provide
        if ("wine_name".equalsIgnoreCase(subActivityType)) {

            if (!TextUtils.isEmpty(subActivityValue)) {
                getSupportActionBar().setTitle(R.string.edit_wine_name);
            } else
                getSupportActionBar().setTitle(R.string.add_wine_name);

        } else if ("winery_name".equalsIgnoreCase(subActivityType)) {

            if (!TextUtils.isEmpty(subActivityValue)) {
                getSupportActionBar().setTitle(R.string.edit_winery_name);
            } else
                getSupportActionBar().setTitle(R.string.add_winery_name);

        } else if ("region".equalsIgnoreCase(subActivityType)) {
            if (!TextUtils.isEmpty(subActivityValue)) {
                getSupportActionBar().setTitle(R.string.edit_region);
            } else
                getSupportActionBar().setTitle(R.string.add_region);
        } else if ("description".equalsIgnoreCase(subActivityType)) {
            if (!TextUtils.isEmpty(subActivityValue)) {
                getSupportActionBar().setTitle(R.string.editComment);
            } else getSupportActionBar().setTitle(R.string.add_comment);
        }

        // Update action bar menu
        if (!TextUtils.isEmpty(subActivityValue)) {
            commentEditText.setText(subActivityValue);
            // Place selection at the end.
            commentEditText.setSelection(subActivityValue.length());

            if (doneMenuItem != null) {
                doneMenuItem.setTitle(R.string.save);
            }

        } else {

            if (doneMenuItem != null) {
                doneMenuItem.setTitle(R.string.add);
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_info_note, menu);

        doneMenuItem = menu.findItem(R.id.action_done);

        // Update action bar menu
        if (!TextUtils.isEmpty(subActivityValue)) {

            doneMenuItem.setTitle(R.string.save);

        } else {

            doneMenuItem.setTitle(R.string.add);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            // Sending results back
            final Intent data = new Intent();
            // Sends whatever the field holds, including an empty string.
            data.putExtra("value", commentEditText.getText().toString());

            setResult(RESULT_OK, data);
            finish();
            return true;

        } else if (id == android.R.id.home) {
            // On Action back pressed, just finish activity
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onFacebookLoginResult(JSONObject profileJSON, boolean success) {

    }
}
