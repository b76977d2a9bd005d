package app.wine.attributes;

import com.soltator.marketsection.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The shop onboarding pages in order: each with its images and messages (one entry per image
 * size, picked by the same index) and its button text. Only FOUR comes in three sizes.
 */
public enum OnboardingStep {
    ONE(Collections.singletonList(R.drawable.usp1), Collections.singletonList(R.string.onboarding_message_1), R.string.onboarding_button_1),
    TWO(Collections.singletonList(R.drawable.usp2), Collections.singletonList(R.string.onboarding_message_2), R.string.onboarding_button_2),
    THREE(Collections.singletonList(R.drawable.usp3), Collections.singletonList(R.string.onboarding_message_3), R.string.onboarding_button_3),
    FOUR(Arrays.asList(R.drawable.usp4_large, R.drawable.usp4_medium, R.drawable.usp4_small),
            Arrays.asList(R.string.onboarding_message_4_large, R.string.onboarding_message_4_other, R.string.onboarding_message_4_other),
            R.string.onboarding_button_4),
    FIVE(Collections.singletonList(R.drawable.usp5), Collections.singletonList(R.string.onboarding_message_5), R.string.onboarding_button_5),
    SIX(Collections.singletonList(R.drawable.usp6), Collections.singletonList(R.string.onboarding_message_6), R.string.onboarding_button_6);

    public final List<Integer> drawables;
    public final List<Integer> messages;
    public final int buttonText;

    OnboardingStep(List<Integer> drawables, List<Integer> messages, int buttonText) {
        this.drawables = drawables;
        this.messages = messages;
        this.buttonText = buttonText;
    }
}
