/*
 * Static helpers for the onboarding campaign: a bounce-scale pulse animation for a view, a gate
 * that decides whether the campaign may be shown, and a selector that returns variant 1, 2 or 3.
 * The gate and the selector read only app config, the user session, vintage counts and the wine
 * list preferences. The pulse reports its end through the nested callback.
 */
package app.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.soltator.CoreApplication;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.network3.UserSession;
import app.util2.AppConfig;
import app.util2.FeatureFlag;
import app.util2.UserVintageHelper;

public final class OnboardingCampaign {

    /**
     * Tints the ripple background with its own ripple colour while the view scales, then clears
     * the tint and calls back.
     */
    public static void pulseView(final View view, final AnimationEndCallback callback) {
        Drawable background = view.getBackground();
        if (background instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) background;
            Drawable.ConstantState constantState = rippleDrawable.getConstantState();
            try {
                // The ripple colour is read by reflection on the drawable's constant state. Any
                // failure is swallowed, which leaves the background untinted while the pulse still
                // runs.
                Field field = constantState.getClass().getDeclaredField("mColor");
                field.setAccessible(true);
                ColorStateList colorStateList = (ColorStateList) field.get(constantState);
                int mColor = colorStateList.getDefaultColor();
                androidx.core.graphics.drawable.DrawableCompat.setTint(view.getBackground(), mColor);
            } catch (Exception event) { }
        }

        // Scale goes from 1 to 1.1 over 1000 ms, with a bounce on the final segment. The view
        // keeps the 1.1 scale afterwards.
        final Keyframe kf_start = Keyframe.ofFloat(0, 1);
        final Keyframe kf_finish = Keyframe.ofFloat(1, 1.1f);
        kf_finish.setInterpolator(new BounceInterpolator());
        PropertyValuesHolder holderX =PropertyValuesHolder.ofKeyframe("scaleX", kf_start, kf_finish);
        PropertyValuesHolder holderY =PropertyValuesHolder.ofKeyframe("scaleY", kf_start, kf_finish);

        final ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);
        anim1.setDuration(1000);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The tint is cleared before the callback runs.
                androidx.core.graphics.drawable.DrawableCompat.setTintList(view.getBackground(), null);
                callback.onFinished();
            }
        });

        anim1.start();
    }

    /**
     * Returns true only when price signals are done, the shop_onboarding config is 1, the account
     * is not a test account and the campaign is not marked completed.
     */
    public static boolean shouldShowOnboardingCampaign() {
        if (ShopOnboarding.getInstance().priceSignalsDone) {
            AppConfig appConfig = AppConfig.getInstance();
            FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
            // A missing hide-until key counts as expired. A stored time one hour ahead keeps the
            // campaign hidden until that time passes.
            return appConfig.getLong("shop_onboarding") == 1 && !UserSession.isTestAccount() && !CoreApplication.instance.getWineListPreferences().getBoolean("onboarding campaign completed", false)
                    && (!CoreApplication.instance.getWineListPreferences().contains("hide onboarding campaign until") || CoreApplication.instance.getWineListPreferences().getLong("hide onboarding campaign until", 0) <= Calendar.getInstance().getTimeInMillis());
        }
        return false;
    }

    /**
     * Example: with default preferences, a user with 4 vintages and no shopping-cart flag gets 3,
     * and with 5 vintages gets 2.
     */
    public static int getOnboardingVariant() {
        if (CoreApplication.instance.getWineListPreferences().getBoolean("show_usp_campaign", true)
                && !CoreApplication.instance.getWineListPreferences().getBoolean("hide onboarding campaign", false)) {
            return UserVintageHelper.countForUser(CoreApplication.getUserId()) >= 5 || CoreApplication.instance.getWineListPreferences().getBoolean("onboarding shopping cart", false) ? 2: 3;
        } else {
            return 1;
        }
    }

    public interface AnimationEndCallback {
        void onFinished();
    }
}
