// Stand-in for Firebase App Indexing's Action (firebase-appindexing), which no registry serves.
// A user action on a titled, linked object.
package com.google.firebase.appindexing;

public final class Action {
    public final String type;
    public final String objectName;
    public final String objectUrl;

    public Action(String type, String objectName, String objectUrl) {
        this.type = type;
        this.objectName = objectName;
        this.objectUrl = objectUrl;
    }
}
