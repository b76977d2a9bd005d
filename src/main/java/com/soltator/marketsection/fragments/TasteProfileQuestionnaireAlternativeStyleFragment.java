/*
 * Asks how often the user drinks an alternative wine style and offers four choices. onCreateView
 * binds six required views into a binding. onViewCreated fills the header from the style and
 * position arguments and gives each choice its own click listener. setChoiceListeners then
 * disables every choice and pulses the chosen one with a callback that holds this fragment and the
 * preference level. A hosting context that implements AlternativeStyleListener is kept as the
 * listener for the result.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.wine.attributes.PreferenceLevel;
import app.wine.attributes.WineColor;
import app.base.ClickHandler;
import ui.binding.FullscreenProgressBinding;
import app.callbacks.CallbackDispatcher;
import app.market.clicks.ExploreClickHandler;
import app.feedback.OnboardingCampaign;
import app.dialog.listeners.ClickListener;
import app.profile.SharedClickListener;

import com.soltator.marketsection.R;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;

public class TasteProfileQuestionnaireAlternativeStyleFragment extends Fragment {
    /**
     * Holds the four choice views, filled in onViewCreated, whose listeners setChoiceListeners
     * clears.
     */
    public ArrayList<View> choiceViews = new ArrayList<>();
    public static final int defaultStyle = 0;

    public FullscreenProgressBinding binding;
    public WineColor alternativeStyle;

    /**
     * Removing every choice's listener first keeps further taps from making a second choice while
     * the chosen view pulses.
     */
    public void setChoiceListeners(View chosenChoiceView, PreferenceLevel preferenceLevel) {
        for (View choiceView : choiceViews) {
            choiceView.setOnClickListener(null);
        }
        OnboardingCampaign.pulseView(chosenChoiceView,
                new CallbackDispatcher(14, this, preferenceLevel));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Only a host that implements the interface is kept, and otherwise listener stays null.
        if (context instanceof AlternativeStyleListener) {
            listener = (AlternativeStyleListener) context;
        }
    }

    public interface AlternativeStyleListener {
        void onAlternativeStyleChosen(WineColor alternativeStyle, PreferenceLevel preferenceLevel);
    }

    /**
     * Set in onAttach, and null when the host does not implement AlternativeStyleListener.
     */
    public AlternativeStyleListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_alternative_style, container, false);
        // Each required view is looked up in turn, and id is updated before each lookup so that a
        // missing view can be named. For example, a missing R.id.often makes the exception report
        // that resource name.
        int id = R.id.group_choices;
        Group choices = (Group) ViewBindings.findChildViewById(view, id);
        if (choices != null) {
            id = R.id.message;
            SpannableTextView message = (SpannableTextView) ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.never;
                TextView never = (TextView) ViewBindings.findChildViewById(view, id);
                if (never != null) {
                    id = R.id.often;
                    TextView often = (TextView) ViewBindings.findChildViewById(view, id);
                    if (often != null) {
                        id = R.id.rarely;
                        TextView rarely = (TextView) ViewBindings.findChildViewById(view, id);
                        if (rarely != null) {
                            id = R.id.sometimes;
                            TextView sometimes = (TextView) ViewBindings.findChildViewById(view, id);
                            if (sometimes != null) {
                                // The binding is built and its root returned only when all six
                                // views exist.
                                binding = new FullscreenProgressBinding((ConstraintLayout) view, choices, message, never, often, rarely, sometimes);
                                return binding.getLayout();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or a style, nothing is filled or made clickable.
        if (getArguments() == null) {
            return;
        }

        alternativeStyle = (WineColor) getArguments().getSerializable("alternative style");
        int replacedStyle = getArguments().getInt("position");
        if (alternativeStyle == null) {
            return;
        }

        // Choices are added here; the list is cleared first so a second view creation replaces the
        // old views.
        choiceViews.clear();
        choiceViews.add((TextView) binding.subtitle);
        choiceViews.add((TextView) binding.footer);
        choiceViews.add((TextView) binding.contentView);
        choiceViews.add((TextView) binding.title);

        // Position 1 picks the first header string and any other value the second, and both
        // receive the style's label in lower case. After the header is set, each choice gets its
        // own click handler built with this fragment.
        String chosenLabel = getString(replacedStyle == 1
                ? R.string.taste_profile_alternative_header_1
                : R.string.taste_profile_alternative_header_2,
                getString(alternativeStyle.labelRes).toLowerCase());
        ((SpannableTextView) binding.listView).setText(chosenLabel);

        ((TextView) binding.subtitle).setOnClickListener(new ClickHandler(this, 3));
        ((TextView) binding.footer).setOnClickListener(new SharedClickListener(this, 23));
        ((TextView) binding.contentView).setOnClickListener(new ExploreClickHandler(this, 0));
        ((TextView) binding.title).setOnClickListener(new ClickListener(this, 29));
    }

}
