/*
 * Gives a view an oval outline inside a square of side radius at its top-left corner, whatever the
 * view's actual size.
 */
package app.ui.view;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircleOutlineProvider extends ViewOutlineProvider {

    public final int radius;

    public CircleOutlineProvider(int radius) {

        this.radius = radius;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        // The value serves as the square's side, so radius 48 gives an oval from (0,0) to (48,48),
        // a circle 48 pixels across.
        outline.setOval(new Rect(0, 0, this.radius, this.radius));
    }
}
