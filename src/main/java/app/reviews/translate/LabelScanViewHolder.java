/*
 * Base row for a label scan. It maps the scan's upload and match status to a title and message,
 * and on the first bind it also configures the hosting activity's window transitions. Subclasses
 * inflate their own layout and call bindLabelScan through super before adjusting the views. A
 * failed upload takes precedence over any match status, while a Matched scan opens the vintage
 * details screen and finishes the activity. The host must be a NonVintageLabelActivity, whose
 * transitionsPrepared flag keeps the transition setup to one run before the postponed enter
 * transition is resumed.
 */
package app.reviews.translate;

import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.transitions.ToolbarTransition;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.winedetails.NonVintageLabelActivity;

import soltator.web.app.R;

public abstract class LabelScanViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatActivity activity;
    /**
     * The scan from the latest bind; subclasses' click listeners read and update it.
     */
    public LabelScan labelScan;
    /**
     * Both views are found by id in the inflated row; bind calls them without null checks, so
     * subclass layouts need these ids.
     */
    public final TextView messageView;
    public final TextView titleView;

    public LabelScanViewHolder(View view, AppCompatActivity appCompatActivity) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.wine_notification_text);
        this.messageView = (TextView) view.findViewById(R.id.winemiddel_textView);
        TextView textView = this.titleView;
        if (textView != null) {
            // Naming the title "WINE_TITLE" lets it take part as a shared element in the activity
            // transition.
            ViewCompat.setTransitionName(textView, "WINE_TITLE");
        }
        this.activity = appCompatActivity;
    }

    public void bindLabelScan(LabelScan labelScan, UserVintage userVintage) {
        this.labelScan = labelScan;
        // A null scan or null match status counts as None, e.g. a scan with no status yet shows
        // the "not sure" title with the identify prompt.
        MatchStatus match_status = labelScan != null && labelScan.getMatch_status() != null ? this.labelScan.getMatch_status() : MatchStatus.None;
        LabelScan currentScan = this.labelScan;
        // A null upload status counts as Completed, so only an explicit Failed upload shows the
        // error title; in that case the message text is left unchanged.
        if ((currentScan != null && currentScan.getUpload_status() != null ? this.labelScan.getUpload_status() : UploadStatus.Completed).equals(UploadStatus.Failed)) {
            this.titleView.setText(R.string.oops_error);
        } else {
            switch (match_status) {
                case Offline:
                    this.titleView.setText(R.string.paused_label_heading);
                    this.messageView.setText(R.string.paused_message);
                    break;
                case Matched:
                    // Details open only when the vintage id and the linked scan's id are present;
                    // getLabelScan() itself is assumed non-null here.
                    if (userVintage != null && userVintage.getVintage_id() != null && userVintage.getLabelScan().getId() != null) {
                        VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this.activity);
                        vintageDetailsIntentBuilder.setUserVintage(userVintage);
                        vintageDetailsIntentBuilder.fromScreen = AnalyticsSource.SCAN;
                        vintageDetailsIntentBuilder.start();
                    }
                    // Either way the activity finishes, and bind returns before any transition
                    // setup.
                    this.activity.supportFinishAfterTransition();
                    return;
                // None and Unusable share the same text as NotFound, apart from the title.
                case None:
                case Unusable:
                    this.titleView.setText(R.string.we_are_not_sure);
                    this.messageView.setVisibility(View.VISIBLE);
                    this.messageView.setText(R.string.help_others_by_identifying);
                    break;
                case NotFound:
                    this.titleView.setText(R.string.unidentifiable_wine);
                    this.messageView.setVisibility(View.VISIBLE);
                    this.messageView.setText(R.string.help_others_by_identifying);
                    break;
                case UnusableDark:
                    this.titleView.setText(R.string.photo_too_dark);
                    this.messageView.setVisibility(View.VISIBLE);
                    this.messageView.setText(R.string.photo_too_dark_suggestion);
                    break;
                case UnusableBlurry:
                    this.titleView.setText(R.string.photo_too_blurry);
                    this.messageView.setVisibility(View.VISIBLE);
                    this.messageView.setText(R.string.photo_too_blurry_suggestion);
                    break;
                case NotWine:
                    this.titleView.setText(R.string.not_wine);
                    this.messageView.setVisibility(View.VISIBLE);
                    this.messageView.setText(R.string.only_wines);
                    break;
                case Failed:
                    this.titleView.setText(R.string.oops_error);
                    break;
                // InProgress prefers the server's match message and falls back to fixed strings
                // when its title or long message is null or empty.
                case InProgress:
                    if (this.labelScan.getMatch_message() != null && !TextUtils.isEmpty(this.labelScan.getMatch_message().title)) {
                        this.titleView.setText(this.labelScan.getMatch_message().title);
                    } else {
                        this.titleView.setText(R.string.awaiting_manual_matching);
                    }
                    if (this.labelScan.getMatch_message() != null && !TextUtils.isEmpty(this.labelScan.getMatch_message().longMessage)) {
                        this.messageView.setText(this.labelScan.getMatch_message().longMessage);
                        break;
                    } else {
                        this.messageView.setText(R.string.you_are_waiting_in_line_for_manual_review);
                        break;
                    }
                case Created:
                    this.titleView.setText(R.string.uploading_photo_string);
                    // INVISIBLE rather than GONE keeps the message's space, so the row height does
                    // not change while uploading or analyzing.
                    this.messageView.setVisibility(View.INVISIBLE);
                    break;
                case Analyzing:
                    this.titleView.setText(R.string.analyzing_dotdotdot);
                    this.messageView.setVisibility(View.INVISIBLE);
                    break;
                // Any other status leaves the views as the layout or the previous bind left them.
                default:
                    break;
            }
        }
        // Throws ClassCastException if the row is hosted by any other activity.
        NonVintageLabelActivity nonVintageLabelActivity = (NonVintageLabelActivity) this.activity;
        // Enter/return transitions are configured only once per activity
        if (nonVintageLabelActivity.transitionsPrepared) {
            return;
        }
        // Duration from the platform's medium animation time, reused for the enter, return and
        // shared element transitions.
        int animTime = nonVintageLabelActivity.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        TransitionSet transitionSet = new TransitionSet();
        View appBar = nonVintageLabelActivity.findViewById(R.id.app_bar);
        // The toolbar transition is driven by the toolbar view but targets the whole app bar.
        ToolbarTransition toolbarTransition = new ToolbarTransition(nonVintageLabelActivity.findViewById(R.id.toolbar));
        toolbarTransition.addTarget(appBar);
        transitionSet.addTransition(toolbarTransition);
        // Slide(80) is Gravity.BOTTOM: content slides in from the bottom, while system bars, the
        // fab and the app bar stay out of it.
        Slide slide = new Slide(80);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(R.id.fab, true);
        slide.excludeTarget(appBar, true);
        transitionSet.addTransition(slide);
        // Fade covers the same views as the slide, but the app bar is not excluded, so it both
        // fades and runs the toolbar transition.
        Fade fade = new Fade();
        fade.excludeTarget(android.R.id.navigationBarBackground, true);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(R.id.fab, true);
        transitionSet.addTransition(fade);
        transitionSet.setDuration(animTime);
        transitionSet.excludeTarget(android.R.id.statusBarBackground, true);
        View decorView = nonVintageLabelActivity.getWindow().getDecorView();
        // The action bar container is found in the window's decor view and excluded along with
        // both system bar backgrounds.
        transitionSet.excludeTarget(decorView.findViewById(com.facebook.R.id.action_bar_container), true);
        transitionSet.excludeTarget(android.R.id.navigationBarBackground, true);
        nonVintageLabelActivity.getWindow().setEnterTransition(transitionSet);
        TransitionSet transitionSet2 = new TransitionSet();
        transitionSet2.excludeTarget(android.R.id.statusBarBackground, true);
        transitionSet2.excludeTarget(decorView.findViewById(com.facebook.R.id.action_bar_container), true);
        transitionSet2.excludeTarget(android.R.id.navigationBarBackground, true);
        // The return transition slides the app bar out upward (Slide(48) is Gravity.TOP) while
        // fading it, and slides the rest out at the bottom.
        TransitionSet transitionSet3 = new TransitionSet();
        transitionSet3.addTarget(appBar);
        transitionSet3.addTransition(new Slide(48));
        transitionSet3.addTransition(new Fade());
        transitionSet2.addTransition(transitionSet3);
        Slide slide2 = new Slide(80);
        slide2.excludeTarget(appBar, true);
        slide2.excludeTarget(android.R.id.navigationBarBackground, true);
        slide2.excludeTarget(android.R.id.statusBarBackground, true);
        slide2.excludeTarget(R.id.fab, true);
        transitionSet2.addTransition(slide2);
        transitionSet2.setDuration(nonVintageLabelActivity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        nonVintageLabelActivity.getWindow().setReturnTransition(transitionSet2);
        // Gives the shared element enter transition, such as the title, the same duration as the
        // window transitions.
        nonVintageLabelActivity.getWindow().getSharedElementEnterTransition().setDuration(nonVintageLabelActivity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        // Set before resuming, so later binds skip this block.
        nonVintageLabelActivity.transitionsPrepared = true;
        // Resumes the enter transition that the activity is expected to have postponed until this
        // first row was bound.
        nonVintageLabelActivity.supportStartPostponedEnterTransition();
    }
}
