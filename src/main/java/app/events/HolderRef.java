/*
 * Carries a single PageType value in a final field for receivers.
 */
package app.events;

import app.camera.PageType;

public final class HolderRef {

    public final PageType pageType;

    public HolderRef(PageType pageType) {
        this.pageType = pageType;
    }
}
