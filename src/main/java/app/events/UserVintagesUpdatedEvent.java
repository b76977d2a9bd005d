/*
 * Wraps a list of UserVintage by reference, so later changes to that list show through.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import java.util.List;

public final class UserVintagesUpdatedEvent {
    public final List<UserVintage> userVintages;

    public UserVintagesUpdatedEvent(List<UserVintage> userVintages) {
        this.userVintages = userVintages;
    }
}
