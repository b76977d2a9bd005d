/*
 * Shows the label photo of one saved user wine so the user can retake it or use it. onCreate loads
 * that wine by the "wine_id" argument. onCreateView picks a layout from the screen's aspect ratio
 * and wires buttons that hand each action to the hosting activity through RetakeHost.
 * onViewCreated fills the frame from the host's new image file, or else from the wine's stored
 * large image. While started, the fragment listens on EventBus for LongFlagHolder, which either
 * opens the wine's details or reposts the scan, and then finishes the activity with RESULT_OK.
 */
package com.soltator.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.DatabaseHelper;
import app.events.LabelScanVintageHolder;
import app.events.LongFlagHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.profile.RetakeClickListener;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

public class ScanningFragmentForRetake extends Fragment {

    public static final int     DEFAULT_VALUE = 0;
    public              ImageView           scanningFrame;
    /**
     * Loaded once in onCreate; can be null, which both onViewCreated and the event handler check
     * before using it.
     */
    public UserVintage vintage;
    public              ViewAnimator        cameraFlipper;
    public              View                retakeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Date todayDate = new Date();
        long todayTime = todayDate.getTime() / 1000;

        Bundle bundle = getArguments();

        // The arguments bundle must be non-null; a missing "wine_id" reads as 0.
        vintage = DatabaseHelper.getUserVintageDao2().load(bundle.getLong("wine_id"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The float cast avoids integer division, for example 2340/1080 gives 2.17 rather than 2.
        float aspectRatio = displayMetrics.heightPixels/(float)displayMetrics.widthPixels;
        // Taller screens than 4:3 get scanning_activity: a ratio of 2.17 is above 1.333. A
        // portrait 1536x2048 screen gives exactly 1.333, which is not greater, so it gets
        // scanning_activity43.
        View view = inflater.inflate(aspectRatio > 4 / (double)3 ? R.layout.scanning_activity : R.layout.scanning_activity43, container, false);
        //PREVIEW
        RelativeLayout scanningPreviewLayout = (RelativeLayout) view.findViewById(R.id.previewLayout);
        // The frame is looked up inside the preview layout, not the root, and is also the shared
        // view for later transitions.
        scanningFrame = (ImageView) scanningPreviewLayout.findViewById(R.id.scanningframeImage);

        RelativeLayout bottomBar = (RelativeLayout) view.findViewById(R.id.bottom_bar);

        cameraFlipper = (ViewAnimator) view.findViewById(R.id.camerabtn_view_flipper);

        //RETAKE BUTTON
        retakeButton = cameraFlipper.findViewById(R.id.cameraRetakeBtn);
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button and dropping its listener stops a quick double tap from
                // calling onRetake twice; onViewCreated enables it again.
                retakeButton.setEnabled(false);
                retakeButton.setOnClickListener(null);
                ((RetakeHost) getActivity()).onRetake();
            }
        });

        //USE BUTTON
        ImageView useButton  = (ImageView) view.findViewById(R.id.cameraUseButton);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RetakeHost) getActivity()).onUsePhoto();
            }
        });

        //CONFIRM BUTTON
        ImageButton confirmButton = (ImageButton)view.findViewById(R.id.cameraGalleryButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RetakeHost) getActivity()).onUsePhoto();
            }
        });

        //CANCEL BUTTON
        ImageView cancelButton  = (ImageView) view.findViewById(R.id.cameraCancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity and plays any shared-element return transition instead of
                // starting one.
                getActivity().supportFinishAfterTransition();
            }
        });

        confirmButton.setImageResource(R.drawable.tabbar_btn_continue_state);
        Bundle extras = getArguments();
        // Unless "accepted" is true, the whole view starts fully transparent (alpha 0).
        if (!extras.getBoolean("accepted", false)) {
            view.setAlpha(0f);
        }

        return view;
    }
    /**
     * Delivered on the main thread, and only between onStart and onStop, while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongFlagHolder event) {
        boolean isVisible = event.flag;
        try
        {
          if (vintage != null) {
            // Reloads the entity from the database so that the vintage id checks below see the
            // latest stored values.
            vintage.refresh();
            // The details screen opens only when the flag is set and the wine has both a row id
            // and a vintage id; otherwise the scan is broadcast.
            if (event.flag && vintage.getId() != null && vintage.getVintage_id() != null) {
                FragmentActivity activity  = getActivity();
                VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
                builder.setUserVintage(vintage);
                builder.setVintageId(vintage.getVintage_id());
                // The event's id is the key of the label scan to attach.
                builder.setLabelScan(DatabaseHelper.getLabelScanDao2().load(event.id));
                builder.sharedView = scanningFrame;
                builder.requestCode = null;
                builder.fromScreen = AnalyticsSource.SCAN_RETAKE;
                builder.start();
            } else {
                EventBus.getDefault().post(new LabelScanVintageHolder(vintage.getLabelScan(), vintage, scanningFrame));
            }
          }
        }
        catch (Exception e)
        {
          Log.e("ScanningFragmentForRetake", "Exception: ", e);
        }
        // A detached fragment has no activity to finish.
        if (getActivity() == null) {
          return;
        }
        // RESULT_OK is set whichever branch ran, even if it threw.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().supportFinishAfterTransition();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events never reach a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity must implement RetakeHost, or this cast throws ClassCastException.
        RetakeHost host = ((RetakeHost) getActivity());

        File scanned = host.getImageFile();
        if (scanned != null) {
            // Deferred with post so the load runs later on the UI thread, after the view hierarchy
            // from onCreateView is in place.
            scanningFrame.post(new LoadScannedImageRunnable(this, scanned, host));
        } else if (vintage != null) {
            // Assumes the wine has a label scan with a wine image; a null in that chain throws
            // here.
            Uri imageUri = vintage.getLabelScan().getWineImage().getVariation_large();
            if (imageUri != null) {
                RequestCreator request = Picasso.get().load(imageUri);
                request.noFade();
                // fit() scales the image to the frame's measured size, so Picasso waits until the
                // frame is laid out.
                request.fit();
                request.into(scanningFrame, new ImageLoadCallback(host));
            }
        }

        // Shows the flipper's second child (index 1).
        cameraFlipper.setDisplayedChild(1);
        retakeButton.setEnabled(true);

        scanningFrame.setOnClickListener(new RetakeClickListener(this));
    }

    /**
     * Must be implemented by any activity hosting this fragment; the button handlers and
     * onViewCreated cast to it.
     */
    public interface RetakeHost {

        File getImageFile();

        void onRetake();

        void onUsePhoto();

        void onScanCancelled();
    }
}
