package app.adapters;

import android.net.Uri;

import java.io.IOException;

/**
 * Runs exploreHolder's explore query (image URL and headline with it), reporting to a ViewUpdateCallback on the service.
 */
public final class UriUploadTask implements Runnable {

    public final Uri uri;
    public final String fileName;
    public final String mimeType;
    public final ExploreAdapter service;

    @Override
    public void run() {
        try {
            service.exploreHolder.explore(uri, mimeType, fileName, new ViewUpdateCallback(service));
        } catch (IOException e) {}
    }

    public UriUploadTask(ExploreAdapter service, Uri uri, String mimeType, String fileName) {
        this.service = service;
        this.uri = uri;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }
}
