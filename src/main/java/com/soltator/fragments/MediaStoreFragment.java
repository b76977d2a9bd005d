/*
 * Gallery picker page. On each resume, if read-storage permission is granted, it loads device
 * images into a MediaAdapter-backed RecyclerView through MediaStoreLoadTask. Otherwise it reveals
 * a permissions panel whose button is handled by ViewClickHandler. loadImages hides that panel and
 * reuses any existing adapter, so a reload updates the list instead of replacing it.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ViewClickHandler;
import app.ui.MediaAdapter;

import com.soltator.activityfeed.R;
import com.soltator.views.AnimationUtils;

public class MediaStoreFragment extends Fragment {
    public static final int DEFAULT_COUNT;
    public RecyclerView imagesRecyclerView;
    public View permissionsContainer;

    static {
        DEFAULT_COUNT = 0;
    }

    /**
     * Callback for a picked item, given its path.
     */
    public interface OnMediaSelectedListener {
        void onMediaSelected(String path);
    }

    public final void loadImages() {
        // Hides the permissions panel once loading is possible, for example after permission was
        // granted from the panel.
        if (this.permissionsContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.hideView(this.permissionsContainer);
        }
        MediaAdapter mediaAdapter = (MediaAdapter) this.imagesRecyclerView.getAdapter();
        // The adapter is created only on the first load; later loads feed the same instance.
        if (mediaAdapter == null) {
            mediaAdapter = new MediaAdapter(getActivity());
            this.imagesRecyclerView.setAdapter(mediaAdapter);
        }
        // A new task is started on every call, including each resume while permission is held.
        new MediaStoreLoadTask(getActivity(), mediaAdapter).execute(new Void[0]);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                loadImages();
            } else if (8 == this.permissionsContainer.getVisibility()) {
                AnimationUtils.showView(this.permissionsContainer);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_media_store, viewGroup, false);
        this.imagesRecyclerView = (RecyclerView) inflate.findViewById(R.id.images);
        this.permissionsContainer = inflate.findViewById(R.id.permissions_container);
        Button button = (Button) inflate.findViewById(R.id.permissions_button);
        button.setOnClickListener(new ViewClickHandler(this, 2));
        return inflate;
    }
}
