/*
 * Fragment that shows a freshly captured wine label while its scan record is matched, then routes
 * to the result once matching settles. onCreate loads the UserVintage by the wine_id argument.
 * onViewCreated loads the preview image from the host's captured file or the stored large image.
 * Tapping use, or creating the fragment with the accepted argument, runs handleMatchStatus: it
 * either finishes offline, posts a result event for terminal statuses, or animates the image and
 * starts a CountDownTimer poll. EventBus events, received only between onStart and onStop, drive
 * routeToResult and finishWithResult. Retake and cancel both delete the record through
 * discardVintage.
 */
package app.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.EventTracker;
import com.soltator.android.camera.R;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;

import app.analytics.AnalyticsTracker;
import app.animation2.ViewAnimations;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.DaoException;
import di.ServiceLocator;
import app.events.IntentBundle;
import app.events.LabelScanVintageHolder;
import app.events.LongFlagHolder;
import app.events.RowIdHolder;
import app.events.UserVintageHolder;
import app.events.VintageIdHolder;
import app.events.VintageImageHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.birbit.android.jobqueue.JobManager;
import app.jobs.DeleteLabelScanJob;
import androidx.core.util.Pair;
import net.ellazo.AnalyticsComponent;
import androidx.core.app.ActivityOptionsCompat;
import app.util.CompatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The hosting activity must implement ScanHost, because onViewCreated casts it without a check.
 */
public class ScanProgressFragment extends Fragment {

    public UserVintage userVintage;
    public ImageView frameImage;
    /**
     * Set when the user accepts the image and cleared on retake. Polling and routeToResult do
     * nothing while it is false.
     */
    public boolean accepted;
    public ViewFlipper scanningViewFlipper;
    public ViewFlipper previewTextFlipper;
    public ImageView stepIndicator;
    public ProgressBar uploadProgressBar;
    public ViewAnimator rightActionAnimator;
    public ViewAnimator cameraButtonFlipper;
    /**
     * Comes from the upload argument. When offline, handleMatchStatus opens the label details
     * screen only if this is set.
     */
    public boolean uploadPending;
    public TranslateAnimation slideOutAnimation;
    public TranslateAnimation fadeInAnimation;
    /**
     * Set in onStart; onStop uses it to report how long the screen was visible.
     */
    public long startTimeMillis;
    public JobManager jobManager;

