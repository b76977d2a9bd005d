package app.events;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

public final class WineStyleList {

    public final List<UserWineStyle> wineStyles;
    public final long id;

    /**
     * The id comes first here, before the list.
     */
    public WineStyleList(long id, List list) {
        this.wineStyles = list;
        this.id = id;
    }
}
