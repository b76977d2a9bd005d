package com.facebook.appevents;

import app.feedback.ShopOnboarding;

/**
 * Deferred task without a target; kind picks the branch.
 */
public final class ShopOnboardingReadyTask implements Runnable {

    public final int kind;

    public ShopOnboardingReadyTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The market onboarding ended in the taste questionnaire: the shop onboarding is
                // told this flow is done, as after a skip, once the questionnaire is opening.
                ShopOnboarding.getInstance().notifyReady();
                break;
        }
    }
}
