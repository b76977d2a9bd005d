/*
 * Shows the preferred-style step of the taste-profile questionnaire. onCreateView inflates the
 * layout and checks that every required child view exists, building a LabelGroupBinding, or throws
 * naming the first missing ID. onViewCreated records six clickable views in clickableViews and
 * gives each a click handler; the checkbox gets a checked-change handler instead. When a choice is
 * made, setupSelectionListeners strips the click listeners from every recorded view and pulses the
 * chosen one, passing a dispatcher that carries the chosen WineColor. The binding must be built in
 * onCreateView before onViewCreated reads it.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.base.ClickHandler;
import app.views.binding.LabelGroupBinding;
import app.callbacks.CallbackDispatcher;
import app.market.clicks.AdventureClickHandler;
import app.market.clicks.PreferredStyleClickListener;
import app.feedback.OnboardingCampaign;
import app.listeners.CheckedChangeHandler;
import app.profile.SharedClickListener;
import app.profile.ViewClickHandler;
import app.wine.attributes.WineColor;

import com.soltator.marketsection.R;

import java.util.ArrayList;

public class TasteProfileQuestionnairePreferredStyleFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onAttach only when the host implements PreferredStyleListener; otherwise it
     * stays null.
     */
    public PreferredStyleListener listener;
    /**
     * Null until onCreateView succeeds; onViewCreated dereferences it without a check.
     */
    public LabelGroupBinding binding;
    /**
     * The views whose click listeners setupSelectionListeners removes. The checkbox is not added,
     * so its listener survives a selection.
     */
    public ArrayList<View> clickableViews = new ArrayList();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PreferredStyleListener) {
            listener = (PreferredStyleListener) context;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_preferred_style, container, false);
        // id always holds the ID of the lookup in progress, so the exception after the nested
        // checks can name exactly the view that was missing.
        int id = R.id.dessert;
        TextView dessert = (TextView) ViewBindings.findChildViewById(view, id);
        if (dessert != null) {
            id = R.id.fortified;
            TextView fortified = (TextView) ViewBindings.findChildViewById(view, id);
            if (fortified != null) {
                id = R.id.group_others;
                Group groupOthers = (Group) ViewBindings.findChildViewById(view, id);
                if (groupOthers != null) {
                    id = R.id.group_red_white_sparkling;
                    Group groupRedWhiteSparkling = (Group) ViewBindings.findChildViewById(view, id);
                    if (groupRedWhiteSparkling != null) {
                        id = R.id.message;
                        // The message view is only checked for existence and is not passed to the
                        // binding.
                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.other_types;
                            CheckBox otherTypes = (CheckBox) ViewBindings.findChildViewById(view, id);
                            if (otherTypes != null) {
                                id = R.id.red;
                                TextView red = (TextView) ViewBindings.findChildViewById(view, id);
                                if (red != null) {
                                    id = R.id.rose;
                                    TextView rose = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (rose != null) {
                                        id = R.id.sparkling;
                                        TextView sparkling = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (sparkling != null) {
                                            id = R.id.white;
                                            TextView white = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (white != null) {
                                                // Reached only when all ten lookups are non-null; it
                                                // stores the binding and returns its root in one
                                                // expression.
                                                return (binding = new LabelGroupBinding((ConstraintLayout) view, dessert, fortified,
                                                        groupOthers, groupRedWhiteSparkling, otherTypes, red, rose, sparkling,
                                                        white)).asConstraintLayout();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if red is missing, id still equals
        // R.id.red and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated can run again for the same fragment instance when its view is recreated.
        // Clearing first drops views from the old layout, so the list never holds more than the
        // six current views.
        clickableViews.clear();
        clickableViews.add(binding.valueText);
        clickableViews.add(binding.actionLabel);
        clickableViews.add(binding.footnoteText);

        binding.valueText.setOnClickListener(new PreferredStyleClickListener(this, 0));
        binding.actionLabel.setOnClickListener(new AdventureClickHandler(this, 0));
        binding.footnoteText.setOnClickListener(new ViewClickHandler(this, 27));

        // These three are recorded in the list before their listeners are set, just like the first
        // three.
        clickableViews.add(binding.detailText);
        clickableViews.add(binding.subtitleText);
        clickableViews.add(binding.titleText);

        binding.detailText.setOnClickListener(new ClickHandler(this, 5));
        binding.subtitleText.setOnClickListener(new SharedClickListener(this, 25));
        binding.titleText.setOnClickListener(new PreferredStyleClickListener(this, 1));

        ((CheckBox)binding.checkBox).setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));
    }

    /**
     * Nulling every recorded listener makes further taps do nothing, so only the first selection
     * reaches the pulse callback. The listeners are not restored here.
     */
    public final void setupSelectionListeners(View selectedView, WineColor wineColor) {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }

        // The dispatcher carries this fragment and the chosen color into the callback that runs
        // when the pulse finishes.
        OnboardingCampaign.pulseView(selectedView, new CallbackDispatcher(15, this, wineColor));
    }

    public interface PreferredStyleListener {
        /**
         * Receives the color chosen in this step.
         */
        void onStyleSelected(WineColor selectedStyle);
    }
}
