/*
 * Wraps one UserVintage in a public field that receivers may replace.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class UserVintageHolder {

    public UserVintage userVintage;

    public UserVintageHolder(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
