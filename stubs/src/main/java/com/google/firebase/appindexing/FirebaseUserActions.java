// Stand-in for Firebase App Indexing's FirebaseUserActions (firebase-appindexing), which no registry serves.
// Keeps the actions the user has started and not yet ended; nothing is sent anywhere.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    private final List<Action> active = new ArrayList<>();

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        active.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        active.remove(action);
        return Tasks.forResult(null);
    }

    public synchronized List<Action> getActiveActions() {
        return Collections.unmodifiableList(new ArrayList<>(active));
    }
}
