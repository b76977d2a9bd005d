/*
 * Holds every view of a product detail screen rooted in a CoordinatorLayout, which getRoot
 * returns. The single constructor takes all the views and nested bindings positionally and stores
 * each in the field of the same name, with no lookups or checks of its own. Views from included
 * layouts are reached through four nested bindings. Eight constraint Groups are kept so that sets
 * of views can be shown or hidden together.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.soltator.views.BottleCapView;
import com.soltator.views.CurvedOffersBand;
import com.soltator.views.FancyPriceView;
import com.soltator.views.FloatingActionButton;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding;
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding;

import ui.binding.ButtonBarBinding;

public final class ProductDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot. The coordinatorLayout field is filled from its own parameter, so it
     * need not be this same view.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final TextView textView1;
    public final FancyPriceView priceView1;
    public final BottleCapView bottleCapView;
    /**
     * ContentLoadingProgressBar delays show and hide calls to avoid brief flashes, so its
     * visibility can lag behind the call.
     */
    public final ContentLoadingProgressBar progressBar;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * ctaFooter and textFooter are bindings of two different footer sheet layouts kept side by
     * side, and each exposes its own views.
     */
    public final AlternativeWineCtaFooterBottomSheetBinding ctaFooter;
    public final CurvedOffersBand curvedOffersBand;
    /**
     * A constraint Group applies its visibility to every view it references, so setting a
     * referenced view's visibility directly is overridden when the group's visibility is applied.
     */
    public final Group group1;
    public final ImageView imageView1;
    public final SpannableTextView spannableTextView1;
    public final ImageView imageView2;
    /**
     * A binding, not a view: the included call-to-action layout's views are reached through its
     * fields.
     */
    public final ButtonBarBinding buttonBar;
    public final Group group2;
    public final View view1;
    public final TextView textView2;
    public final TextView textView3;
    public final ImageView imageView3;
    public final FrameLayout frameLayout;
    public final FloatingActionButton floatingActionButton;
    public final Group group3;
    public final TextView textView4;
    public final Chip chip;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final TextView textView5;
    public final Group group4;
    /**
     * A TextureView draws only once its SurfaceTexture is available, so rendering into it must
     * wait for the surface-available callback.
     */
    public final TextureView textureView;
    public final ImageView imageView7;
    public final FancyPriceView priceView2;
    public final Group group5;
    public final Group group6;
    public final ImageView imageView8;
    public final SpannableTextView spannableTextView2;
    public final TextView textView6;
    public final ImageView imageView9;
    public final TextView textView7;
    public final TextView textView8;
    public final Group group7;
    /**
     * A CardBinding for an included card layout; which root it returns depends on the kind it was
     * built with.
     */
    public final CardBinding cardBinding;
    public final IndicatorRatingBar ratingBar;
    public final AlternativeWineTextFooterBottomSheetBinding textFooter;
    public final Toolbar toolbar;
    public final View view2;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final Group group8;
    public final ImageView imageView12;
    public final RecyclerView recyclerView;

    /**
     * Fifty-one positional arguments, many of them sharing a type: twelve ImageViews, eight
     * TextViews and eight Groups. The compiler cannot catch a swap between two of the same type,
     * so callers must follow this exact order.
     */
    public ProductDetailBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TextView textView1,
            FancyPriceView priceView1, BottleCapView bottleCapView, ContentLoadingProgressBar progressBar,
            CoordinatorLayout coordinatorLayout, AlternativeWineCtaFooterBottomSheetBinding ctaFooter,
            CurvedOffersBand curvedOffersBand, Group group1, ImageView imageView1,
            SpannableTextView spannableTextView1, ImageView imageView2, ButtonBarBinding buttonBar, Group group2,
            View view1, TextView textView2, TextView textView3, ImageView imageView3, FrameLayout frameLayout,
            FloatingActionButton floatingActionButton, Group group3, TextView textView4, Chip chip,
            ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView5, Group group4,
            TextureView textureView, ImageView imageView7, FancyPriceView priceView2, Group group5, Group group6,
            ImageView imageView8, SpannableTextView spannableTextView2, TextView textView6, ImageView imageView9,
            TextView textView7, TextView textView8, Group group7, CardBinding cardBinding,
            IndicatorRatingBar ratingBar, AlternativeWineTextFooterBottomSheetBinding textFooter, Toolbar toolbar,
            View view2, ImageView imageView10, ImageView imageView11, Group group8, ImageView imageView12,
            RecyclerView recyclerView) {
        // Plain field assignment only. No view is checked for null here, so a null argument
        // surfaces later, wherever that field is used.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.textView1 = textView1;
        this.priceView1 = priceView1;
        this.bottleCapView = bottleCapView;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.ctaFooter = ctaFooter;
        this.curvedOffersBand = curvedOffersBand;
        this.group1 = group1;
        this.imageView1 = imageView1;
        this.spannableTextView1 = spannableTextView1;
        this.imageView2 = imageView2;
        this.buttonBar = buttonBar;
        this.group2 = group2;
        this.view1 = view1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.frameLayout = frameLayout;
        this.floatingActionButton = floatingActionButton;
        this.group3 = group3;
        this.textView4 = textView4;
        this.chip = chip;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.textView5 = textView5;
        this.group4 = group4;
        this.textureView = textureView;
        this.imageView7 = imageView7;
        this.priceView2 = priceView2;
        this.group5 = group5;
        this.group6 = group6;
        this.imageView8 = imageView8;
        this.spannableTextView2 = spannableTextView2;
        this.textView6 = textView6;
        this.imageView9 = imageView9;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.group7 = group7;
        this.cardBinding = cardBinding;
        this.ratingBar = ratingBar;
        this.textFooter = textFooter;
        this.toolbar = toolbar;
        this.view2 = view2;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.group8 = group8;
        this.imageView12 = imageView12;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }


}