    public View retakeButton;
    public ImageView useButton;
    /**
     * Timer for the current poll step, replaced by each startCountdown call and cancelled and
     * cleared in onStop.
     */
    public CountDownTimer countDownTimer;
    /**
     * Position in the poll delay schedule, shared by pollAnalyzing and pollMatching.
     * handleMatchStatus resets it to 0, and each poll call increments it.
     */
    public int retryStage = 0;
    /**
     * Fraction the frame image shrinks to when matching starts, so 0.55 means 55% of its size.
     */
    public float scaleFactor = 0.55f;
    public RelativeLayout previewLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date currentDate = new Date();
        @SuppressWarnings("unused")
        long start = currentDate.getTime() / 1000;
        Bundle arguments = getArguments();
        // Arguments must be set, as newInstance does; without them getArguments() returns null and
        // this line throws.
        long wineId = arguments.getLong("wine_id");
        userVintage = DatabaseHelper.getUserVintageDao().load(wineId);
        uploadPending = arguments.getBoolean("upload");

    }

    /**
     * Contract for the host activity: it supplies the captured file, hears when the preview image
     * has finished loading (on success or failure), and starts a new capture on retake.
     */
    public interface ScanHost {
        void onImageLoaded();

        void onRetakeRequested();

        File getCapturedFile();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Screens taller than 4:3 get the tall layout. For example, 1920x1080 gives 1.78 and picks
        // scanning_activity, while 1024x768 gives exactly 1.33 and picks scanning_activity43.
        boolean isTall = (float) metrics.heightPixels / metrics.widthPixels > 4.0 / 3;

        View view = inflater.inflate(isTall
                ? R.layout.scanning_activity
                : R.layout.scanning_activity43, container, false);

        rightActionAnimator = view.findViewById(R.id.right_action_animator);
        previewLayout = view.findViewById(R.id.previewLayout);
        frameImage = previewLayout.findViewById(R.id.scanningframeImage);
        scanningViewFlipper = previewLayout.findViewById(R.id.scanningview_flipper);
        previewTextFlipper = previewLayout.findViewById(R.id.previewtxt_viewFlipper);
        stepIndicator = previewLayout.findViewById(R.id.scanStep_img_indicator);
        uploadProgressBar = previewLayout.findViewById(R.id.imageUploadingBar);
        RelativeLayout bottomAction = view.findViewById(R.id.bottom_bar);
        cameraButtonFlipper = view.findViewById(R.id.camerabtn_view_flipper);
        retakeButton = cameraButtonFlipper.findViewById(R.id.cameraRetakeBtn);

        // Logs the retake, then disables the button and removes its listener so a second tap
        // cannot run this again. It deletes the current record and copies this fragment's
        // arguments into the activity's intent before asking the host to retake, so the next
        // capture starts with the same extras.
        retakeButton.setOnClickListener(v -> {
            HashMap occurencies = EventTracker.occurrences;
            net.ellazo.EventTracker tracker = ((AnalyticsComponent) ServiceLocator.resolve(CoreApplication.instance,
                    AnalyticsComponent.class)).getEventTracker();
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE, "Event occurences",
                    AnalyticsTracker.getInstance().incrementOccurrences(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_RETAKE));

            AnalyticsTracker.getInstance()
                    .track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,
                            "API - Match status",
                            (Serializable) occurencies.get("API - Match status"));
            // Records the retake in the occurrences map shared through EventTracker.
            occurencies.put("Retake", "true");
            retakeButton.setEnabled(false);
            retakeButton.setOnClickListener(null);
            // Clearing accepted stops any poll step or routeToResult call from acting on the
            // discarded scan.
            accepted = false;
            discardVintage();
            if (getActivity() instanceof ScanHost) {
                ScanHost host = (ScanHost) getActivity();
                Intent startIntent = getActivity().getIntent();
                if (startIntent != null) {
                    if (getArguments() != null) {
                        startIntent.putExtras(getArguments());
                        getActivity().setIntent(startIntent);
                    }
                }
                host.onRetakeRequested();
            }
        });

        useButton = view.findViewById(R.id.cameraUseButton);
        useButton.setOnClickListener(v -> handleMatchStatus());

        ImageView cancelButton = view.findViewById(R.id.cameraCancelButton);
        // Logs the discard, deletes the record, and closes the activity with its exit transition.
        cancelButton.setOnClickListener(v -> {

            HashMap occurencies = EventTracker.occurrences;
            net.ellazo.EventTracker tracker = ((AnalyticsComponent) ServiceLocator.resolve(CoreApplication.instance,
                    AnalyticsComponent.class)).getEventTracker();
            // The occurrence count sent here is the one for the discard event.
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD, "Event occurences",
                    AnalyticsTracker.getInstance().incrementOccurrences(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD));

            discardVintage();
            getActivity().supportFinishAfterTransition();
        });

        // Unless the fragment was created already accepted, the root view starts fully
        // transparent.
        boolean extraAccept = getArguments().getBoolean("accepted", false);
        if (!extraAccept) {
            view.setAlpha(0);
        }

        rightActionAnimator.setDisplayedChild(2);
        cameraButtonFlipper.setDisplayedChild(1);

        return view;

    }

    /**
     * Starts a ScanCompletionTimer whose total length and tick interval are both millis, so it
     * ticks once, and passes the stage code i to it.
     */
    private void startCountdown(int millis, int i) {
        long time = millis;
        countDownTimer = new ScanCompletionTimer(this, time, time, i).start();
    }

    /**
     * Creates a ScanningFragment with the argument bundle this fragment's lifecycle reads: wine_id
     * from the record's local id, plus the accepted, upload and KeyFlashStatus flags.
     */
    public static ScanningFragment newInstance(UserVintage userVintage, boolean accepted, boolean upload, boolean statusflash) {
        ScanningFragment fragment = new ScanningFragment();
        Bundle ars = new Bundle();
        ars.putLong("wine_id", userVintage.getLocal_id());
        ars.putBoolean("accepted", accepted);
        ars.putBoolean("upload", upload);
        ars.putBoolean("KeyFlashStatus", statusflash);
        fragment.setArguments(ars);
        return fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException if the activity is not a ScanHost.
        ScanHost host = (ScanHost) getActivity();
        File capturedFile = host.getCapturedFile();
        // A fresh capture is loaded from its file. Otherwise the stored scan's large image URL is
        // used. If neither exists, nothing here calls onImageLoaded.
        if (capturedFile != null) {
            // Posting runs the loader from the frame view's message queue instead of during this
            // callback.
            frameImage.post(new ScanImageLoader(this, capturedFile, host));
        } else if (userVintage != null) {
            // A stored record is expected to have a label scan with a wine image, because both are
            // dereferenced without checks.
            LabelScan scan = userVintage.getLabelScan();
            Uri wineImageVariationLarge = scan.getWineImage().getVariation_large();
            if (wineImageVariationLarge != null) {
                RequestCreator request = Picasso.get().load(wineImageVariationLarge);
                request.fit();
                request.noFade();
                request.into(frameImage, new ImageLoadFinishCallback(host));

            }
        }
        retakeButton.setEnabled(true);
        // Clicks on the frame image are handed to ViewClickForwarder with this fragment.
        frameImage.setOnClickListener(new ViewClickForwarder(this));

        // The animations are built only once, so a recreated view reuses the same instances.
        if (fadeInAnimation == null) {
            fadeInAnimation = ViewAnimations.createSlideInRight(new LinearInterpolator());
            fadeInAnimation.setFillAfter(true);
        }

        if (slideOutAnimation == null) {
            slideOutAnimation = ViewAnimations.createSlideOutLeft(new LinearInterpolator());
            slideOutAnimation.setInterpolator(new LinearInterpolator());
            slideOutAnimation.setDuration(350);
        }

        previewTextFlipper.setInAnimation(fadeInAnimation);
        previewTextFlipper.setOutAnimation(slideOutAnimation);

        // When created already accepted, match handling starts at once without waiting for a tap
        // on the use button.
        if (getArguments().getBoolean("accepted", false)) {
            handleMatchStatus();
        }
    }

    /**
     * Refreshes the record, queues a background job to delete its label scan if it has one, then
     * deletes the record. Any exception is swallowed and the field is cleared either way, so later
     * calls do nothing.
     */
    public final void discardVintage() {
        if (userVintage != null) {
            try {
                userVintage.refresh();
                if (userVintage.getLabelScan() != null) {
                    jobManager.addJobInBackground(new DeleteLabelScanJob(userVintage.getLabelScan()));
                }
                userVintage.delete();
            } catch (Exception e) {
            }
            userVintage = null;
        }
    }

    /**
     * Acts only after acceptance and only once the scan has a match status. Matched shows the
     * success animation; any other status posts the result event. It runs from onResume and for
     * LongFlagHolder events whose flag is false.
     */
    public final void routeToResult() {
        if (userVintage != null) {
            if (userVintage.getLabelScan().getMatch_status() != null) {
                if (this.accepted) {
                    if (userVintage.getLabelScan().getMatch_status() == MatchStatus.Matched) {
                        showSuccessAnimation();
                    } else {
                        postResultEvent();
                    }
                }
            }
        }
    }

    /**
     * Flips the scanning view back one child with slide animations, shows the voila text with a
     * checkmark in place of the no-connection message, and finishes one second later.
     */
    public final void showSuccessAnimation() {
        scanningViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in));
        scanningViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_out));
        if (scanningViewFlipper != null) {
            scanningViewFlipper.showPrevious();
        }
        TextView voilaTextView = ((TextView) getView().findViewById(R.id.noconnection_indicator_txt));
        voilaTextView.setText(getString(R.string.voila));
        voilaTextView.setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.noconnection_txt)).setText("");
        stepIndicator.setVisibility(View.VISIBLE);
        stepIndicator.setImageResource(R.drawable.checkmark);
        stepIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithResult();
            }
        }, 1000L);
    }

    /**
     * Refreshes the record. It posts a VintageImageHolder when the record has both an id and a
     * vintage id, and a LabelScanVintageHolder otherwise. Errors are logged, not thrown, so the
     * activity still closes unless the fragment is already detached.
     */
    public final void finishWithResult() {
        try {
            if (userVintage != null) {
                userVintage.refresh();
                if (userVintage.getId() != null && userVintage.getVintage_id() != null) {
                    FragmentActivity activity = getActivity();
                    userVintage.getVintage_id().longValue();
                    userVintage.getLabelScan().getId();
                    EventBus.getDefault().post(new VintageImageHolder(activity, userVintage, frameImage));
                } else {
                    EventBus.getDefault().post(new LabelScanVintageHolder(userVintage.getLabelScan(), userVintage, frameImage));
                }
            }
        } catch (Exception e) {
            Log.e("ScanningFragment", "Exception: ", e);
        }

        if (getActivity() == null) {
            return;
        }
        getActivity().supportFinishAfterTransition();
    }

    /**
     * Poll schedule used once the upload has completed: a 1 s step, then 3 s, then 5 s steps, with
     * stage codes 5 to 11 passed to the timer. For example, the first call with retryStage 0
     * starts a 1000 ms timer with code 5 and leaves retryStage at 1. From stage 7 on, no timer
     * starts, but the counter still increments.
     */
    public final void pollAnalyzing() {
        if (!this.accepted) {
            return;
        }
        if (retryStage == 0) {
            startCountdown(1000, 5);
        } else if (retryStage == 1) {
            startCountdown(3000, 6);
        } else if (retryStage == 2) {
            startCountdown(5000, 7);
        } else if (retryStage == 3) {
            startCountdown(5000, 8);
        } else if (retryStage == 4) {
            startCountdown(5000, 9);
        } else if (retryStage == 5) {
            startCountdown(5000, 10);
        } else if (retryStage == 6) {
            startCountdown(5000, 11);
        }
        retryStage++;
    }

    /**
     * Shorter schedule used while the upload is not complete: codes 1 to 4 with delays of 1 s, 3
     * s, then 5 s, and no timer after stage 3.
     */
    public final void pollMatching() {
        if (!this.accepted) {
            return;
        }
        if (retryStage == 0) {
            startCountdown(1000, 1);
        } else if (retryStage == 1) {
            startCountdown(3000, 2);
        } else if (retryStage == 2) {
            startCountdown(5000, 3);
        } else if (retryStage == 3) {
            startCountdown(5000, 4);
        }
        retryStage++;
    }

    /**
     * A true flag broadcasts the current record and finishes at once. A false flag re-checks the
     * match status through routeToResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongFlagHolder flagHolder) {
        long id = flagHolder.id;
        if (flagHolder.flag) {
            EventBus.getDefault().post(new UserVintageHolder(userVintage));
            finishWithResult();
        } else {
            routeToResult();
        }
    }

    /**
     * Any RowIdHolder posts the result event, whether or not the user has accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RowIdHolder rowIdHolder) {
        postResultEvent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        routeToResult();
    }

    @Override
    public final void onStart() {
        super.onStart();
        startTimeMillis = System.currentTimeMillis();
        // Registering here and unregistering in onStop means subscriber methods receive events
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Cancels the pending poll so no timer fires after stop. It then records the visible time in
     * milliseconds: for example, a start at 10000 and a stop at 13500 stores "3500".
     */
    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        long timeMillis = System.currentTimeMillis() - startTimeMillis;
        EventTracker.occurrences.put("Progress screen shown time", String.valueOf(timeMillis));
        super.onStop();
    }

    /**
     * Builds a result intent with the label's and the record's local ids and the fromsendto flag
     * from the starting intent. It adds scene-transition options that share the frame image as
     * EXTRA_IMAGE, and posts both as an IntentBundle on EventBus.
     */
    private void postResultEvent() {
        if (userVintage == null) {
            return;
        }
        Intent resultData = new Intent();
        resultData.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
        resultData.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        Intent startIntent = getActivity().getIntent();
        boolean fromSendTo = startIntent.getBooleanExtra("fromsendto", false);
        resultData.putExtra("fromsendto", fromSendTo);
        int sceenCenter = frameImage.getMeasuredWidth();
        ArrayList<Pair<View, String>> transitionElements = new ArrayList<>();
        transitionElements.add(new Pair<View, String>(frameImage, "EXTRA_IMAGE"));
        ActivityOptionsCompat pair;
        pair = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), transitionElements.toArray(new Pair[transitionElements.size()]));
        Bundle bundle = pair.toBundle();

        EventBus.getDefault().post(new IntentBundle(resultData, bundle, userVintage.getLabelScan()));
    }

    /**
     * Accepts the image. It disables the use button and frame clicks, refreshes the record and its
     * scan, then takes one of three paths: offline handling, an immediate result for terminal or
     * failed statuses, or the shrink animation followed by polling. It ends by posting a
     * VintageIdHolder for the record's local id.
     */
    public void handleMatchStatus() {

        if (userVintage == null) {
            return;
        }

        useButton.setEnabled(false);
        useButton.setOnClickListener(null);

        this.accepted = true;

        if (this.frameImage != null) {
            this.frameImage.setEnabled(false);
            this.frameImage.setClickable(false);
        }

        // starting with updating vintage from the database
        MatchStatus matchStatus = null;
        UploadStatus uploadStatus = null;
        try {
            // A DaoException on refresh aborts with only a log entry, and accepted stays true.
            userVintage.refresh();
        } catch (DaoException e) {
            Log.e("ScanningFragment", "DaoException: " + e);
            return;
        }
        if (userVintage.getLabelScan() != null) {
            userVintage.getLabelScan().refresh();
            matchStatus = userVintage.getLabelScan().getMatch_status();
            uploadStatus = userVintage.getLabelScan().getUpload_status();
        }

        String statusMessage = Objects.toString(matchStatus);
        // Offline: the scan is marked Offline and saved. With uploadPending, the label details
        // activity is opened by class name, and the activity then finishes.
        if (!CompatUtils.isNetworkConnected()) {
            userVintage.getLabelScan().setMatch_status(MatchStatus.Offline);
            userVintage.getLabelScan().update();

            if (uploadPending) {
                ArrayList<Pair<View, String>> transitionElements = new ArrayList<>();

                if (getActivity() != null) {
                    if (getActivity().findViewById(R.id.fab) != null) {
                        View view = getActivity().findViewById(R.id.fab);
                        transitionElements.add(new Pair<View, String>(view, "FAB"));
                    }

                    if (frameImage != null) {
                        transitionElements.add(new Pair<View, String>(frameImage, "SHARED_ELEMENT"));
                    }

                    ActivityOptionsCompat pair = null;
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.soltator.winedetails.NonVintageLabelActivity");
                    // A scene transition is used only when both the fab and the frame image were
                    // found; a list holding only the frame image starts the activity without one.
                    if (transitionElements.size() > 1) {


                        pair = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), transitionElements.toArray(new Pair[transitionElements.size()]));
                    }

                    intent.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());

                    if (userVintage != null) {
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }

                    if (pair != null) {
                        intent.putExtra("arg_has_shared_element", true);
                        ContextCompat.startActivity(getActivity(), intent, pair.toBundle());
                    } else {
                        getActivity().startActivity(intent);
                    }
                }
            }
            finishWithResult();
        } else {
            // These statuses, or a failed upload, skip the animation and post the result event at
            // once. A null match status matches none of them and falls through to the animated
            // branch.
            if ((MatchStatus.NotFound.equals(matchStatus))
                    || (MatchStatus.InProgress.equals(matchStatus))
                    || (MatchStatus.NotWine.equals(matchStatus))
                    || (MatchStatus.Unusable.equals(matchStatus))
                    || MatchStatus.Analyzing.equals(matchStatus)
                    || MatchStatus.None.equals(matchStatus)
                    || MatchStatus.Failed.equals(matchStatus)
                    || (MatchStatus.UnusableBlurry.equals(matchStatus))
                    || (MatchStatus.UnusableDark.equals(matchStatus))
                    || (UploadStatus.Failed.equals(uploadStatus))) {
                postResultEvent();
            } else {
                HashMap occurencies = EventTracker.occurrences;
                net.ellazo.EventTracker tracker = ((AnalyticsComponent) ServiceLocator.resolve(CoreApplication.instance,
                        AnalyticsComponent.class)).getEventTracker();
                tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE, "Event occurences",
                        AnalyticsTracker.getInstance().incrementOccurrences(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE));
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                // The scale pivot sits at the screen's horizontal center and a quarter of the
                // frame's height. For example, a width of 1080 and a height of 1200 give a pivot
                // of (540, 300).
                int frameHeight = frameImage.getMeasuredHeight();

                float xCenter = screenWidth / 2.0f;
                float yCenter = frameHeight / 4.0f;

                @SuppressWarnings("all")
                float _xCenter = xCenter;
                // The int cast truncates the fraction: a height of 1202 gives 300.5, which becomes
                // 300.
                float _yCenter = (int) yCenter;
                Animation scaleAnim = new ScaleAnimation(1, scaleFactor, 1, scaleFactor, _xCenter, _yCenter);
                scaleAnim.setDuration(350);
                float endYPosition = 0f;
                // An unmeasured frame (height 0) is also moved down 80 pixels, since its pivot
                // height is 0.
                if (frameHeight == 0) {
                    endYPosition = 80;
                }
                Animation translateAnimation = new TranslateAnimation(0, 0, 0, endYPosition);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnim);
                animationSet.addAnimation(translateAnimation);
                // setFillAfter keeps the image shrunk after the animation ends.
                animationSet.setFillAfter(true);
                frameImage.startAnimation(animationSet);
                frameImage.getMeasuredWidth();
                useButton.setEnabled(false);
                retakeButton.setEnabled(false);

                if (userVintage != null) {
                    userVintage.refresh();
                    // Resetting the stage makes each acceptance start the poll schedule from its
                    // first, shortest delay.
                    retryStage = 0;
                    stepIndicator.setVisibility(View.GONE);
                    previewTextFlipper.setVisibility(View.VISIBLE);
                    uploadProgressBar.setVisibility(View.VISIBLE);
                    useButton.setVisibility(View.VISIBLE);
                    if (fadeInAnimation == null) {
                        fadeInAnimation = ViewAnimations.createSlideInRight(new LinearInterpolator());
                        fadeInAnimation.setFillAfter(true);
                    }
                    // Matched shows success at once. A completed upload polls with the analysing
                    // schedule; otherwise the matching schedule is used.
                    if (userVintage.getLabelScan() != null) {
                        if (MatchStatus.Matched == userVintage.getLabelScan().getMatch_status()) {
                            showSuccessAnimation();
                        } else if (UploadStatus.Completed == userVintage.getLabelScan().getUpload_status()) {
                            pollAnalyzing();
                        } else {
                            pollMatching();
                        }
                    }
                }
                EventBus.getDefault().post(new UserVintageHolder(this.userVintage));
            }
        }
        // Posted after every branch that gets this far, including the offline branch that has
        // already called finishWithResult.
        EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
    }

}
