/*
 * Shows a bottom sheet of actions for one wine: rate, price, place, personal note, cellar,
 * wishlist or drinking window, report, and add/remove from the user's wines. onAttach requires the
 * host context to implement RatingEditor and keeps it as actionsHost. onCreate loads the user
 * vintage and vintage from the ids in the arguments and reads the label scan and the non-label
 * flag. onCreateDialog then sets each button's label from that state and from database queries,
 * and attaches listener objects that read the sheet's public fields when clicked. newInstance
 * builds the argument bundle under the same keys that onCreate reads.
 */
package app.reviews.translate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.base.ClickHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.winedetails.WineActionsFragment;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.contracts.RatingEditor;
import app.core.DatabaseHelper;
import app.listeners.ClickHandler2;
import app.adventure.ViewActionClickListener;
import analytics.Analytics;

import soltator.web.app.R;

public class WineActionsSheet extends BottomSheetDialogFragment {

    public static final int NO_ACTION;
    public Vintage vintage;
    public LabelScan labelScan;
    /**
     * Set in onAttach; PersonalNoteClickListener passes it the user vintage it creates or updates.
     */
    public RatingEditor actionsHost;
    /**
     * When true, the layout is cut down: the cellar view becomes the personal note button, the
     * wishlist view becomes a drinking window button, and the report row is hidden.
     */
    public boolean nonLabelVintage;
    /**
     * Null when the wine is not in the user's list; several button labels and the add/remove
     * action depend on this.
     */
    public UserVintage userVintage;
    /**
     * Job manager that PersonalNoteClickListener uses to queue EditLabelScanJob in the background.
     */
    public com.birbit.android.jobqueue.JobManager eventBus;

    static {
        NO_ACTION = 0;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a RatingEditor fails fast here with a RuntimeException, so
        // listeners can rely on actionsHost being set.
        if(context instanceof RatingEditor) {
            this.actionsHost = (RatingEditor)context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement WineActionsFragment.Actions");
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            // Ids are read only when the key exists. getLong would otherwise return 0 and load the
            // row with key 0 instead of leaving the field null.
            if(this.getArguments().containsKey("LOCAL_USER_VINTAGE_ID")) {
                this.userVintage = DatabaseHelper.getUserVintageDao2().load(this.getArguments().getLong("LOCAL_USER_VINTAGE_ID"));
                if(this.userVintage != null) {
                    this.userVintage.getLocal_label_id();
                }
            }
            if(this.getArguments().containsKey("VINTAGE_ID")) {
                this.vintage = DatabaseHelper.getVintageDao2().load(this.getArguments().getLong("VINTAGE_ID"));
            }
            // getSerializable yields null when no scan was passed.
            this.labelScan = (LabelScan)this.getArguments().getSerializable("label_scan");
            this.nonLabelVintage = this.getArguments().getBoolean("ARG_NON_LABEL_VINTAGE", false);
        }
        // A vintage is required unless the sheet is for a non-label vintage; otherwise the case is
        // recorded as an exception and the sheet dismisses itself.
        if(this.vintage == null && !this.nonLabelVintage) {
            Analytics.getInstance().recordException(new Throwable("we need a vintage"));
            this.dismiss();
        }
    }

