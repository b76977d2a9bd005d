/*
 * Wraps one MenuScanFull reference, stored as passed, with no null check.
 */
package app.events;

import com.soltator.restmanager.jsonModels.MenuScanFull;

public final class MenuScanEvent {
    public final MenuScanFull menuScanFull;

    public MenuScanEvent(MenuScanFull menuScanFull) {
        this.menuScanFull = menuScanFull;
    }
}
