package com.soltator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Fades views in and out, and swaps a text or an image through a short fade.
 */
public class AnimationUtils {
    // Time a screen waits after requesting focus before it works with the soft keyboard.
    public static final int KEYBOARD_SHOW_DELAY = 200;

    /**
     * Makes each view visible, fading it in from transparent unless it is already shown.
     */
    public static void showView(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.animate().cancel();
            if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
                continue;
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(ViewUtils.FADE_ANIMATION).setListener(null).start();
        }
    }

    /**
     * Fades each view out and then removes it from the layout (GONE).
     */
    public static void hideView(View... views) {
        for (View view : views) {
            hideView(view, View.GONE);
        }
    }

    /**
     * Fades the view out and then gives it the visibility asked for (GONE or INVISIBLE).
     */
    public static void hideView(final View view, final int visibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(visibility);
            return;
        }
        view.animate().alpha(0f).setDuration(ViewUtils.FADE_ANIMATION).setListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (!canceled) {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                }
            }
        }).start();
    }

    /**
     * Fades the text view out, sets the new text, and fades it back in; shows it if it was hidden.
     */
    public static void changeText(final TextView textView, final CharSequence text) {
        if (textView == null) {
            return;
        }
        if (textView.getVisibility() != View.VISIBLE) {
            textView.setText(text);
            showView(textView);
            return;
        }
        textView.animate().cancel();
        textView.animate().alpha(0f).setDuration(ViewUtils.FADE_ANIMATION / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.animate().setListener(null);
                textView.setText(text);
                textView.animate().alpha(1f).setDuration(ViewUtils.FADE_ANIMATION / 2).start();
            }
        }).start();
    }

    public static void changeText(TextView textView, @StringRes int textRes) {
        if (textView == null) {
            return;
        }
        changeText(textView, textView.getContext().getText(textRes));
    }

    /**
     * Fades the image view out, sets the new drawable, and fades it back in.
     */
    public static void changeImage(final ImageView imageView, @DrawableRes final int drawableRes) {
        if (imageView == null) {
            return;
        }
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setImageResource(drawableRes);
            showView(imageView);
            return;
        }
        imageView.animate().cancel();
        imageView.animate().alpha(0f).setDuration(ViewUtils.FADE_ANIMATION / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.animate().setListener(null);
                imageView.setImageResource(drawableRes);
                imageView.animate().alpha(1f).setDuration(ViewUtils.FADE_ANIMATION / 2).start();
            }
        }).start();
    }
}
