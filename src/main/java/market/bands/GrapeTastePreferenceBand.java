/*
 * Grape form of the taste preference band: it names the picked grape from the local database and
 * picks a bubble colour scheme from the grape details that the base class fetches only for grape
 * bands.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import adapter.EnumBinderAdapter;

import app.core.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.views.BubblesTextureView;

public final class GrapeTastePreferenceBand extends TastePreferenceBand {
    public GrapeTastePreferenceBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter, activity, ProfileType.GRAPE);
    }

    @Override
    public final String getItemName() {
        // The base loadContent sets itemId before calling this. A grape missing from the local
        // table gives an empty name, not null.
        Grape grape = DatabaseHelper.getGrapeDao().load(itemId);
        if (grape != null) {
            return grape.getName();
        } else {
            return "";
        }
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        if (grapeDeepdive != null) {
            // Colour code 2 gives CASH, 3 and 4 give RUBY, 5 gives CASETTA, and any other code,
            // for example 1, gives GOLDEN. With no details fetched, the scheme is RUBY.
            switch (grapeDeepdive.color) {
                case 2: return BubblesTextureView.Scheme.CASH;
                case 3:
                case 4: return BubblesTextureView.Scheme.RUBY;
                case 5: return BubblesTextureView.Scheme.CASETTA;
                default: return BubblesTextureView.Scheme.GOLDEN;
            }
        } else {
            return BubblesTextureView.Scheme.RUBY;
        }
    }
}
