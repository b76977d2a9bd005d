/*
 * Groups two small blurred-card bindings under one ConstraintLayout root, so each card's images
 * and title are reached through firstCard and secondCard. It has no bind method, so both card
 * bindings must be built before the constructor is called.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoSmallCardsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmallBlurredCardBinding firstCard;
    public final SmallBlurredCardBinding secondCard;

    public TwoSmallCardsBinding(ConstraintLayout rootView, SmallBlurredCardBinding firstCard, SmallBlurredCardBinding secondCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
