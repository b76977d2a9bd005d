package app.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.tasks.TaskRunnable;

/**
 * Shows a progress while the local data is rebuilt off the UI thread (TaskRunnable 10), which
 * then opens the splash screen and finishes this one. Also holds the friend that the friends
 * lists hand to the profile screen and read back when it returns.
 */
public class FriendsSyncActivity extends BaseActivity {
    public static UsersFbFriends selectedFriend;
    public static UsersFbFriends currentFriend;
    public static UsersFbFriends usersFbFriends;

    public static UsersFbFriends getSelectedFriend() {
        return selectedFriend;
    }

    public static UsersFbFriends getSelfFriend() {
        return selectedFriend;
    }

    public static UsersFbFriends getUpdatedFriend() {
        return currentFriend;
    }

    /** Forgets the stored Facebook login. */
    public static void clearFacebookLogin(SharedPreferences preferences) {
        preferences.edit()
                .remove("facebook_user_name")
                .remove("facebook_user_lastname")
                .remove("facebook_user_id")
                .remove("facebook_user_locale")
                .remove("facebook_user_picture")
                .apply();
    }

    /** After a logout: forgets the social logins and the friends held here. */
    public static void resetPreferences(SharedPreferences preferences) {
        clearFacebookLogin(preferences);
        preferences.edit().remove("twitter_user_name").apply();
        selectedFriend = null;
        currentFriend = null;
        usersFbFriends = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        new Thread(new TaskRunnable(this, 10)).start();
    }
}
