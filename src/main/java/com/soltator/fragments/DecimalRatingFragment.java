/*
 * Bottom-sheet screen where the user gives a wine a decimal rating and can go on to write a
 * review. onCreateView looks up each required child view and builds a RatingCardBinding, throwing
 * if one is missing. onViewCreated expands the sheet, obtains the activity-scoped ReviewViewModel
 * and fills the title, subtitle and button from any earlier review, rating and note. Collapsing
 * the sheet records a discard event and finishes the activity. onShutdown records a submit event
 * with the rating, the note and the user's rating count for the wine's style. binding and
 * reviewViewModel are assigned only during view creation, so the other callbacks depend on them.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.bottomsheet.LockableBottomSheetBehaviour;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.LifecycleCallbacks;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.DecimalRatingView;

import java.text.DateFormat;

import app.util2.Debouncer;
import app.util2.ViewModelHelper;
import app.util2.MentionHelper;

import app.contracts.ReviewCallback;

import app.core.DatabaseHelper;

import app.dispatch.DispatchListener;

import app.profile.SharedClickListener;

import app.analytics.AnalyticsTracker;

import app.views.binding.RatingCardBinding;

import soltator.web.app.R;

public class DecimalRatingFragment extends Fragment implements LifecycleCallbacks {

    /**
     * Set true once onViewCreated finds a saved review while the model is not saving; never reset
     * here.
     */
    public boolean hasPreviousReview;
    /**
     * The host activity, type-checked in onAttach.
     */
    public ReviewCallback callback;
    public ReviewViewModel reviewViewModel;
    public RatingCardBinding binding;
    /**
     * Created in onViewCreated around a DispatchListener built from this fragment.
     */
    public Debouncer reviewFlow;
    public LockableBottomSheetBehaviour bottomSheetBehaviour;

    /**
     * Looks up the style name and the user's rating count for that style before sending analytics.
     * Both keep their defaults, "" and 0, when the vintage, its style id or the style row is
     * missing. A style with an empty name keeps "" while the count lookup still runs, and a
     * missing user-style row keeps the count at 0.
     */
    @Override
    public final void onShutdown() {
        int ratingCount = 0;
        String styleName = "";
        if (reviewViewModel.vintage.getValue() != null) {
            Long style_id = reviewViewModel.vintage.getValue().getLocal_wine().getStyle_id();
            if (style_id != null) {
                WineStyle load = DatabaseHelper.getWineStyleDao2().load(style_id);
                if (load != null) {
                    if (!TextUtils.isEmpty(load.getName())) {
                        styleName = load.getName();
                    }
                    // Selects the user-style row for this style id, narrowed to the current user
                    // by the extra condition from WineFactsHelper.forCurrentUser; limit(1) lets
                    // unique() return at most one row.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    org.greenrobot.greendao.Property property = UserWineStyleDao.Properties.Style_id;
                    org.greenrobot.greendao.query.WhereCondition condition =
                            property.eq(style_id);
                    org.greenrobot.greendao.query.WhereCondition[] conditions =
                            {android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id)};
                    queryBuilder.where(condition, conditions);
                    queryBuilder.limit(1);
                    UserWineStyle wineStyle = (UserWineStyle) queryBuilder.unique();
                    if (wineStyle != null) {
                        ratingCount = wineStyle.getRatings_count();
                    }
                }
            }
        }

        // Two events are sent in order: a generic submit action, then the full rating details.
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION,
                "Type", "Submit rating activity"
        );

        // The share, place and price flags are always sent as false from here; tasting_note is
        // true only when the note text is non-empty.
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.WINE_SWITCH_RATE,
                "rating", ((DecimalRatingView) binding.cardView).getRating(),
                "rating_string", reviewViewModel.note.getValue(),
                "share_fb", Boolean.FALSE,
                "share_tw", Boolean.FALSE,
                "share_instagram", Boolean.FALSE,
                "tasting_note", !TextUtils.isEmpty(reviewViewModel.note.getValue()),
                "winestyle", styleName,
                "winestyle_ratings", ratingCount,
                "place_selected", Boolean.FALSE,
                "price_selected", Boolean.FALSE
        );
    }

    @Override
    public final void onResume2() {
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION,
                "Type",
                "Discard rating activity"
        );
    }

    @Override
    public final void onStartup() {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checked before the cast, so a host that is not a ReviewCallback fails at attach with a
        // clear message.
        if (!(context instanceof ReviewCallback)) {
            throw new ClassCastException("activity must implement Callback");
        }
        callback = (ReviewCallback) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = layoutInflater.inflate(R.layout.fragment_decimal_rating, viewGroup, false);
        // i always holds the id of the view about to be looked up. When a lookup returns null, the
        // exception below names that id; for example, a missing R.id.rating_circle reports that
        // id's resource name.
        int i = R.id.add_review;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.add_review);
        if (button != null) {
            i = R.id.bottom_sheet;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_sheet);
            if (constraintLayout != null) {
                // The layout root itself must be a CoordinatorLayout; it becomes the binding root
                // and the returned view.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                i = R.id.decimal_rating;
                DecimalRatingView decimalRatingView = (DecimalRatingView) ViewBindings.findChildViewById(inflate, R.id.decimal_rating);
                if (decimalRatingView != null) {
                    i = R.id.rating;
                    Chip chip = (Chip) ViewBindings.findChildViewById(inflate, R.id.rating);
                    if (chip != null) {
                        i = R.id.rating_circle;
                        View ratingCircle = ViewBindings.findChildViewById(inflate, R.id.rating_circle);
                        if (ratingCircle != null) {
                            i = R.id.rating_circle_background;
                            View ratingCircleBackground = ViewBindings.findChildViewById(inflate, R.id.rating_circle_background);
                            if (ratingCircleBackground != null) {
                                i = R.id.rating_circle_height_half_line;
                                View halfLine = ViewBindings.findChildViewById(inflate, R.id.rating_circle_height_half_line);
                                if (halfLine != null) {
                                    i = R.id.rating_label;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.rating_label);
                                    if (textView != null) {
                                        i = R.id.what_do_you_think;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.what_do_you_think);
                                        if (textView2 != null) {
                                            // Reached only when all eight child lookups succeed;
                                            // onViewCreated and onShutdown read their views from
                                            // this binding.
                                            binding = new RatingCardBinding(
                                                    coordinatorLayout,
                                                    button,
                                                    constraintLayout,
                                                    decimalRatingView,
                                                    chip,
                                                    ratingCircle,
                                                    ratingCircleBackground,
                                                    textView,
                                                    textView2
                                            );
                                            return coordinatorLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup; getResourceName turns i into the full resource
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Relies on binding from onCreateView, which runs before this method.
        binding.primaryButton.setOnClickListener(new SharedClickListener(this, 1));
        // The layout's behaviour must be a LockableBottomSheetBehaviour, or the cast throws
        // ClassCastException.
        bottomSheetBehaviour = (LockableBottomSheetBehaviour)
                BottomSheetBehavior.from(binding.layout);
        // Starts fully expanded, so a collapse means the user is closing the screen.
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.BottomSheetCallback callback = new
                BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public final void onStateChanged(View view, int i) {
                        // Only the collapsed state counts as leaving; other states do nothing, and
                        // the fragment must still be attached for getActivity() here.
                        if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                            onResume2();
                            getActivity().supportFinishAfterTransition();
                        }
                    }

                    @Override
                    public final void onSlide(View view, float v) {
                    }
                };
        bottomSheetBehaviour.addBottomSheetCallback(callback);
        reviewFlow = new Debouncer(new DispatchListener(this, 21));
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.WINE_RATING_SHOW,
                "Type",
                "Rating"
        );

        ViewModelHelper instance = ViewModelHelper.getInstance();
        FragmentActivity requireActivity = requireActivity();
        // Scoped to the activity, so this screen shares model state with anything else in that
        // activity using ReviewViewModel.
        reviewViewModel = (ReviewViewModel)
                ViewModelHelper.getViewModel(requireActivity, ReviewViewModel.class);
        // An earlier review is shown only when nothing is being saved and the user's vintage has a
        // local review; its creation date is formatted in the default locale's medium style.
        if (!reviewViewModel.saving && reviewViewModel.userVintage.getValue() != null
                && reviewViewModel.userVintage.getValue().getLocal_review() != null) {
            String format = DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .format(reviewViewModel.userVintage.getValue().getLocal_review().getCreated_at());
            binding.titleText.setText(getString(R.string.you_rated_it_on, format));
            hasPreviousReview = true;
        }
        // A stored rating above zero switches the subtitle to the edit wording; null or 0.0 keeps
        // the layout default.
        if (reviewViewModel.rating.getValue() != null && reviewViewModel.rating.getValue() > 0.0f) {
            binding.subtitleText.setText(R.string.edit_your_review);
        }
        // The observer is tied to the view lifecycle owner, so it stops with the view rather than
        // with the fragment.
        reviewViewModel.rating.observe(getViewLifecycleOwner(), new com.stripe.android.a_2(this, 14));
        String note = reviewViewModel.note.getValue();
        if (!TextUtils.isEmpty(note)) {
            // Splits on \n or \r\n and shows only the first line, so "Great\r\nwith fish" puts
            // "Great" on the button.
            String[] split = note.split("\\r?\\n");
            if (split.length > 0) {
                binding.primaryButton.setText(split[0]);
                // The button text is then formatted by MentionHelper, with true passed as the
                // second argument.
                MentionHelper.getInstance().formatTextView(binding.primaryButton, true);
            }
        }
    }
}
