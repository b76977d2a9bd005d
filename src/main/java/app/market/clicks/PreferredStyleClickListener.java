/*
 * Passes the tapped view to the fragment's setupSelectionListeners with RED for kind 0 and DESSERT
 * for any other kind; the WHITE button of the same fragment is wired through AdventureClickHandler
 * kind 0.
 */
package app.market.clicks;

import android.view.View;

import app.wine.attributes.WineColor;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;

public final class PreferredStyleClickListener implements View.OnClickListener {

    public final int kind;
    public final TasteProfileQuestionnairePreferredStyleFragment fragment;

    public PreferredStyleClickListener(TasteProfileQuestionnairePreferredStyleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.setupSelectionListeners(view, WineColor.RED);
                break;
            // Every kind other than 0 ends up here, so only kind 0 means red.
            default:
                fragment.setupSelectionListeners(view, WineColor.DESSERT);
                break;
        }
    }

}
