// Stand-in for Firebase App Indexing's Actions builders (firebase-appindexing), which no registry serves.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    public static final String VIEW = "ViewAction";

    private Actions() {
    }

    public static Action newView(String name, String url) {
        return new Action(VIEW, name, url);
    }
}
