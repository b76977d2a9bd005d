/*
 * Lets the user edit and post a tweet. onCreate fills the text box from one of two sources: a
 * ready message when the bundle says it came from "ShareIntent", or a message built by
 * WineSharingUtils from wine details. A TweetCharCounterWatcher holding this activity is attached
 * in both cases, and onResume writes the starting count of characters left. The done item posts
 * the text through the Twitter statuses service when a session exists, or opens
 * ConnectToTwitterActivity otherwise. onNewIntent shows the progress bar and the next onResume
 * hides it.
 */
package com.soltator.activities;

import app.analytics2.Analytics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.settings.ConnectToTwitterActivity;
import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import app.util2.WineSharingUtils;
import app.util2.TwitterSessionHelper;

import app.listeners.TweetCharCounterWatcher;
import app.listeners.TweetResultCallback;

import soltator.web.app.R;

public class ShareToTwitterActivity extends BaseFragmentActivity {
    public static final int NO_RESULT = 0;
    /**
     * Request code for ConnectToTwitterActivity. onActivityResult ignores results with this code,
     * so after connecting the user presses done again to post.
     */
    private static final int MENU_ACTION_CONNECT = 140;
    public MenuItem doneMenuItem;
    public EditText messageEdit;
    public TextView charactersLeftView;
    public ProgressBar progressBar;
    /**
     * Budget used by onResume for the counter. For example, 25 typed characters leave 140 - 25 =
     * 115, and 150 characters give -10.
     */
    public int maxCharacters = 140;
    public String wineryName;
    public float rating;
    public String location;
    public String country = "";
    public String tastingNote = "";
    public MatchStatus labelStatus;

    @Override
    public final void finish() {
        super.finish();
        // Replaces the default exit animation, so every way out slides toward the bottom. That
        // includes the home button and the closes from onCreate and onActivityResult.
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for other request codes reach super and the check below.
        if (requestCode != MENU_ACTION_CONNECT) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                boolean conntect = data.getBooleanExtra("conntect", false);
                // Traced through, this finishes only when the "conntect" extra is true, the
                // request code is 1 and the result code is NO_RESULT (0). With RESULT_OK or a
                // false extra, the screen stays open.
                if (!(conntect && resultCode == RESULT_OK) && conntect && requestCode == 1 && resultCode == NO_RESULT) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.track("Android - Wine Page - Share to Twitter");
        getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        setContentView(R.layout.share_to_twitter);
        String tweetMessage;
        // Without the "data" bundle there is nothing to prefill, so the activity closes at once.
        Bundle data = getIntent().getBundleExtra("data");
        if (data == null) {
            finish();
        } else {
            // The comparison ignores case. Any other value, including a missing "from" key, is
            // treated as a wine share.
            if ("ShareIntent".equalsIgnoreCase(data.getString("from"))) {
                if (data.containsKey("tweetmsg")) {
                    tweetMessage = data.getString("tweetmsg");
                } else {
                    tweetMessage = "";
                }
                messageEdit = (EditText) findViewById(R.id.edtShareToTwitter);
                charactersLeftView = (TextView) findViewById(R.id.txtCharactersLeft);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);

                // Puts text in the Edit Text
                if (!TextUtils.isEmpty(tweetMessage)) {
                    messageEdit.setText(tweetMessage);
                    // Puts the cursor after the prefilled text so typing continues at the end.
                    messageEdit.setSelection(messageEdit.getText().length());
                }

                // Puts the char counter and calculates characters left on the form
                messageEdit.addTextChangedListener(new TweetCharCounterWatcher(this));

            } else {
                data.getInt("vintage_id");
                wineryName = data.getString("winery_name");
                rating = data.getFloat("rating", 0.0f);
                tastingNote = data.getString("tasting_note");
                data.getString("type");
                country = data.getString("country");
                // MatchStatus.valueOf throws for a missing or unknown name, and this call is
                // outside the try below.
                labelStatus = MatchStatus.valueOf(data.getString("label_status"));
                location = data.getString("location");
                messageEdit = (EditText) findViewById(R.id.edtShareToTwitter);
                charactersLeftView = (TextView) findViewById(R.id.txtCharactersLeft);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);

                Log.e("country tag", country);

                // A failure while building the message is only logged, which leaves the box empty
                // but still counted.
                try {
                    tweetMessage = new WineSharingUtils().buildWineShareMessage(getApplicationContext(), null, null, labelStatus, wineryName, rating, location, country, tastingNote);
                    messageEdit.setText(tweetMessage);
                    messageEdit.setSelection(messageEdit.getText().length());
                } catch (Exception e) {
                    Log.e("ShareToTwitterActivity", "Exception: ", e);
                }

                // Puts the char counter and calculates characters left on the form
                messageEdit.addTextChangedListener(new TweetCharCounterWatcher(this));
            }
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_to_twitter, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        } else {
            String message = messageEdit.getText().toString();
            // An empty box posts nothing, but the click is still reported as handled.
            if (message.length() > 0) {
                if (TwitterSessionHelper.isTwitterLoggedIn()) {
                    StatusesService statusesService = com.twitter.sdk.android.core.TwitterCore.getInstance().getApiClient().getStatusesService();
                    // Only the status text is sent; the other update arguments are null or false.
                    // TweetResultCallback receives this activity to react to the outcome.
                    statusesService.update(message, null, Boolean.FALSE, null, null, null, Boolean.FALSE, Boolean.FALSE, null).enqueue(new TweetResultCallback(this));
                } else {
                    startActivityForResult(new Intent(this, ConnectToTwitterActivity.class), MENU_ACTION_CONNECT);
                }
            }
            return true;
        }
    }

    @Override
    public final void onResume() {
        int charactersLeft;
        int numberOfCharacters = messageEdit.getText().toString().length();
        // The empty case gives the same value as the subtraction, the full 140.
        if (numberOfCharacters > 0) {
            charactersLeft = maxCharacters - numberOfCharacters;
        } else {
            charactersLeft = maxCharacters;
        }
        // The count is also the quantity that picks the plural form.
        charactersLeftView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, charactersLeft, Integer.valueOf(charactersLeft)));
        // Hides the bar that onNewIntent made visible, and only when it exists and is showing.
        if (!(progressBar == null || progressBar.getVisibility() != View.VISIBLE || progressBar == null)) {
            progressBar.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public final void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
    }
}
