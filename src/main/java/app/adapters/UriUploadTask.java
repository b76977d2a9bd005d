package app.adapters;

import android.net.Uri;

import java.io.IOException;

/**
 * Runs exploreHolder's explore query (image URL and headline with it), reporting to a ViewUpdateCallback on the adapter.
 */
public final class UriUploadTask implements Runnable {

    public final Uri uri;
    public final String fileName;
    public final String mimeType;
    public final ExploreAdapter adapter;

    @Override
    public void run() {
        try {
            adapter.exploreHolder.explore(uri, mimeType, fileName, new ViewUpdateCallback(adapter));
        } catch (IOException e) {}
    }

    public UriUploadTask(ExploreAdapter adapter, Uri uri, String mimeType, String fileName) {
        this.adapter = adapter;
        this.uri = uri;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }
}