    @Override  // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_wine_actions, null);
        View rateThisWineButton = contentView.findViewById(R.id.rate_this_wine);
        // getArguments() is used here without a null check, so the sheet needs arguments, as
        // newInstance always sets them.
        if(this.getArguments().getBoolean("ARG_SHOW_RATE_THIS_WINE", false)) {
            rateThisWineButton.setVisibility(View.VISIBLE);
            UserVintage currentUserVintage = this.userVintage;
            Review review = null;
            // Prefers the review already linked to the record. Otherwise it queries by the
            // record's server id and the current user; with no server id the review stays null.
            if(currentUserVintage != null) {
                if(currentUserVintage.getLocal_review() != null) {
                    review = this.userVintage.getLocal_review();
                }
                else if(this.userVintage.getId() != null) {
                    org.greenrobot.greendao.query.QueryBuilder reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition userVintageCondition = ReviewDao.Properties.User_vintage_id.eq(this.userVintage.getId());
                    org.greenrobot.greendao.query.WhereCondition[] userConditions = {android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId)};
                    reviewQuery.where(userVintageCondition, userConditions);
                    review = (Review)reviewQuery.unique();
                }
            }
            rateThisWineButton.setOnClickListener(new ClickHandler2(29, this, review));
        }
        else {
            rateThisWineButton.setVisibility(View.GONE);
        }
        TextView addMyPriceButton = (TextView)contentView.findViewById(R.id.add_my_price);
        // The price label switches to "edit" once the user vintage holds a local price.
        if(this.userVintage != null && this.userVintage.getLocal_price() != null) {
            addMyPriceButton.setText(R.string.edit_price);
        }
        addMyPriceButton.setOnClickListener(new WineActionClickListener(this, 0));
        TextView placeButton = (TextView)contentView.findViewById(R.id.add_place);
        // The place button may be absent from the inflated layout, so it is wired only when found.
        if(placeButton != null) {
            if(this.userVintage != null && this.userVintage.getScan_location_id() != null) {
                placeButton.setText(R.string.edit_place);
            }
            placeButton.setOnClickListener(new ScanLocationClickListener(this, 0));
        }
        TextView reportButton = (TextView)contentView.findViewById(R.id.report_incorrect_info);
        View reportDivider = contentView.findViewById(R.id.report_incorrect_info_divider);
        // In non-label mode the add_to_cellar view is reused as the personal note button, and the
        // regular note button is hidden further down.
        TextView personalNoteButton = this.nonLabelVintage ? ((TextView)contentView.findViewById(R.id.add_to_cellar)) : ((TextView)contentView.findViewById(R.id.add_personal_note));
        CheckedTextView wishlistButton = (CheckedTextView)contentView.findViewById(R.id.add_to_wishlist);
        // With no note (null or empty), only the reused view needs its text replaced; in normal
        // mode the note button keeps its layout text.
        if(this.userVintage == null || TextUtils.isEmpty(this.userVintage.getPersonal_note())) {
            if(this.nonLabelVintage) {
                personalNoteButton.setText(R.string.add_personal_note);
            }
        }
        else {
            personalNoteButton.setText(R.string.edit_personal_note);
        }
        personalNoteButton.setOnClickListener(new PersonalNoteClickListener(this, 0));
        if(this.nonLabelVintage) {
            contentView.findViewById(R.id.add_personal_note_divider).setVisibility(View.GONE);
            contentView.findViewById(R.id.add_personal_note).setVisibility(View.GONE);
            reportDivider.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            // The icons are swapped because both reused views now carry different actions; the
            // wishlist view opens the drinking window editor through ViewActionClickListener.
            personalNoteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_paperclip_28, 0, 0);
            wishlistButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_date_28, 0, 0);
            if(this.userVintage == null || this.userVintage.getDrinkingWindow() == null) {
                wishlistButton.setText(R.string.add_drinking_window_unmatched);
            }
            else {
                wishlistButton.setText(R.string.edit_drinking_window);
            }
            wishlistButton.setOnClickListener(new ViewActionClickListener(this, 1));
        }
        else {
            int cellarCount = 0;
            TextView addToCellarButton = (TextView)contentView.findViewById(R.id.add_to_cellar);
            if(this.vintage != null) {
                // Takes the count from one current-user row for this vintage with a cellar count
                // above 0. limit(1) keeps unique() from throwing when several such rows exist, and
                // any non-zero result shows "edit cellar".
                org.greenrobot.greendao.query.QueryBuilder cellarQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                org.greenrobot.greendao.query.WhereCondition[] cellarConditions = {UserVintageDao.Properties.Cellar_count.gt(0), androidx.appcompat.app.QueryConditions.vintageIdEquals(this.vintage, vintageIdProperty)};
                cellarQuery.where(userCondition, cellarConditions);
                cellarQuery.limit(1);
                UserVintage cellarVintage = (UserVintage)cellarQuery.unique();
                if(cellarVintage != null) {
                    cellarCount = cellarVintage.getCellar_count();
                }
            }
            if(cellarCount != 0) {
                addToCellarButton.setText(R.string.edit_cellar);
            }
            contentView.findViewById(R.id.add_to_cellar_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View$OnClickListener
                public void onClick(View view) {
                    // Only a signed-in user, one with an id above 0, reaches the cellar screen;
                    // the sheet is dismissed either way.
                    if(CoreApplication.getUserId() > 0L) {
                        AnalyticsTracker.getInstance().track(AnalyticsEvent.WINE_BUTTON_ADD_TO_COLLECTION, 0);
                        Intent cellarIntent = new Intent(WineActionsSheet.this.getActivity(), MyCellarActivity.class);
                        if(WineActionsSheet.this.vintage != null) {
                            cellarIntent.putExtra("VINTAGE_ID", WineActionsSheet.this.vintage.getId());
                        }
                        if(WineActionsSheet.this.userVintage != null) {
                            cellarIntent.putExtra("LOCAL_USER_VINTAGE_ID", WineActionsSheet.this.userVintage.getLocal_id());
                        }
                        if(WineActionsSheet.this.labelScan != null) {
                            cellarIntent.putExtra("local_label_id", WineActionsSheet.this.labelScan.getLocal_id());
                        }
                        if(WineActionsSheet.this.getActivity() != null) {
                            WineActionsSheet.this.getActivity().startActivityForResult(cellarIntent, 6000);
                        }
                    }
                    WineActionsSheet.this.dismiss();
                }
            });
            // The wishlist button is checked when the loaded record has a wishlist date. Otherwise
            // any of the user's rows for this vintage with a date is enough; count() is used, so
            // several matches cause no error.
            if(this.userVintage != null && this.userVintage.getWishlisted_at() != null) {
                wishlistButton.setText(R.string.remove_from_wishlist);
                wishlistButton.setChecked(true);
            }
            else if(this.vintage != null) {
                org.greenrobot.greendao.query.QueryBuilder wishlistQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                org.greenrobot.greendao.query.WhereCondition[] wishlistConditions = {androidx.appcompat.app.QueryConditions.vintageIdEquals(this.vintage, vintageIdProperty), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
                wishlistQuery.where(userCondition, wishlistConditions);
                if(wishlistQuery.count() > 0L) {
                    wishlistButton.setText(R.string.remove_from_wishlist);
                    wishlistButton.setChecked(true);
                }
            }
            wishlistButton.setOnClickListener(new ClickHandler(this, 9));
            if(this.userVintage != null) {
                // The report text changes when the user vintage's linked scan has a server id.
                LabelScan scan = this.userVintage.getLabelScan();
                if(scan != null && scan.getId() != null) {
                    reportButton.setText(R.string.report_incorrect_missing_info);
                }
            }
            // By default the report row opens the report/edit flow. When the user vintage has a
            // scan date, the row becomes "add a new wine" instead; without one, the row and its
            // divider are hidden.
            View.OnClickListener reportListener = new WineActionClickListener(this, 1);
            if(this.userVintage == null || this.userVintage.getScanned_at() == null) {
                reportDivider.setVisibility(View.GONE);
                reportButton.setVisibility(View.GONE);
            }
            else {
                reportButton.setText(R.string.add_a_new_wine);
                reportListener = new ScanLocationClickListener(this, 1);
            }
            reportButton.setOnClickListener(reportListener);
        }
        // The label follows the presence of a user vintage, and the same listener either adds the
        // wine or asks before removing it.
        TextView myWinesTextView = (TextView)contentView.findViewById(R.id.add_to_my_wines);
        if(this.userVintage != null) {
            myWinesTextView.setText(R.string.remove_from_my_wines);
        }
        else {
            myWinesTextView.setText(R.string.add_to_my_wines);
        }
        myWinesTextView.setOnClickListener(new PersonalNoteClickListener(this, 1));
        bottomSheetDialog.setContentView(contentView);
        return bottomSheetDialog;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a WineActionsFragment whose arguments use the keys onCreate reads. Null ids and a
     * null scan are left out, so the containsKey checks in onCreate keep the fields null, and the
     * rate button is always enabled.
     */
    public static WineActionsFragment newInstance(Long localUserVintageId, Long vintageId, LabelScan labelScan, boolean isNonLabelVintage) {
        WineActionsFragment actionsFragment = new WineActionsFragment();
        Bundle args = new Bundle();
        if(vintageId != null) {
            args.putLong("VINTAGE_ID", vintageId);
        }
        if(labelScan != null) {
            args.putSerializable("label_scan", labelScan);
        }
        if(localUserVintageId != null) {
            args.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
        }
        args.putBoolean("ARG_SHOW_RATE_THIS_WINE", true);
        args.putBoolean("ARG_NON_LABEL_VINTAGE", isNonLabelVintage);
        actionsFragment.setArguments(args);
        return actionsFragment;
    }
}
