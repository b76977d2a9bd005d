/*
 * Groups two blurred-card bindings, each including a second image, under one ConstraintLayout
 * root. It has no bind method, so the caller must build both card bindings before constructing it.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoWineCardsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurredCardBinding firstCard;
    public final BlurredCardBinding secondCard;

    public TwoWineCardsBinding(ConstraintLayout rootView, BlurredCardBinding firstCard, BlurredCardBinding secondCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
