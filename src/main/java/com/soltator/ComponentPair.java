/*
 * Immutable holder pairing an AppComponent with an ApplicationComponentImpl, both set once in the
 * constructor.
 */
package com.soltator;

public final class ComponentPair {
    public final AppComponent primary;
    public final ApplicationComponentImpl secondary;

    public ComponentPair(AppComponent primary, ApplicationComponentImpl secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }
}
