/*
 * Builds the tasting-note step of a review. It checks that every required view of the inflated
 * layout exists, wraps those views in bindings, and connects the note field to user mentions,
 * flavour-keyword search and a character counter. Each edit reaches ReviewTextWatcher, which after
 * a 250 ms pause hands the text to one shared SaveReviewTask on a one-thread executor. The results
 * return through SubmitCallback and are posted to the UI thread as a SpanStylingTask. Predicted
 * flavours from a taste-characteristics request are merged with the matcher's known groups and
 * shown in a hidden FlavourFragment, next to the actions and mentions fragments in the same
 * container.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.LifecycleCallbacks;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.helpers.StickyNestedScrollView;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.AnalyticsTracker;
import app.util2.FlavorGroupMap;
import androidx.collection.LongSparseArray;
import app.contracts.ReviewCallback;
import app.core.DatabaseHelper;
import app.databinding.CardBinding;
import app.databinding.CoordinatorBinding;
import app.dialog.listeners.ClickListener;
import app.dispatch.DispatchListener;
import retrofit2.Call;
import retrofit2.Response;
import ui.binding.ListBinding;
import app.util2.FlavorGroupMap;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.profile.DecimalReviewLayoutListener;
import app.profile.DecimalReviewListener;
import app.profile.DecimalReviewTouchListener;
import review.GroupCollector;
import review.GroupSortKey;
import app.profile.HiltDecimalReviewFragment;
import review.KeywordSortKey;
import app.profile.SpanStylingTask;
import app.ui.ReviewAdapter;
import app.util2.FlavorKeywordMatcher;
import app.util2.MentionHelper;
import app.util2.UserMentionHelper;
import app.util2.ViewModelHelper;
import app.views.binding.AppBarBinding;

import soltator.web.app.R;

/**
 * Review screen with a tasting note, user mentions and flavour suggestions.
 */
public class DecimalReviewFragment extends HiltDecimalReviewFragment implements MentionHelper.MentionListener, LifecycleCallbacks {

    // unsaved notes, keyed by local id
    public static final LongSparseArray<String> pendingDrafts = new LongSparseArray<>();

    /**
     * Host activity, cast in onAttach; attaching to any other kind of context throws.
     */
    public ReviewCallback callback;
    /**
     * Used only for the taste-characteristics request in onViewCreated, where it is dereferenced
     * without a check whenever a vintage is loaded and the matcher count is above zero.
     */
    public SoltatorGoRestInterface repository;
    /**
     * Collapsed-state guideline position that updateGuideline uses while no chip is checked; 0.5
     * puts the guideline halfway.
     */
    public float guidePercent = 0.5f;
    /**
     * Replaced on every edit: ReviewTextWatcher cancels it in onTextChanged and creates a new one
     * in afterTextChanged.
     */
    public Timer timer;
    /**
     * Detached and reattached by onVisibilityChanged around programmatic changes to the note.
     */
    public ReviewTextWatcher textWatcher;
    /**
     * Holds every looked-up view. Go by the casts at each use: appBar is the note container
     * binding, whose extra is the note EditText; coordinator is the guideline; fragmentContainer
     * is the MotionLayout; button is the rating chip; toolbar is the review-actions card binding.
     */
    public AppBarBinding binding;
    /**
     * Either restored from the child fragment manager or newly created in onViewCreated.
     */
    public MentionsFragment mentionsFragment;
    public UserMentionHelper mentionHelper;
    /**
     * Set only in presentFlavours, so it stays null until that method runs while the fragment is
     * added.
     */
    public FlavourFragment flavourFragment;
    public ReviewActionsFragment actionsFragment;
    /**
     * Assigned in onViewCreated; onPause, onResume and onShutdown read it without a check, so they
     * rely on onViewCreated having run first.
     */
    public ReviewViewModel viewModel;

