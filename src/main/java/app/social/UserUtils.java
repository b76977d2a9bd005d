/*
 * Persists users from the REST service into the local greenDAO database and keeps current-user
 * state in the wine-list shared preferences. saveUser writes a user's images, relationship, last
 * activity and statistics, then either updates the stored user field by field or inserts the
 * backend object. It joins a transaction already open or runs in its own, and posts
 * UserUpdatedEvent when the saved user is the signed-in one. loadUserFromPreferences rebuilds the
 * signed-in user from preference keys and writes it over the stored row. Small helpers compare ids
 * with the signed-in user and store role and profile flags in preferences. UserLiveData hands a
 * backend user to a background task that posts the result.
 */
package app.social;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.repository.BackgroundExecutor;
import app.core.DatabaseHelper;
import app.dispatch3.IndexedTask;
import app.events.UserUpdatedEvent;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserRanking;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.LastActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.UserRole;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UserUtils {

    /**
     * Returns null when the signed-in id has no stored user row.
     */
    public static User getCurrentUser() {
        return DatabaseHelper.getUserDao2().load(CoreApplication.getUserId());
    }

    /**
     * Returns the stored zip only when the user's address country equals the country preference; a
     * missing user, address or country, or any other country, gives null.
     */
    public static String getCurrentUserZip() {
        User user = getCurrentUser();
        if (user != null) {
            Address address = user.getAddress();
            if (address != null) {
                String currentUserCountry = address.country;
                if (currentUserCountry != null && currentUserCountry.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""))) {
                    return address.zip;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh User for the signed-in id from preference values and saves it with
     * insertOrReplace. Any stored user row for that id is replaced by this one, and the caller
     * gets the new instance.
     */
    public static User loadUserFromPreferences() {
        final SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        User currentUser = new User();
        currentUser.setId(CoreApplication.getUserId());
        currentUser.setIs_featured(preferences.getBoolean("pref_key_featured", false));
        currentUser.setAlias(preferences.getString("pref_key_alias", null));
        String currentLogo = preferences.getString("pref_key_logo", null);
        User user = getCurrentUser();
        // A logo preference updates the stored user's image if it has one, or a new image
        // otherwise. Without a stored user the logo preference is not applied.
        if (currentLogo != null && user != null) {
            WineImage loadedLogo = user.getWineImage();
            if (loadedLogo == null) {
                loadedLogo = new WineImage();
            }
            loadedLogo.setLocation(currentLogo);
            loadedLogo.setVariation_large(Uri.parse(currentLogo));
            DatabaseHelper.getWineImageDao2().insertOrReplace(loadedLogo);
            currentUser.setWineImage(loadedLogo);
        }
        Address address = new Address();
        // Country falls back to "us" here, while getCurrentUserZip compares against the same key
        // with an empty default.
        address.country = preferences.getString("pref_key_country", "us");
        address.state = preferences.getString("pref_key_state", null);
        currentUser.setAddress(address);
        UserStatistics userStatistics;
        // Reuses the stored statistics row so fields not kept in preferences survive. When there
        // is none, a new row is keyed to the signed-in id.
        if (user != null) {
            if (user.getUserStatistics() != null) {
                userStatistics = user.getUserStatistics();
            } else {
                userStatistics = new UserStatistics();
                userStatistics.setId(currentUser.getId());
            }
        } else {
            userStatistics = new UserStatistics();
            userStatistics.setId(CoreApplication.getUserId());
        }
        userStatistics.setRatings_count(preferences.getInt("pref_key_ratings_count", 0));
        userStatistics.setFollowers_count(preferences.getInt("pref_key_followers_count", 0));
        userStatistics.setFollowings_count(preferences.getInt(("pref_key_following_count"), 0));
        DatabaseHelper.getDaoSession().getUserStatisticsDao().insertOrReplace(userStatistics);
        DatabaseHelper.getDaoSession().getUserStatisticsDao().detach(userStatistics);
        currentUser.setBio(preferences.getString("pref_key_bio", ""));
        currentUser.setWebsite(preferences.getString("pref_key_website", ""));
        UserRanking rank = new UserRanking();
        rank.rank = preferences.getInt("pref_key_badges_rank", 0);
        rank.previous_rank = preferences.getInt("pref_key_badges_previous_rank", 0);
        currentUser.setRanking(rank);
        // Visibility is stored as an enum ordinal and defaults to none; an ordinal outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        currentUser.setVisibility(UserVisibility.values()[preferences.getInt("pref_key_activity_visibility", UserVisibility.none.ordinal())]);
        DatabaseHelper.getUserDao2().detach(currentUser);
        DatabaseHelper.getUserDao2().insertOrReplace(currentUser);
        return currentUser;
    }

    public static boolean isCurrentUser(long userId) {
        return CoreApplication.getUserId() == userId;
    }

    public static boolean isCurrentUser(final User user) {
        // Null users and users without an id are never the current user.
        return user != null && user.getId() != null && isCurrentUser(user.getId());
    }

    public static boolean hasPersonalEmail() {
        String email = CoreApplication.instance.getWineListPreferences().getString("prefs_email", null);
        // True only when an email preference exists and does not contain the excluded domain
        // substring.
        return email != null && !email.contains("@company.example");
    }

    /**
     * After an account merge the profile counts as filled in when the user has a personal email,
     * as after any sign-in.
     */
    public static void updateProfileFlags() {
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("profile_modified", hasPersonalEmail()).apply();
    }

    /**
     * Saves a backend user and returns the stored row reloaded by id. The existing row is loaded
     * before any writes, which decides between updating it field by field and inserting the
     * backend object. When a transaction is already open, this method neither starts nor ends one,
     * so the caller's transaction owns commit.
     */
    public static User saveUser(UserBackend userBackend) {
        boolean isInTransaction = DatabaseHelper.isInTransaction();
        User user = DatabaseHelper.getUserDao2().load(userBackend.getId());
        if (!isInTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }
        try {
            // Each image has its variation URLs flattened, is stored and detached, and is
            // referenced by its location. An existing user is updated at once, since it is not
            // rewritten wholesale later.
            if (userBackend.image != null && userBackend.image.variations != null) {
                userBackend.image.setVariation_small(userBackend.image.variations.small);
                userBackend.image.setVariation_large(userBackend.image.variations.large);
                userBackend.image.setVariation_medium(userBackend.image.variations.medium);
                userBackend.image.setVariation_medium_square(userBackend.image.variations.medium_square);
                userBackend.image.setVariation_small_square(userBackend.image.variations.small_square);
                DatabaseHelper.getWineImageDao2().insertOrReplace(userBackend.image);
                DatabaseHelper.getWineImageDao2().detach(userBackend.image);
                userBackend.setImage_id(userBackend.image.getLocation());
                if (user != null) {
                    user.setImage_id(userBackend.image.getLocation());
                    user.update();
                }
            }
            if (userBackend.background_image != null && userBackend.background_image.variations != null) {
                userBackend.background_image.setVariation_small(userBackend.background_image.variations.small);
                userBackend.background_image.setVariation_large(userBackend.background_image.variations.large);
                userBackend.background_image.setVariation_medium(userBackend.background_image.variations.medium);
                userBackend.background_image.setVariation_medium_square(userBackend.background_image.variations.medium_square);
                userBackend.background_image.setVariation_small_square(userBackend.background_image.variations.small_square);
                DatabaseHelper.getWineImageDao2().insertOrReplace(userBackend.background_image);
                DatabaseHelper.getWineImageDao2().detach(userBackend.background_image);
                userBackend.setBackground_image_id(userBackend.background_image.getLocation());
                if (user != null) {
                    user.setBackground_image_id(userBackend.background_image.getLocation());
                    user.update();
                }
            }

            if (userBackend.relationship != null) {
                // The relationship row shares the user's id, giving at most one per user.
                userBackend.relationship.setId(userBackend.getId());
                DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(userBackend.relationship);
                userBackend.setUserRelationship(userBackend.relationship);
                if (user != null) {
                    user.setUserRelationship(userBackend.relationship);
                    user.update();
                }
            }

            if (userBackend.last_activity != null) {
                // The last activity is stored as a new LastActivity built from the verb and time.
                LastActivity la = new LastActivity();
                la.setVerb(userBackend.last_activity.verb);
                la.setOccurredAt(userBackend.last_activity.occurred_at);
                DatabaseHelper.getDaoSession().getLastActivityDao().insertOrReplaceInTx(la);
                userBackend.setLastActivity(la);
                if (user != null) {
                    user.setLastActivity(la);
                    user.update();
                }
            }

            if (userBackend.statistics != null) {
                // Statistics share the user's id. When the payload has no price range, the stored
                // user's price range id is carried over so the replace does not clear it.
                userBackend.statistics.setId(userBackend.getId());
                if (userBackend.statistics.price_range != null) {
                    DatabaseHelper.getDaoSession().getUserPriceRangeDao().insertOrReplace(userBackend.statistics.price_range);
                    DatabaseHelper.getDaoSession().getUserPriceRangeDao().detach(userBackend.statistics.price_range);
                    userBackend.statistics.setUser_price_range_id(userBackend.statistics.price_range.getId());
                } else if (user != null) {// keep the stored price range
                    UserStatistics old_statistics = user.getUserStatistics();
                    if (old_statistics != null) {
                        userBackend.statistics.setUser_price_range_id(old_statistics.getUser_price_range_id());
                    }
                }
                DatabaseHelper.getDaoSession().getUserStatisticsDao().insertOrReplace(userBackend.statistics);
                DatabaseHelper.getDaoSession().getUserStatisticsDao().detach(userBackend.statistics);
            }

            // Only non-null backend fields overwrite the stored user, so a partial payload keeps
            // existing values.
            if (user != null) {
                if (userBackend.getAlias() != null) {
                    user.setAlias(userBackend.getAlias());
                }
                if (userBackend.getBio() != null) {
                    user.setBio(userBackend.getBio());
                }
                if (userBackend.getWebsite() != null) {
                    user.setWebsite(userBackend.getWebsite());
                }
                if (userBackend.getVisibility() != null) {
                    user.setVisibility(userBackend.getVisibility());
                }
                if (userBackend.getAddress() != null) {
                    user.setAddress(userBackend.getAddress());
                }
                if (userBackend.getRanking() != null) {
                    user.setRanking(userBackend.getRanking());
                }
                if (userBackend.getPurchase_order_count() != null) {
                    user.setPurchase_order_count(userBackend.getPurchase_order_count());
                }
                user.update();
            }

            if (user == null) {
                // New users are inserted from the backend object itself, including the image,
                // relationship and activity links set on it above.
                DatabaseHelper.getUserDao2().insertOrReplace(userBackend);
            }

            if (!isInTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            // Ends only a transaction this call began.
            if (!isInTransaction) {
                DatabaseHelper.endTransaction();
            }
        }

        // Detached so the load below reads the row from the database and not the backend instance.
        DatabaseHelper.getUserDao2().detach(userBackend);

        // Notify listeners when the current user was saved.
        if (CoreApplication.getUserId() == userBackend.getId()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserUpdatedEvent());
        }

        // May return a user that differs from userBackend, because an existing user keeps fields
        // the payload left null.
        return DatabaseHelper.getUserDao2().load(userBackend.getId());
    }

    /**
     * Stores role enum names as a string set. A null or empty list removes the key, and roles
     * without an id are skipped.
     */
    public static void saveUserRoles(List<UserRole> roles) {
        if (roles != null && !roles.isEmpty()) {
            Set<String> newRoles = new HashSet<>();
            for (UserRole role : roles) {
                if (role.id != null) {
                    newRoles.add(role.id.name());
                }
            }
            CoreApplication.instance.getWineListPreferences().edit().putStringSet("prefs_user_roles", new HashSet<>(newRoles)).apply();
        } else {
            CoreApplication.instance.getWineListPreferences().edit().remove("prefs_user_roles").apply();
        }


    }

    /**
     * Publishes the stored User for a backend user once the background task has saved it.
     */
    public static final class UserLiveData extends LiveData<User> {
        public static final int STATE_INITIAL = 0;

        /**
         * Queues the task on construction, so each new instance starts the work once.
         */
        public UserLiveData(UserBackend userBackend) {

            // Runs the work for this backend user on the background executor.
            BackgroundExecutor.executor.execute(new IndexedTask(22, this, userBackend));
        }

        // The background task posts the saved user from outside this class.
        @Override
        public void postValue(User user) {
            // LiveData.postValue is protected; overriding it as public lets the background task
            // post the user from outside this class.
            super.postValue(user);
        }
    }
}
