// Stand-in for the Twitter Kit SDK's ComposerView (tweet-composer), which no registry serves.
// The tweet editor: the text field, the author's photo and a character count.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.models.User;

public class ComposerView extends LinearLayout {
    public static final int MAX_TWEET_LENGTH = 280;

    private final ImageView profilePhotoView;
    private final EditText tweetEditView;
    private final TextView charCountView;
    private User profileUser;
    /** Told when the user posts the tweet from the keyboard's action. */
    public ComposerCallbacks callbacks;

    /** What the composer's controller does with the composer's actions. */
    public interface ComposerCallbacks {
        void onTweetPost(String tweetText);
    }

    public ComposerView(Context context) {
        this(context, null);
    }

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        profilePhotoView = new ImageView(context);
        tweetEditView = new EditText(context);
        charCountView = new TextView(context);
        addView(profilePhotoView);
        addView(tweetEditView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(charCountView);
        tweetEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCharCount(MAX_TWEET_LENGTH - s.length());
            }
        });
        setCharCount(MAX_TWEET_LENGTH);
    }

    public String getTweetText() {
        return tweetEditView.getText().toString();
    }

    public void setTweetText(String text) {
        tweetEditView.setText(text);
    }

    public void setCharCount(int remaining) {
        charCountView.setText(String.valueOf(remaining));
    }

    /** The author whose photo heads the composer; null clears it. */
    public void setProfilePhotoView(User user) {
        this.profileUser = user;
        if (user == null) {
            profilePhotoView.setImageDrawable(null);
        }
    }

    public User getProfileUser() {
        return profileUser;
    }
}
