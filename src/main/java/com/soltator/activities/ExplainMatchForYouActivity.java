/*
 * Explains a wine's match percentage in an animated popup and collects the user's feedback on it.
 * onCreate reads the match, wine id, vintage id and checkout price from the intent, closes at once
 * without a match, and otherwise sets enter and return transitions, the chip text, and a title and
 * colour chosen from the percentage. The positive and negative buttons get listeners that share
 * one argument map holding the match. A result for request code 9003 swaps the popup into a
 * thank-you state through showFeedbackThanks.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.MatchFeedbackClickListener;
import app.listeners.NegativeSignalClickListener;

import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.models.ColorSet;

import transitions.EaseTransition;

import java.util.HashMap;

import soltator.web.app.R;

public class ExplainMatchForYouActivity extends BaseActivity {
    public TextView titleText;
    public TextView messageText;
    public View mysteryIcon;
    public View stardust;
    public View preferencesView;
    public Chip matchChip;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * Hides the match chip, mystery icon, stardust and both feedback buttons, and shows the
     * preferences view with a thank-you title and message, so no further feedback can be given.
     */
    public final void showFeedbackThanks() {
        mysteryIcon.setVisibility(View.INVISIBLE);
        matchChip.setVisibility(View.INVISIBLE);
        stardust.setVisibility(View.INVISIBLE);
        preferencesView.setVisibility(View.VISIBLE);
        titleText.setText(R.string.thanks_for_your_feedback);
        messageText.setText(R.string.your_soltator_experience_personalized);
        positiveButton.setVisibility(View.INVISIBLE);
        negativeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9003 switches to the thank-you state whatever the result code, and that
        // result never reaches the superclass.
        if (requestCode == 9003) {
            showFeedbackThanks();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explain_match_for_you);
        // The title and message ids come from the Facebook library's R class; the transitions
        // below target the same ids, so both places must change together.
        titleText = (TextView) findViewById(com.facebook.R.id.title);
        messageText = (TextView) findViewById(com.facebook.R.id.message);
        mysteryIcon = findViewById(R.id.mystery_icon);
        stardust = findViewById(R.id.stardust);
        preferencesView = findViewById(R.id.preferences);
        Button preferencesButton = (Button) findViewById(R.id.go_to_your_taste_profile);
        matchChip = (Chip) findViewById(R.id.match_for_you_value);

        findViewById(R.id.root).setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 6));
        positiveButton = (TextView) findViewById(R.id.positive);
        negativeButton = (TextView) findViewById(R.id.negative);

        MatchPercentage match = (MatchPercentage) getIntent().getSerializableExtra("match_percentage");
        // The ids default to 0 when their extras are missing; only the match is checked.
        long wineId = getIntent().getLongExtra("wine_id", 0L);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        CheckoutPrice checkoutPrice = (CheckoutPrice) getIntent().getSerializableExtra("checkout_price");

        // Without a match nothing is shown and no transitions are set.
        if (match == null) {
            supportFinishAfterTransition();
            return;
        }

        {
            // On enter the background eases in, the negative button follows after 200 ms and the
            // positive after 400 ms, and the texts, chip and icons fade in after 400 ms; the 400
            // ms duration set on the set applies to every child.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.setDuration(400L);

            Transition transition = new EaseTransition();
            transition.addTarget(R.id.popup_background);
            transition.setInterpolator(new AnticipateOvershootInterpolator());
            transitionSet.addTransition(transition);

            transition = new EaseTransition();
            transition.addTarget(R.id.positive);
            transition.setStartDelay(400L);
            transition.setInterpolator(new OvershootInterpolator());
            transitionSet.addTransition(transition);

            transition = new EaseTransition();
            transition.addTarget(R.id.negative);
            transition.setStartDelay(200L);
            transition.setInterpolator(new OvershootInterpolator());
            transitionSet.addTransition(transition);

            transition = new Fade();
            transition.addTarget(com.facebook.R.id.title);
            transition.addTarget(com.facebook.R.id.message);
            transition.addTarget(R.id.go_to_your_taste_profile);
            transition.addTarget(R.id.stardust);
            transition.addTarget(R.id.match_for_you_value);
            transition.addTarget(R.id.mystery_icon);
            transition.setStartDelay(400L);
            transitionSet.addTransition(transition);
            getWindow().setEnterTransition(transitionSet);
        }

        {
            // On return the background runs an EaseTransition with an accelerating curve, the
            // texts, chip and icons fade out (Fade(2) is Fade.OUT), and the two buttons explode
            // away.
            TransitionSet transitionSet = new TransitionSet();

            Transition transition = new EaseTransition(0);
            transition.addTarget(R.id.popup_background);
            transition.setInterpolator(new AccelerateInterpolator());
            transitionSet.addTransition(transition);

            transition = new Fade(2);
            transition.addTarget(com.facebook.R.id.title);
            transition.addTarget(com.facebook.R.id.message);
            transition.addTarget(R.id.go_to_your_taste_profile);
            transition.addTarget(R.id.stardust);
            transition.addTarget(R.id.match_for_you_value);
            transition.addTarget(R.id.mystery_icon);
            transitionSet.addTransition(transition);

            transition = new Fade(2);
            transition.addTarget(R.id.go_to_your_taste_profile);
            transitionSet.addTransition(transition);

            transition = new Explode();
            transition.addTarget(R.id.positive);
            transition.addTarget(R.id.negative);
            transitionSet.addTransition(transition);

            getWindow().setReturnTransition(transitionSet);
        }

        matchChip.setText(getString(R.string.x_percent, match.matchPercentage));
        // With insufficient ratings the taste profile button keeps its layout visibility;
        // otherwise it is shown.
        if (!MatchPercentage.Status.INSUFFICIENT_RATING.equals(match.status)) {
            preferencesButton.setVisibility(View.VISIBLE);
        }

        preferencesButton.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 6));

        // Too few ratings show the mystery state: icon visible, chip and feedback buttons hidden,
        // so no feedback can be given.
        if (MatchPercentage.Status.INSUFFICIENT_RATING.equals(match.status)) {
            titleText.setText(R.string.you_are_a_mystery_to_us);
            messageText.setText(R.string.we_dont_know_your_taste_yet);
            matchChip.setVisibility(View.INVISIBLE);
            mysteryIcon.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.INVISIBLE);
            negativeButton.setVisibility(View.INVISIBLE);

        } else {
            int percentage = match.matchPercentage;
            // Percentages of 70 and above use the CASH colours, 40 to 69 use CORK and anything
            // lower uses RUBY, so 55 gets CORK and the worth tasting title; the message keeps its
            // layout text in these cases.
            if (percentage >= 70) {
                applyMatchColor(ColorSet.CASH);
                titleText.setText(R.string.thats_a_great_match);

            } else if (percentage >= 40) {
                applyMatchColor(ColorSet.CORK);
                titleText.setText(R.string.not_your_perfect_match_but_worth_tasting);

            } else {
                applyMatchColor(ColorSet.RUBY);
                titleText.setText(R.string.unlikely_your_thing_maybe_just_a_sip);
            }
        }

        // One map holding the match under match_percentage is passed to both listeners.
        HashMap<String, Object> args = new HashMap<>();
        args.put("match_percentage", match);

        this.positiveButton.setOnClickListener(new MatchFeedbackClickListener(this, wineId, args, match));
        this.negativeButton.setOnClickListener(new NegativeSignalClickListener(this, wineId, args, vintageId, checkoutPrice, match));
    }

    /**
     * The bright colour is applied as a chip background resource, while the bold one is resolved
     * to a colour value before it is set as the text colour.
     */
    public final void applyMatchColor(ColorSet colorSet) {
        matchChip.setChipBackgroundColorResource(colorSet.bright);
        matchChip.setTextColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), colorSet.bold));
    }
}
