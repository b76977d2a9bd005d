package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import app.ui.NearbyPlacesAdapter;
import com.soltator.CoreApplication;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.othermodels.FollowersListType;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.SpannableTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * User helpers shared by the social, sign-in and profile screens: conversions between the backend
 * user and the stored friend and follower rows, keyboard handling and the navigation after a sign
 * in or sign out.
 */
public final class UserUtils {

    public static final String[] FACEBOOK_PERMISSIONS = {"public_profile", "email", "user_friends"};

    /** Dates shown to the user, in the device's medium style. */
    public static SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);

    /**
     * Friend row for a backend user. followerRequest marks a follow request to the user (true) or a
     * follower (false), null for other lists; the relationship decides whether the user is followed.
     */
    public static UsersFbFriends userToFbFriend(UserBackend user, Long userId, Boolean followerRequest) {
        UsersFbFriends friend = new UsersFbFriends();
        friend.setUser_id(userId);
        friend.setFriend_soltatorId(user.getId());
        friend.setAlias(user.getAlias());
        friend.setIcon_url(user.getImage_id());
        friend.setIs_soltator_member(true);
        friend.setFollower_request_status(followerRequest);
        friend.setIs_following(user.relationship != null && user.relationship.getIs_followed_by_me());
        if (user.statistics != null) {
            friend.setNo_of_followers(user.statistics.getFollowers_count());
            friend.setNo_of_following(user.statistics.getFollowings_count());
            friend.setWine_rating(user.statistics.getRatings_count());
        }
        friend.setVisibility(user.getVisibility());
        friend.setBio(user.getBio());
        friend.setFeatured(user.getIs_featured());
        return friend;
    }

    public static UsersFbFriends createFbFriend(UserBackend user, Long userId, Boolean following) {
        return userToFbFriend(user, userId, following);
    }

    /** The backend user a friend row stands for, with the fields the row keeps. */
    public static UserBackend fbFriendToUser(UsersFbFriends friend) {
        UserBackend user = new UserBackend();
        user.setId(friend.getFriend_soltatorId());
        user.setAlias(friend.getAlias());
        user.setImage_id(friend.getIcon_url());
        user.setBio(friend.getBio());
        user.setVisibility(friend.getVisibility());
        user.setIs_featured(Boolean.TRUE.equals(friend.getFeatured()));
        return user;
    }

    /** Follower row of ownerId's list of the given type for a backend user. */
    public static OtherFollowers userToFollowers(UserBackend user, long ownerId, FollowersType type) {
        OtherFollowers followers = new OtherFollowers();
        followers.setUser_id(user.getId());
        followers.setOwner_id(ownerId);
        followers.setAlias(user.getAlias());
        followers.setUser_logo(user.getImage_id());
        if (user.statistics != null) {
            followers.setRates(user.statistics.getRatings_count());
            followers.setFollowers(user.statistics.getFollowers_count());
        }
        followers.setFeatured(user.getIs_featured());
        followers.setVisibility(user.getVisibility());
        followers.setIs_follow(user.relationship != null && user.relationship.getIs_followed_by_me());
        followers.setRequest_status(user.relationship != null && user.relationship.getFollow_requested() ? RequestStatusType.pending : RequestStatusType.none);
        followers.setArray_name(FollowersListType.other_list);
        followers.setType(type);
        return followers;
    }

    public static OtherFollowers createFollower(UserBackend user, long ownerId, FollowersType type) {
        return userToFollowers(user, ownerId, type);
    }

    public static UsersFbFriends followersToFbFriend(OtherFollowers followers) {
        UsersFbFriends friend = new UsersFbFriends();
        friend.setUser_id(followers.getOwner_id());
        friend.setFriend_soltatorId(followers.getUser_id());
        friend.setAlias(followers.getAlias());
        friend.setIcon_url(followers.getUser_logo());
        friend.setIs_soltator_member(true);
        friend.setIs_following(followers.getIs_follow());
        friend.setNo_of_followers(followers.getFollowers());
        friend.setWine_rating(followers.getRates());
        friend.setVisibility(followers.getVisibility());
        friend.setFeatured(followers.getFeatured());
        friend.setRequest_status(followers.getRequest_status());
        return friend;
    }

    public static void hideKeyboardForEditText(Context context, View editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboardForButton(Context context, View button) {
        hideKeyboardForEditText(context, button);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboardForEditText(activity, focus);
        }
    }

    /** Shows the keyboard when it is hidden and hides it when it is shown. */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** Hides a keyboard that was shown implicitly, leaving it alone otherwise. */
    public static void hideImplicitSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** Starts the splash screen in a fresh task and closes the current screen. */
    public static void openSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Like openSplash, handing the given deep-link data on to the splash screen. */
    public static void restartToSplash(Activity activity, Uri data, boolean fromPurchaseFlow) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setData(data);
        intent.putExtra("ARG_FROM_PURCHASE_FLOW", fromPurchaseFlow);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the main screen; clearTask starts it in a fresh task, and finish also closes the
     * calling screen.
     */
    public static void goToMainActivity(Activity activity, boolean clearTask, boolean finish) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** Opens profile completion after a social sign-up, carrying the caller's deep-link data. */
    public static void openProfileFromRegistration(Activity activity, SocialMediaDialogFragmentCompat.SocialProvider provider, boolean fromPurchaseFlow) {
        Intent intent = new Intent(activity, NewProfileActivity.class);
        intent.putExtra("from", activity.getClass().getSimpleName());
        intent.putExtra("ARG_FROM_PURCHASE_FLOW", fromPurchaseFlow);
        if (activity.getIntent() != null) {
            intent.setData(activity.getIntent().getData());
        }
        activity.startActivity(intent);
    }

    public static void setDistanceText(SpannableTextView view, long distanceMeters, String address, boolean imperial) {
        NearbyPlacesAdapter.setDistanceText(view, distanceMeters, imperial, address);
    }

    /** Writes the bitmap to file as WebP; a write failure is logged and leaves what was written. */
    public static void saveBitmapAsWebp(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
        } catch (IOException e) {
            Log.e("UserUtils", "saveBitmapAsWebp", e);
        }
    }

    /**
     * Trend of a ranking: no previous rank is new, a smaller number than before is up, a larger
     * one down, and an unchanged rank shows no icon.
     */
    public static void setTrendIcon(ImageView view, Integer rank, Integer previousRank) {
        view.setVisibility(View.VISIBLE);
        if (previousRank == null || previousRank <= 0) {
            view.setImageResource(soltator.web.app.common.R.drawable.trend_new);
        } else if (rank < previousRank) {
            view.setImageResource(soltator.web.app.common.R.drawable.trend_up);
        } else if (rank > previousRank) {
            view.setImageResource(soltator.web.app.common.R.drawable.trend_down);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** The number with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st. */
    public static String ordinalSuffix(Context context, int number) {
        int lastTwo = number % 100;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else if (number % 10 == 1) {
            suffix = "st";
        } else if (number % 10 == 2) {
            suffix = "nd";
        } else if (number % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return number + suffix;
    }

    /**
     * Records when the signed-in user was first seen as registered on this device, under the key
     * the support form reads; a date already stored is kept.
     */
    public static void logRegistrationDates(User user) {
        if (user == null) {
            return;
        }
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        if (!preferences.contains("prefs_registration_date")) {
            preferences.edit().putLong("prefs_registration_date", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Remembers that the user has opened the top list, so it is no longer taken as new.
     */
    public static void markTopListNotNew(Long topListId) {
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        java.util.Set<String> seen = new java.util.HashSet<>(preferences.getStringSet("seen_top_lists", new java.util.HashSet<String>()));
        seen.add(String.valueOf(topListId));
        preferences.edit().putStringSet("seen_top_lists", seen).apply();
    }
}
