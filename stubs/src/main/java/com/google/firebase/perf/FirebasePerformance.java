// Stand-in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf), which no registry serves.
// The single instance of this process; its traces are made with Trace.create and kept on this device.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }
}
