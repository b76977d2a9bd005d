package com.soltator.databasemanager.othermodels;

public enum NotificationCategory {
    MANUAL_MATCHING,
    FOLLOW_REQUEST,
    STREAM_ACTIVITY,
    FRIEND_JOINED,
    RATING_REMINDER,
    ORDER_UPDATE,
    RICH_PUSH_CRM,
    NONE
}