    /**
     * Before each lookup, the ID about to be checked is stored in missingId, missingContainerId,
     * missingActionsId or missingButtonsId. When a lookup returns null, control falls out of the
     * nested ifs, through a labelled break where needed, to the throw for that view's parent
     * scope, so the message names the first missing ID. For example, if R.id.rating is absent,
     * missingId already holds R.id.rating; control falls to break missingRoot and then to the
     * final throw, which reports rating.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_decimal_review, container, false);
        int missingId = R.id.add_review_container;
        // A null container skips the whole labelled block, so the final throw reports
        // add_review_container through missingId.
        View addReviewContainer = ViewBindings.findChildViewById(v, R.id.add_review_container);
        missingRoot:
        {
            if (addReviewContainer != null) {
                NestedScrollView scrollView = (NestedScrollView) addReviewContainer;
                int missingContainerId = R.id.add_review_constraint_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(addReviewContainer, R.id.add_review_constraint_layout);
                if (constraintLayout != null) {
                    missingContainerId = R.id.remaining_characters;
                    TextView remainingCharacters = (TextView) ViewBindings.findChildViewById(addReviewContainer, R.id.remaining_characters);
                    if (remainingCharacters != null) {
                        missingContainerId = R.id.review_note;
                        EditText reviewNote = (EditText) ViewBindings.findChildViewById(addReviewContainer, R.id.review_note);
                        if (reviewNote != null) {
                            // The note container binding is built only after all four of its views
                            // are found; the remaining root-level views are then checked under
                            // missingId.
                            CoordinatorBinding containerBinding = new CoordinatorBinding(scrollView, scrollView, constraintLayout,
                                    remainingCharacters, reviewNote, 1);
                            missingId = R.id.horizontal_guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(v, R.id.horizontal_guideline);
                            if (guideline != null) {
                                missingId = R.id.motion_layout;
                                MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(v, R.id.motion_layout);
                                if (motionLayout != null) {
                                    missingId = R.id.rating;
                                    Chip ratingChip = (Chip) ViewBindings.findChildViewById(v, R.id.rating);
                                    if (ratingChip != null) {
                                        missingId = R.id.review_actions;
                                        View reviewActions = ViewBindings.findChildViewById(v, R.id.review_actions);
                                        if (reviewActions != null) {
                                            int missingActionsId = R.id.decimal_review_buttons;
                                            View buttons = ViewBindings.findChildViewById(reviewActions, R.id.decimal_review_buttons);
                                            missingActions:
                                            {
                                                // A null buttons view skips this block, so the throw
                                                // after it names decimal_review_buttons through
                                                // missingActionsId.
                                                if (buttons != null) {
                                                    int missingButtonsId = R.id.add_flavour_chip;
                                                    Chip addFlavourChip = (Chip) ViewBindings.findChildViewById(buttons, R.id.add_flavour_chip);
                                                    if (addFlavourChip != null) {
                                                        missingButtonsId = R.id.chip_group;
                                                        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(buttons, R.id.chip_group);
                                                        if (chipGroup != null) {
                                                            ConstraintLayout buttonsLayout = (ConstraintLayout) buttons;
                                                            missingButtonsId = R.id.divider;
                                                            View divider = ViewBindings.findChildViewById(buttons, R.id.divider);
                                                            if (divider != null) {
                                                                missingButtonsId = R.id.horizontal_scroll_view;
                                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(
                                                                        buttons, R.id.horizontal_scroll_view);
                                                                if (horizontalScrollView != null) {
                                                                    missingButtonsId = R.id.user_mention_chip;
                                                                    Chip userMentionChip = (Chip) ViewBindings.findChildViewById(buttons, R.id.user_mention_chip);
                                                                    if (userMentionChip != null) {
                                                                        ListBinding buttonsBinding = new ListBinding(buttonsLayout, addFlavourChip,
                                                                                chipGroup, buttonsLayout, divider, horizontalScrollView,
                                                                                userMentionChip, 2);
                                                                        missingActionsId = R.id.fragment_container_view;
                                                                        FragmentContainerView containerView = (FragmentContainerView) ViewBindings.findChildViewById(
                                                                                reviewActions, R.id.fragment_container_view);
                                                                        if (containerView != null) {
                                                                            missingActionsId = R.id.review_action_card_view;
                                                                            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(
                                                                                    reviewActions, R.id.review_action_card_view);
                                                                            if (cardView != null) {
                                                                                CardBinding actionsBinding = new CardBinding(
                                                                                        (StickyNestedScrollView) reviewActions, buttonsBinding,
                                                                                        containerView, cardView, 0);
                                                                                binding = new AppBarBinding((CoordinatorLayout) v, containerBinding,
                                                                                        guideline, motionLayout, ratingChip, actionsBinding, 2);
                                                                                // Reached only when every lookup succeeded, so the
                                                                                // show event is recorded once for each view
                                                                                // creation.
                                                                                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_SHOW, "Type", "Review");
                                                                                return binding.asCoordinatorLayout();
                                                                            }
                                                                        }
                                                                        // The fragment container or the card is missing:
                                                                        // leaving the labelled block makes the throw below
                                                                        // report missingActionsId instead of
                                                                        // missingButtonsId.
                                                                        break missingActions;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a view inside the buttons layout is
                                                    // missing; missingButtonsId holds the ID that
                                                    // failed.
                                                    String resourceName = buttons.getResources().getResourceName(missingButtonsId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                            }
                                            // The buttons view itself, or a view directly under
                                            // review_actions, is missing.
                                            String resourceName = reviewActions.getResources().getResourceName(missingActionsId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    }
                                }
                            }
                            // A root-level view after the note container is missing, so the
                            // container's throw is skipped and missingId is reported instead.
                            break missingRoot;
                        }
                    }
                }
                // One of the note container's own children is missing.
                String resourceName = addReviewContainer.getResources().getResourceName(missingContainerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Everything that needs the view is set up here: the view model, the flavour request, the
     * child fragments, the text pipeline and the listeners. mentionHelper and textWatcher are both
     * assigned before the watcher is attached to the note, because afterTextChanged reads both of
     * them.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View v, Bundle savedInstance) {
        // The view model is fetched with the activity as owner rather than this fragment.
        viewModel = (ReviewViewModel) ViewModelHelper.getInstance().getViewModel(requireActivity(), ReviewViewModel.class);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed.
        viewModel.rating.observe(getViewLifecycleOwner(), new com.stripe.android.b_2(this, 18));
        Vintage vintage = viewModel.vintage.getValue();
        // The request is made only when a vintage is loaded and the keyword matcher's count is
        // above zero.
        if (vintage != null && FlavorKeywordMatcher.getInstance().count > 0) {
            repository.getTasteCharacteristics(vintage.getWine_id()).enqueue(new retrofit2.Callback<TasteCharacteristics>() {
                @Override
                public void onResponse(Call<TasteCharacteristics> c,
                                       Response<TasteCharacteristics> e) {
                    // The response can arrive after the fragment has left its host; its results
                    // are then dropped.
                    if (!isAdded()) {
                        return;
                    }
                    if (e.isSuccessful()) {
                        TasteCharacteristics characteristics = e.body();
                        if (characteristics != null) {
                            // Flattens the primary keywords of each flavour into pairs with that
                            // flavour's group; a flavour without primary keywords adds nothing.
                            ArrayList<FlavorKeywordAndGroup> predictedFlavourKeywords = new ArrayList<>();
                            List<Flavor> flavors = characteristics.flavor;
                            if (flavors != null) {
                                for (Flavor _flavor : flavors) {
                                    if (_flavor.primary_keywords != null) {
                                        for (FlavorKeyword _fk : _flavor.primary_keywords) {
                                            predictedFlavourKeywords.add(new FlavorKeywordAndGroup(_fk, _flavor.group));
                                        }
                                    }
                                }
                                // highest counts first
                                Collections.sort(predictedFlavourKeywords, (fkg1, fkg2) -> {
                                    // Returning 1 when the first count is smaller puts larger
                                    // counts first, so counts 3, 9, 5 come out as 9, 5, 3. Equal
                                    // counts keep their order because Collections.sort is stable.
                                    if (fkg1.flavorKeyword.count < fkg2.flavorKeyword.count) {
                                        return 1;
                                    } else if (fkg1.flavorKeyword.count > fkg2.flavorKeyword.count) {
                                        return -1;
                                    }
                                    return 0;
                                });
                            }
                            // Runs with an empty list when the body has no flavours, so the known
                            // groups are still shown.
                            presentFlavours(predictedFlavourKeywords);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TasteCharacteristics> call, Throwable t) {

                }
            });
        }
        // After a recreation, the child manager already holds the restored actions and mentions
        // fragments; reusing them avoids adding second copies to the container.
        FragmentManager childFm = getChildFragmentManager();
        ReviewActionsFragment restoredActions = null;
        MentionsFragment restoredMentions = null;
        for (androidx.fragment.app.Fragment child : childFm.getFragments()) {
            if (child instanceof ReviewActionsFragment) {
                restoredActions = (ReviewActionsFragment) child;
            } else if (child instanceof MentionsFragment) {
                restoredMentions = (MentionsFragment) child;
            }
        }
        this.actionsFragment = restoredActions != null ? restoredActions : new ReviewActionsFragment();
        androidx.fragment.app.FragmentTransaction ft
                = childFm.beginTransaction();
        // The child transactions set the same flag and use the same container id. The actions
        // fragment is added visible, while the mentions and flavour fragments are added and then
        // hidden right away.
        ft.setReorderingAllowed(true);
        // Only a new fragment is added; a restored one is already in the container.
        if (restoredActions == null) {
            ft.add(R.id.fragment_container_view, this.actionsFragment, null);
        }
        ft.commit();
        // A one-element array gives the lambda, the watcher, DelayedSubmitTask and SpanStylingTask
        // one mutable timestamp to share; DelayedSubmitTask writes it on each submit.
        final long[] lastEditTime = {0L};
        SaveReviewTask saveReviewTask = new SaveReviewTask((flavours, text) -> {
            // called on the executor thread
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isAdded()) {
                    return;
                }
                // View work has to happen on the UI thread, so the found flavours, the searched
                // text and the shared timestamp are posted there as a SpanStylingTask.
                getActivity().runOnUiThread(new SpanStylingTask(text, this, flavours, lastEditTime));
            }
        });
        this.mentionsFragment = restoredMentions != null ? restoredMentions : new MentionsFragment();
        // The listener is set on every onViewCreated, including on a restored fragment, so that it
        // points at the current fragment.
        this.mentionsFragment.listener = new DecimalReviewListener(this);
        FragmentManager mentionsFm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction mentionsFt
                = mentionsFm.beginTransaction();
        mentionsFt.setReorderingAllowed(true);
        // Only a new mentions fragment is added and hidden; a restored one is neither re-added nor
        // re-hidden.
        if (restoredMentions == null) {
            mentionsFt.add(R.id.fragment_container_view, this.mentionsFragment, null);
            mentionsFt.hide(this.mentionsFragment);
        }
        mentionsFt.commit();
        // Mention lookup runs on the note EditText, with MentionCallback as its listener.
        mentionHelper = new UserMentionHelper(getActivity(), null,
                (EditText) ((CoordinatorBinding) binding.appBar).extra, this, null,
                new MentionCallback(this));
        // This is a single thread, so flavour searches run one after another. SaveReviewTask is a
        // single instance whose text field is overwritten on every submit.
        ExecutorService flavorExecutor = Executors.newSingleThreadExecutor();
        // This first timer only gives the watcher's first cancel something to act on; each edit
        // replaces it.
        timer = new Timer();
        // The watcher receives the shared timestamp, the single SaveReviewTask and the executor;
        // DelayedSubmitTask reads them back through the watcher's fields.
        textWatcher = new ReviewTextWatcher(this, lastEditTime, saveReviewTask, flavorExecutor);
        ((EditText) ((CoordinatorBinding) binding.appBar).extra).setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);

                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    EditText note = (EditText) ((CoordinatorBinding) binding.appBar).extra;
                    int cursorPosition = note.getSelectionStart();

                    Layout layout = note.getLayout();

                    // getSelectionStart is -1 when there is no selection, and getLayout is null
                    // before the first layout pass; both cases skip scrolling.
                    if (cursorPosition != -1 && layout != null) {
                        int line = layout.getLineForOffset(cursorPosition);
                        int lineTop = note.getLineHeight() * line;
                        int scrollY = note.getScrollY();
                        int bottom = note.getHeight();
                        int lineHeight = note.getLineHeight();

                        if (lineTop < scrollY || lineTop > scrollY + bottom - lineHeight) {
                            note.scrollTo(0, lineTop - (lineTop <= scrollY ? 0 : (bottom - lineHeight)));
                        }
                    }
                }
            }
        });
        ((EditText) ((CoordinatorBinding) binding.appBar).extra).addTextChangedListener(textWatcher);

        // The stored review's note is posted by the screen's loader, which may finish after this
        // step opens (editing opens on it): the empty field takes the note when it comes.
        viewModel.note.observe(getViewLifecycleOwner(), oldNote -> {
        // The stored note is taken only while the field is empty, so typed text is never replaced.
        // The watcher posts each edit back to note, so this observer also runs after every edit;
        // with the field non-empty it then only refreshes the counter.
        if (!TextUtils.isEmpty(oldNote) && ((EditText) ((CoordinatorBinding) binding.appBar).extra).length() == 0) {
            ((EditText) ((CoordinatorBinding) binding.appBar).extra).setText(oldNote);
            // The watcher is off while the loaded note is formatted, so any change the formatting
            // makes does not schedule a search.
            onVisibilityChanged(false);
            MentionHelper.getInstance().formatEditText((EditText) ((CoordinatorBinding) binding.appBar).extra);
            onVisibilityChanged(true);
        }

        // Runs on every note change, keeping the remaining-character counter current.
        onDismissed();
        });
        ((ChipGroup) ((ListBinding) ((CardBinding) binding.toolbar).content).body)
                .setOnCheckedChangeListener(new DispatchListener(this, 22));
        ((Chip) binding.button).setOnClickListener(new ClickListener(this, 3));

        binding.asCoordinatorLayout().getViewTreeObserver().addOnGlobalLayoutListener(new DecimalReviewLayoutListener(this));

        ((EditText) ((CoordinatorBinding) binding.appBar).extra).setOnTouchListener(new DecimalReviewTouchListener());

        // The note takes focus first, because showSoftInput acts on the focused view.
        Boolean shouldShowKeyboard = viewModel.showKeyboard.getValue();
        if (Boolean.TRUE.equals(shouldShowKeyboard)) {
            ((EditText) ((CoordinatorBinding) binding.appBar).extra).requestFocus();
            showKeyboard();
        }
    }

    /**
     * Groups the predicted keywords and all known flavour groups and shows them in a {@link FlavourFragment}.
     */
    private void presentFlavours(ArrayList<FlavorKeywordAndGroup> predictedFlavourKeywords) {
        // Insertion order is the display order: the predicted list under the null key comes first
        // when it is non-empty, then the known groups in the order GroupCollector receives them.
        LinkedHashMap flavourGroups = new LinkedHashMap<>();
        if (!predictedFlavourKeywords.isEmpty()) {
            flavourGroups.put(null, predictedFlavourKeywords);
        }
        // Maps each predicted keyword name to its count; a name that appears twice keeps the later
        // count.
        HashMap keywordCounts = new HashMap<>(predictedFlavourKeywords.size());
        for (FlavorKeywordAndGroup keywordAndGroup : predictedFlavourKeywords) {
            FlavorKeyword flavorKeyword = keywordAndGroup.flavorKeyword;
            keywordCounts.put(flavorKeyword.name, flavorKeyword.count);
        }
        FlavorGroupMap knownGroups = FlavorKeywordMatcher.getInstance().flavorGroups;
        HashMap sortedGroups = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) knownGroups.entrySet()) {
            FlavorGroup group = (FlavorGroup) entry.getKey();
            ArrayList groupKeywords = new ArrayList<>();
            for (FlavorKeyword keyword : (List<FlavorKeyword>) entry.getValue()) {
                // A known keyword that was also predicted takes the predicted count; the others
                // keep the count they already had.
                if (keywordCounts.containsKey(keyword.name)) {
                    keyword.count = (Integer) keywordCounts.get(keyword.name);
                }
                groupKeywords.add(new FlavorKeywordAndGroup(keyword, group));
            }
            // Each group's keywords are sorted in the reverse of the order given by
            // KeywordSortKey(0).
            groupKeywords.sort(Comparator.comparing(new KeywordSortKey(0)).reversed());
            sortedGroups.put(group, groupKeywords);
        }
        // sortedGroups is a HashMap, so its own order means nothing here; the stream sorts the
        // groups in reverse GroupSortKey order, and forEachOrdered hands them to GroupCollector in
        // that order.
        sortedGroups.entrySet().stream().sorted(Comparator.comparing(new GroupSortKey()).reversed())
                .forEachOrdered(new GroupCollector(flavourGroups, 0));
        keywordCounts.clear();
        // The grouping above needs no view, but the fragment transaction needs the fragment to be
        // added.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            // The map is stored as a Serializable, so its keys and values must be serializable
            // when the arguments are saved.
            bundle.putSerializable("FLAVOUR_GROUPS", flavourGroups);
            FlavourFragment fragment = new FlavourFragment();
            fragment.setArguments(bundle);
            flavourFragment = fragment;
            fragment.listener = new DecimalReviewListener(this);
            FragmentManager childFm = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = childFm.beginTransaction();
            ft.setReorderingAllowed(true);
            // Each call adds a new FlavourFragment to the shared container, hidden like the
            // mentions fragment.
            ft.add(R.id.fragment_container_view, flavourFragment, null);
            ft.hide(flavourFragment);
            ft.commit();
            // The header chip of the buttons binding appears only once flavour suggestions exist.
            AnimationUtils.showView((Chip) ((ListBinding) ((CardBinding) binding.toolbar).content).header);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ReviewCallback; any other host fails at attach time with
        // ClassCastException.
        if (context instanceof ReviewCallback) {
            callback = (ReviewCallback) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    public void updateGuideline() {
        ConstraintSet flavours = ((MotionLayout) this.binding.fragmentContainer).getConstraintSet(R.id.state_collapsed);
        // getCheckedChipId returns View.NO_ID, which is -1, when no chip in the group is checked.
        int chipId = ((ChipGroup) ((ListBinding) ((CardBinding) this.binding.toolbar).content).body)
                .getCheckedChipId();
        // When no chip is checked, the collapsed-state guideline uses guidePercent, which defaults
        // to 0.5. When any chip is checked, it is fixed at 0.3. The guide begin and end values are -1 in both
        // cases.
        if (-1 == chipId) {
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guidePercent = this.guidePercent;
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guideEnd = -1;
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guideBegin = -1;
        } else {
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guidePercent = 0.3f;
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guideEnd = -1;
            flavours.getConstraint(((Guideline) this.binding.coordinator).getId()).layout.guideBegin = -1;
        }
        ((MotionLayout) this.binding.fragmentContainer).updateState(R.id.state_collapsed, flavours);
    }

    // returns the note with its mentions encoded
    public String getReviewText() {
        // The counter and the 512 limit both use this encoded form, so limits apply to its length
        // rather than to the visible text.
        return MentionHelper.getInstance().encodeMentions(
                ((EditText) ((CoordinatorBinding) binding.appBar).extra).getText().toString());
    }

    @Override
    public void onResume2() {
        // Records the discard action with the same WINE_RATING_ACTION event that onShutdown uses
        // for the submit action.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Discard review activity");
    }

    /**
     * Hands user search results of the mention helper back to this fragment's mentions list.
     */
    public static final class MentionCallback implements UserMentionHelper.MentionListener {
        public final DecimalReviewFragment outer;

        public MentionCallback(DecimalReviewFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * Receives a copy of the matcher results and the exact Editable that was searched, on the
     * executor thread.
     */
    public interface SubmitCallback {
        void onFlavoursFound(ArrayList flavours, Editable text);
    }

    /**
     * Runs the flavour keyword search on another thread and hands the results to the callback.
     */
    public static final class SaveReviewTask implements Runnable {

        public final SubmitCallback callback;
        /**
         * Overwritten by DelayedSubmitTask before each submit, from the timer thread.
         */
        public Editable text;

        public SaveReviewTask(SubmitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // findFlavorGroups and results come from one shared matcher instance, so the results
            // are copied before they are handed on.
            Editable current = text;
            // Because text is read once into current, the search and the callback use the same
            // Editable even if a later submit replaces the field while this run is in progress.
            FlavorKeywordMatcher.getInstance().findFlavorGroups(current.toString());
            callback.onFlavoursFound(new ArrayList(FlavorKeywordMatcher.getInstance().results), current);
        }
    }

    /**
     * Shows the soft keyboard for the review note.
     */
    public void showKeyboard() {
        // A detached fragment has no activity, and then nothing happens.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.showSoftInput((EditText) ((CoordinatorBinding) binding.appBar).extra, 0);
        }
    }

    // cuts the note down to the given length
    public void removeMentionQuery(int length) {
        // The watcher is off during the rewrite, so setting and formatting the shorter text does
        // not start another truncation or search. The cut is made on the encoded text, which is
        // then set and formatted back. length must not exceed the encoded length, or substring
        // throws. The cursor is moved to the end afterwards.
        onVisibilityChanged(false);
        ((EditText) ((CoordinatorBinding) binding.appBar).extra).setText(getReviewText().substring(0, length));
        MentionHelper.getInstance().formatEditText((EditText) ((CoordinatorBinding) binding.appBar).extra);
        onVisibilityChanged(true);
        ((EditText) ((CoordinatorBinding) binding.appBar).extra)
                .setSelection(((EditText) ((CoordinatorBinding) binding.appBar).extra).length());
    }

    /**
     * Adds or removes the text watcher of the review note.
     */
    @Override
    public void onVisibilityChanged(boolean turnOn) {
        // Calls come in pairs: false before a programmatic change and true after it, because
        // adding the watcher while it is already attached would register it a second time.
        if (turnOn) {
            ((EditText) ((CoordinatorBinding) binding.appBar).extra).addTextChangedListener(textWatcher);
        } else {
            ((EditText) ((CoordinatorBinding) binding.appBar).extra).removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Refreshes the counter; the note observer and the watcher's afterTextChanged both call this
     * after each change.
     */
    @Override
    public void onDismissed() {
        // The limit is counted on the encoded note. For example, an encoded length of 500 leaves
        // 12, and a negative value is possible until removeMentionQuery trims the text.
        int remainingCharacters = 512 - getReviewText().length();
        ((TextView) ((CoordinatorBinding) binding.appBar).headerView).setText(String.valueOf(remainingCharacters));
    }

    /**
     * Clears the note. The watcher is still attached, so the cleared text goes through
     * afterTextChanged like a typed edit.
     */
    @Override
    public void onStartup() {
        ((EditText) ((CoordinatorBinding) binding.appBar).extra).setText(null);
    }

    /**
     * Gathers two extra values for the submit analytics: the wine style's name and the current
     * user's ratings count for that style. They keep their defaults, "" and 0, when the vintage,
     * style id, style row or user row is missing, and the name also stays "" when it is empty.
     */
    @Override
    public void onShutdown() {
        int ratingsCount = 0;
        String style = "";
        if (this.viewModel.vintage.getValue() != null) {
            Long styleId = this.viewModel.vintage.getValue().getLocal_wine().getStyle_id();
            if (styleId != null) {
                WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().<WineStyle>load(styleId);
                if (wineStyle != null) {
                    if (!TextUtils.isEmpty(wineStyle.getName())) {
                        style = wineStyle.getName();
                    }
                    // get count
                    QueryBuilder where = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    // Matches the current user's row for this style; limit(1) with unique() yields
                    // that row, or null when there is none.
                    WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(styleId);
                    WhereCondition[] userConditions = {android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id)};
                    where.where(styleCondition, userConditions);
                    where.limit(1);
                    UserWineStyle userWineStyle = (UserWineStyle) where.unique();
                    if (userWineStyle != null) {
                        ratingsCount = userWineStyle.getRatings_count();
                    }
                }
            }
        }

        // Two events are sent: the submit action first, then the review details, mostly as
        // presence flags for the share networks, note, place and price.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Submit review activity");
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SWITCH_RATE,
                "rating", this.viewModel.rating.getValue(),
                "rating_string", this.viewModel.note.getValue(),
                "share_fb", this.viewModel.isFlagSet(ReviewAdapter.ShareNetwork.FACEBOOK),
                "share_tw", this.viewModel.isFlagSet(ReviewAdapter.ShareNetwork.TWITTER),
                "share_instagram", this.viewModel.isFlagSet(ReviewAdapter.ShareNetwork.INSTAGRAM),
                "tasting_note", !TextUtils.isEmpty(this.viewModel.note.getValue()),
                "winestyle", style,
                "winestyle_ratings", ratingsCount,
                "place_selected", this.viewModel.place.getValue() != null,
                "price_selected", this.viewModel.price.getValue() != null
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // A non-empty note is kept in the static pendingDrafts under the user vintage's local id,
        // so it outlives this fragment instance. An empty note or a missing user vintage stores
        // nothing, and any earlier draft for that id stays in place.
        if (!TextUtils.isEmpty(((EditText) ((CoordinatorBinding) binding.appBar).extra).getText().toString())) {
            if (viewModel.userVintage.getValue() != null) {
                pendingDrafts.put(viewModel.userVintage.getValue().getLocal_id(),
                        ((EditText) ((CoordinatorBinding) binding.appBar).extra).getText().toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored draft replaces the field's text, with the cursor at its end, and is then
        // formatted with the watcher off. setText runs while the watcher is attached, so the
        // restored text counts as an edit.
        if (viewModel.userVintage.getValue() != null) {
            long vintageId = viewModel.userVintage.getValue().getLocal_id();
            if (pendingDrafts.containsKey(vintageId)) {
                String draft = pendingDrafts.get(vintageId, null);
                if (draft != null) {
                    ((EditText) ((CoordinatorBinding) binding.appBar).extra).setText(draft);
                    ((EditText) ((CoordinatorBinding) binding.appBar).extra).setSelection(draft.length());
                    onVisibilityChanged(false);
                    MentionHelper.getInstance().formatEditText((EditText) ((CoordinatorBinding) binding.appBar).extra);
                    onVisibilityChanged(true);
                }
                // The entry is removed even when its value was null, so each draft is restored at
                // most once.
                pendingDrafts.remove(vintageId);
            }
        }
    }
}
