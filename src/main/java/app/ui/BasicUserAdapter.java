/*
 * Exposes a BasicUser through the UserItem interface by reading its fields on each call, with no
 * copy, so later changes to the wrapped user show through the getters.
 */
package app.ui;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.UserStatisticsBasic;

import app.social2.UserSearchBinder;

/**
 * Adapts a BasicUser to the UserItem contract
 */
public final class BasicUserAdapter implements UserSearchBinder.UserItem {

    public final BasicUser user;

    public BasicUserAdapter(BasicUser user) {
        this.user = user;
    }

    @Override
    public final Long getId() {
        return user.id;
    }

    @Override
    public final String getName() {
        return user.alias;
    }

    @Override
    public final WineImage getImage() {
        return user.image;
    }

    @Override
    public final UserRelationship getRelationship() {
        return user.userRelationship;
    }

    @Override
    public final UserVisibility getVisibility() {
        return user.visibility;
    }

    @Override
    public final UserStatistics getStatistics() {
        // A basic user carries no full statistics
        return null;
    }

    /**
     * A missing userStatistics yields 0, so an absent count and a real zero look the same to
     * callers. getFollowersCount follows the same rule.
     */
    @Override
    public final int getRatingCount() {
        UserStatisticsBasic userStatistics = user.userStatistics;
        return userStatistics != null ? userStatistics.ratingsCount : 0;
    }

    @Override
    public final int getFollowersCount() {
        UserStatisticsBasic userStatistics = user.userStatistics;
        return userStatistics != null ? userStatistics.followersCount : 0;
    }
}
