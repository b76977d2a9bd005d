/*
 * Adapts a stored User to the UserSearchBinder.UserItem interface by forwarding each getter to the
 * user, with the two count getters returning 0 when statistics are absent.
 */
package app.ui;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.social2.UserSearchBinder;

public final class UserInfo implements UserSearchBinder.UserItem {

    /**
     * Must not be null, since every getter dereferences it.
     */
    public final User user;

    public UserInfo(User user) {
        this.user = user;
    }

    @Override
    public final int getRatingCount() {
        // The statistics object and its boxed ratings count may each be null; either case yields
        // 0.
        if (user.getUserStatistics() == null || user.getUserStatistics().getRatings_count() == null) {
            return 0;
        }
        return user.getUserStatistics().getRatings_count().intValue();
    }

    @Override
    public final UserVisibility getVisibility() {
        return user.getVisibility();
    }

    @Override
    public final UserStatistics getStatistics() {
        return user.getUserStatistics();
    }

    @Override
    public final String getName() {
        return user.getAlias();
    }

    @Override
    public final UserRelationship getRelationship() {
        return user.getUserRelationship();
    }

    @Override
    public final WineImage getImage() {
        return user.getWineImage();
    }

    @Override
    public final int getFollowersCount() {
        // Falls back to 0 when the user has no statistics object.
        return user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0;
    }

    @Override
    public final Long getId() {
        return user.getId();
    }
}
