package app.contracts;

import app.util2.CustomTabsLauncher;

/**
 * A screen that can open web pages in a custom tab.
 */
public interface PageHost {
    CustomTabsLauncher getCustomTabsLauncher();
}
