/*
 * Every click reads the owner's state at that moment: attribute, object id, selected filter and
 * object type. Nothing is captured when the listener is created, so a listener made before the
 * screen loads still sends current values.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.activities.TasteProfileSearchUserWinePreferenceActivity;

import app.callbacks3.SearchFilter;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Click handler for the detail screen: kind 0 opens the taste profile preference search, kind 2
 * (the search button) the explore results of the screen's grape, region or style, any other kind
 * forwards the click to the search button.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDetailActivity owner;

    public ProfileClickListener(BaseDetailActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseDetailActivity detail = this.owner;
                // Throws NullPointerException right away if the owner is null.
                detail.getClass();
                Intent intent = new Intent(detail, TasteProfileSearchUserWinePreferenceActivity.class);
                intent.putExtra("taste profile search type", detail.getWineAttribute());
                intent.putExtra("taste profile search type id", detail.objectId);
                // A selected search filter's type takes precedence over the screen's own object
                // type. If both are null, the "type_of" extra is left out entirely.
                SearchFilter.SearchSelection searchSelection = detail.preferenceSource;
                if (searchSelection != null) {
                    intent.putExtra("type_of", searchSelection.type);
                } else {
                    TypeOf typeOf = detail.objectType;
                    if (typeOf != null) {
                        intent.putExtra("type_of", typeOf);
                    }
                }
                // 9005 is the request code returned with the result to the owner. The scene
                // transition bundle animates shared elements into the preference search screen.
                detail.startActivityForResult(intent, 9005, ActivityOptionsCompat.makeSceneTransitionAnimation(detail).toBundle());
                // refresh2 runs right after the launch is requested, before the preference screen
                // has returned any result.
                detail.refresh2();
                return;
            }
            case 2: {
                this.owner.reloadContent();
                return;
            }
            default: {
                // performClick runs the button's own click listener and also plays the click sound
                // and sends the accessibility click event.
                this.owner.searchButton.performClick();
                return;
            }
        }
    }
}
