/*
 * Binds the top card shown for a label scan that was not matched to a wine. It offers up to four
 * actions: identify the wine from a list, retake the photo, open a help article, and send the scan
 * for manual matching. The constructor looks up the views and gets a job queue from the service
 * locator. bindLabelScan runs the parent binding first, then sets each button's visibility from
 * network state, camera permission, whether a user vintage exists, and the scan's match status.
 * The identify and retake screens are started for result with request codes 5 and 3333, so their
 * results return to the hosting activity.
 */
package app.reviews.translate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import net.ellazo.PlaceApi;
import org.greenrobot.eventbus.EventBus;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import app.events.VintageIdHolder;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.jobs.EditLabelScanJob;
import app.navigation.ActivityNavigator;
import androidx.core.content.ContextCompat;
import com.birbit.android.jobqueue.JobManager;
import app.util.CompatUtils;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;
import java.util.Objects;

import soltator.web.app.R;

public final class UnusableWineViewHolder extends LabelScanViewHolder {

    public final View identifyWineButton;
    public final View manualMatchingButton;
    public final View helpButton;
    public final TextView manualMatchingText;
    /**
     * The same activity passed to the parent; it starts every screen opened here and is finished
     * after manual matching.
     */
    public final AppCompatActivity activity5;
    public final View retakeButton;

    /**
     * Edit jobs are queued on this manager in the background, so a click returns without waiting
     * for them.
     */
    public JobManager scanPresenter;

    public UnusableWineViewHolder(ViewGroup parent, AppCompatActivity activity) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.unusablewine_top, parent, false), activity);
        activity5 = activity;

        identifyWineButton = itemView.findViewById(R.id.identify_wine_button);
        manualMatchingButton = itemView.findViewById(R.id.manual_matching);
        helpButton = itemView.findViewById(R.id.help);
        manualMatchingText = (TextView) itemView.findViewById(R.id.manual_matching_text);
        retakeButton = itemView.findViewById(R.id.retake);
        scanPresenter = ServiceLocator.get(activity.getApplicationContext(), PlaceApi.class).getJobManager();
    }

    @Override
    public final void bindLabelScan(final LabelScan labelScan, final UserVintage userVintage) {
        // The parent binds its views first; everything below only adjusts the extra buttons.
        super.bindLabelScan(labelScan, userVintage);

        // Connectivity is checked once, at bind time; the button does not update if the network
        // changes afterwards.
        if (CompatUtils.isNetworkConnected()) {
            identifyWineButton.setVisibility(View.VISIBLE);
            identifyWineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user vintage and label ids are added only when present, while the
                    // vintage-mask flag is always true.
                    Intent i = new Intent(itemView.getContext(), WineListForChangeWine.class);
                    if (userVintage != null)
                        i.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    if (labelScan != null)
                        i.putExtra("local_label_id", labelScan.getLocal_id());
                    i.putExtra("ARG_HANDLE_VINTAGE_MASK", true);
                    activity5.startActivityForResult(i, 5);
                }
            });
        } else {
            identifyWineButton.setVisibility(View.GONE);
        }

        // Retake is offered only when camera permission is granted and a user vintage exists to
        // link the scan to.
        if (ContextCompat.checkSelfPermission(activity5, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && userVintage != null) {
            retakeButton.setVisibility(View.VISIBLE);
            retakeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Permission is checked again at click time because it can be revoked after
                    // the row was bound.
                    if (ContextCompat.checkSelfPermission(activity5, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The scan is linked to the user vintage and saved before the camera
                        // screen opens, which receives only the scan's local id.
                        labelScan.setUserVintage(userVintage);
                        labelScan.update();
                        Intent retake = new Intent(activity5, CaptureCameraActivityForRetake.class);
                        retake.putExtra("local_label_id", labelScan.getLocal_id());
                        activity5.startActivityForResult(retake, 3333);
                    }
                }
            });
        } else {
            retakeButton.setVisibility(View.GONE);
        }

        // SingleClickListener is given 2000 to filter repeated taps, so the help page is not
        // opened twice.
        helpButton.setOnClickListener(new SingleClickListener(2000) {
            @Override
            public void onSingleClick(View v) {
                Intent help = new Intent(Intent.ACTION_VIEW, Uri.parse("vivinocustomerservice://faq?article=NON_MATCH_SCANNING"));
                activity5.startActivity(help);
            }
        });

        // A null match status is treated as None.
        MatchStatus ms;
        if (labelScan.getMatch_status() != null) {
            ms = labelScan.getMatch_status();
        } else {
            ms = MatchStatus.None;
        }

        Objects.toString(ms);
        // None shows manual matching, and the three Unusable statuses hide it and clear its
        // listener. Any other status is recorded as a non-fatal error and closes the activity,
        // returning before the button text is set.
        switch (ms) {
            case None:
                manualMatchingButton.setVisibility(View.VISIBLE);
                manualMatchingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserVintage userVintageToLink = userVintage;

                        // With no user vintage, one is created for the current user and tied to
                        // this label. It is stored before the job and the event so both see the
                        // stored row and its local id.
                        if (userVintageToLink == null) {
                            userVintageToLink = new UserVintage();
                            userVintageToLink.setUser_id(CoreApplication.getUserId());
                            userVintageToLink.setCreated_at(new Date());
                            userVintageToLink.setLocal_label_id(labelScan.getLocal_id());

                            DatabaseHelper.getUserVintageDao2().insertOrReplace(userVintageToLink);

                            scanPresenter.addJobInBackground(new EditLabelScanJob(labelScan, userVintageToLink, true, true));

                            EventBus.getDefault().post(new VintageIdHolder(userVintageToLink.getLocal_id()));
                        } else {
                            // An existing user vintage is queued on its own, without the scan.
                            scanPresenter.addJobInBackground(new EditLabelScanJob(userVintage, false, true));
                        }

                        AppCompatActivity activity = activity5;
                        AnalyticsSource fromScreen = AnalyticsSource.UNUSABLE_WINE_TOP_VIEW_HOLDER;
                        // With a known vintage id, the vintage details screen opens; otherwise the
                        // label scan screen opens. A newly created user vintage has no vintage id,
                        // so it always takes the label scan path.
                        if (userVintageToLink.getVintage_id() != null) {
                            final VintageDetailsIntentBuilder intentBuilder = new VintageDetailsIntentBuilder(activity);
                            intentBuilder.setVintageId(userVintageToLink.getVintage_id());
                            intentBuilder.sharedView = null;
                            intentBuilder.fromScreen = fromScreen;
                            intentBuilder.start();
                        } else {
                            ActivityNavigator.openLabelScan(activity, userVintageToLink.getLabelScan(), userVintageToLink, null, null);
                        }
                        // The current screen is closed after either navigation path.
                        activity5.supportFinishAfterTransition();
                    }
                });
                break;
            case Unusable:
            case UnusableDark:
            case UnusableBlurry:
                manualMatchingButton.setVisibility(View.GONE);
                manualMatchingButton.setOnClickListener(null);
                break;
            default:
                IllegalStateException e = new IllegalStateException("status: " + ms + " not handled by NonVintageWineActivity");
                Analytics.getInstance().recordException(e);
                activity5.supportFinishAfterTransition();
                return;
        }
        // Reached only for None and the Unusable statuses; the default branch returns first.
        manualMatchingText.setText(R.string.send_for_manual_matching);
    }
}
