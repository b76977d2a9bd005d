/*
 * Has no constructor; id and vintages stay null until callers assign them.
 */
package app.events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public final class VintageListHolder {

    public Long id;
    public List<Vintage> vintages;
}
