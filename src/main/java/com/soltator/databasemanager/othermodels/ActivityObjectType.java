/*
 * Enumerates the kinds of object an activity can point at, by constant name.
 */
package com.soltator.databasemanager.othermodels;

public enum ActivityObjectType {
    user_vintage,
    story,
    user,
    web_content,
    grouped,
    topStories,
    registerNow,
    onboarding,
    header,
    menu_scan,
    style,
    toplist,
    vintage
}
