/*
 * Pairs a list of user wine styles with a long id; the constructor's first argument becomes
 * userId.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

public final class WineStyleList {

    public final List<UserWineStyle> styles;
    public final long userId;

    public WineStyleList(long id, List list) {
        this.styles = list;
        this.userId = id;
    }
}
