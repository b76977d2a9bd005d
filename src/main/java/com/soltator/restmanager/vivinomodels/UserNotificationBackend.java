/*
 * Builds a user notification from backend fields. The constructor passes a subset of them to
 * UserNotification and keeps the parameters and related user in this class's own fields.
 */
package com.soltator.restmanager.vivinomodels;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.soltator.databasemanager.vivinomodels.UserNotification;

import java.util.Date;

public class UserNotificationBackend extends UserNotification {

    public UserNotificationBackend(Long id
            , NotificationCategory category
            , Long user_id
            , String content
            , String action
            , Uri deep_link
            , Date created
            , Date last_updated

            , NotificationParameters parameters
            , UserBackend related_user

    ) {
        // The same content string fills two neighbouring argument slots. Besides it, only id,
        // category, action, deep_link and created are passed on; every other slot gets null.
        super(id, null, content, content, null, null, category, null, null, null, null, action, deep_link, created, null, null);
        // These assignments come after super because Java requires the superclass constructor to
        // run first.
        this.parameters = parameters;
        this.related_user = related_user;
    }
    public NotificationParameters parameters;
    public UserBackend related_user;

}
