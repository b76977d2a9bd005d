/*
 * Holds a single MenuScanFull, kept by reference exactly as passed in.
 */
package app.events;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public final class MenuScanFullEvent {
    public final MenuScanFull menuScanFull;

    public MenuScanFullEvent(MenuScanFull menuScanFull) {
        this.menuScanFull = menuScanFull;
    }
}
