/*
 * Binds the alternative_wine_cta_footer_bottom_sheet layout to typed fields: a ConstraintLayout
 * root with eight required children, one of which is wrapped as a nested DividerBinding for an
 * included divider. bind looks up the children in a fixed order through nested null checks; it
 * stops at the first missing one and throws with its resource name. Otherwise it passes the root
 * and all children to the private constructor. Both inflate overloads inflate the layout and end
 * in bind, and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class AlternativeWineCtaFooterBottomSheetBinding implements ViewBinding {

    @NonNull
    public final View bottleMask;

    @NonNull
    public final FrameLayout btn;

    @NonNull
    public final Button btnShopAlternative;

    /**
     * Holds the binding built from the divider child, not the divider view itself.
     */
    @NonNull
    public final DividerBinding divider;

    @NonNull
    public final MaterialCardView headerMask;

    @NonNull
    public final ImageView imgBottle;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvHeadline;

    private AlternativeWineCtaFooterBottomSheetBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull DividerBinding dividerBinding, @NonNull MaterialCardView materialCardView, @NonNull ImageView imageView, @NonNull View topView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.bottleMask = view;
        this.btn = frameLayout;
        this.btnShopAlternative = button;
        this.divider = dividerBinding;
        this.headerMask = materialCardView;
        this.imgBottle = imageView;
        this.topView = topView;
        this.tvHeadline = textView;
    }

    @NonNull
    public static AlternativeWineCtaFooterBottomSheetBinding bind(@NonNull View view) {
        // Lookup order is bottle_mask, btn, btn_shop_alternative, divider, header_mask,
        // img_bottle, top_view, tv_headline, and id is reset at each step. If btn_shop_alternative
        // is missing, the exception names it and the five later lookups never run.
        int id = R.id.bottle_mask;
        View bottleMaskView = ViewBindings.findChildViewById(view, id);
        if (bottleMaskView != null) {
            id = R.id.btn;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.btn_shop_alternative;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.divider;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        // The divider child is wrapped by DividerBinding.bind here, before the
                        // header_mask lookup. This nested bind therefore runs even when a later
                        // child turns out to be missing.
                        DividerBinding dividerBindingBind = DividerBinding.bind(dividerView);
                        id = R.id.header_mask;
                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                        if (materialCardView != null) {
                            id = R.id.img_bottle;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.top_view;
                                View topView = ViewBindings.findChildViewById(view, id);
                                if (topView != null) {
                                    id = R.id.tv_headline;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        // Arguments follow the constructor's parameter order.
                                        // bottleMaskView and topView are both plain Views, so
                                        // swapping them would still compile.
                                        return new AlternativeWineCtaFooterBottomSheetBinding((ConstraintLayout) view, bottleMaskView, frameLayout, button, dividerBindingBind, materialCardView, imageView, topView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null. A divider that was found,
        // followed by any missing later child, still ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AlternativeWineCtaFooterBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AlternativeWineCtaFooterBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent lends layout params only. addView attaches the root when attachToParent is
        // true, which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.alternative_wine_cta_footer_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
