/*
 * Supplies the showcase pager with five fragments: four picture-and-text slides and a final
 * account slide chosen by tryUsOut. The constructor stores the given SlideActions in a static
 * field, so it always holds the callback of the most recently built adapter. Each slide inflates
 * its layout, checks that its required views exist, and throws naming the first missing one.
 * Otherwise it attaches click listeners.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltator.activities.fragments.ContinueAccountSlide;

import java.util.ArrayList;

import app.listeners.CreateAccountSlideClickListener;
import app.listeners.PresentSlideClickListener;
import app.listeners.ProductShowcaseClickListener;

import soltator.web.app.R;

public final class ProductShowcaseAdapter extends FragmentPagerAdapter {

    /**
     * Static, so a new adapter overwrites it and it keeps pointing at the last activity passed in.
     */
    public static SlideActions listener;
    /**
     * Raw list of Fragments in page order; getItem casts each entry back to Fragment.
     */
    public ArrayList slides;

    public ProductShowcaseAdapter(FragmentManager fm, boolean tryUsOut, SlideActions slideActions) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible slide is
        // resumed.
        super(fm, 1);

        // Capacity 5 matches the four picture slides plus one account slide added below.
        this.slides = new ArrayList(5);
        listener = slideActions;

        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_ratings, R.string.get_honest_wine_ratings, 1));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_buying_from_phone, R.string.shop_the_worlds_largest, 2));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_supermarket_scan, R.string.scan_any_bottle, 3));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_list_scan, R.string.scan_a_restaurant_wine_list, 4));
        // Users who asked to try the app get CreateAccountSlide; everyone else gets
        // ContinueAccountSlide.
        if (tryUsOut) {
            slides.add(new CreateAccountSlide());
        } else {
            slides.add(new ContinueAccountSlide());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) slides.get(position);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    /**
     * Implemented by ProductShowcaseActivity, which carries out each slide button.
     */
    public interface SlideActions {
        void next();

        void startGoogleLogin();

        void openEmailSignup();

        void startFacebookLogin();

        void startCreateAccount();

        void showContinueWithoutAccount();

        void markInstallComplete();
    }

    /**
     * Showcase slide - handle UI logic and clicks
     */
    public static class PresentSlide extends Fragment {
        public static final int DEFAULT_PAGE = 0;

        /**
         * The drawable, string and page number go into the argument Bundle, so they are restored
         * when the FragmentManager recreates the fragment.
         */
        public static PresentSlide newInstance(int drawable, int text, int page) {
            Bundle args = new Bundle();
            args.putInt("image", drawable);
            args.putInt("text", text);
            args.putInt("page_number", page);

            PresentSlide presentSlide = new PresentSlide();
            presentSlide.setArguments(args);
            return presentSlide;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // Inflated against the pager's container with attachToRoot false, because the pager
            // adds the view itself.
            View view = layoutInflater.inflate(R.layout.productshowcase_view_item, viewGroup, false);

            int id = R.id.description;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (text != null) {
                id = com.facebook.R.id.image;
                ImageView iv = (ImageView) ViewBindings.findChildViewById(view, com.facebook.R.id.image);
                if (iv != null) {
                    id = R.id.next;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.next);
                    if (textView2 != null) {
                        // getArguments is only set when the slide comes from newInstance; a slide
                        // built any other way would fail here.
                        text.setText(getArguments().getInt("text"));
                        iv.setImageResource(getArguments().getInt("image"));

                        textView2.setOnClickListener(new PresentSlideClickListener());
                        // The layout's root must be a LinearLayout, or this cast throws.
                        return (LinearLayout) view;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Free Account slide - handle UI logic and clicks
     */
    public static class CreateAccountSlide extends Fragment {
        public static final int DEFAULT_PAGE = 0;

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View view = layoutInflater.inflate(R.layout.productshowcase_create_item, viewGroup, false);

            // Same lookup pattern as PresentSlide. The image view is only checked for presence,
            // never used.
            int id = R.id.continue_without_account;
            Button continueWithoutAccount = (Button) ViewBindings.findChildViewById(view, R.id.continue_without_account);
            if (continueWithoutAccount != null) {
                id = R.id.create_free_account;
                Button createFreeAccount = (Button) ViewBindings.findChildViewById(view, R.id.create_free_account);
                if (createFreeAccount != null) {
                    id = com.facebook.R.id.image;
                    if ((ImageView) ViewBindings.findChildViewById(view, com.facebook.R.id.image) != null) {
                        createFreeAccount.setOnClickListener(new ProductShowcaseClickListener());
                        continueWithoutAccount.setOnClickListener(new CreateAccountSlideClickListener());

                        return (LinearLayout) view;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
