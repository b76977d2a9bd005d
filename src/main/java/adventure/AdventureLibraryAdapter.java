/*
 * Builds a library screen from a header card followed by three adventure cards for active,
 * available and coming-soon adventures, each with its own badge icon, title and subtitle. Each
 * card is given this group as its parent and is added with addAdapter in that order. The cards
 * stay reachable through the public fields.
 */
package adventure;

import androidx.fragment.app.FragmentActivity;

import com.soltator.wine_adventure.R;

import adapter.AdapterGroup;
import cards.AdventureCard;
import cards.LibraryHeaderCard;

public final class AdventureLibraryAdapter extends AdapterGroup {

    public final LibraryHeaderCard headerCard;
    public final AdventureCard activeAdventureCard;
    public final AdventureCard availableAdventureCard;
    public final AdventureCard comingSoonAdventureCard;

    public AdventureLibraryAdapter(FragmentActivity activity) {
        headerCard = new LibraryHeaderCard(this, activity);
        // Each card is added right after it is built, so the order of these statements is the
        // order in which the group holds them.
        addAdapter(headerCard);
        activeAdventureCard = new AdventureCard(this, activity, R.drawable.ic_badge_wa_adventure_36dp, R.string.wine_adventure_library_active_adventure_title, R.string.wine_adventure_library_active_adventure_subtitle);
        addAdapter(activeAdventureCard);
        availableAdventureCard = new AdventureCard(this, activity, R.drawable.ic_badge_wa_unlocked_36dp, R.string.wine_adventure_library_available_adventure_title, R.string.wine_adventure_library_available_adventure_subtitle);
        addAdapter(availableAdventureCard);
        comingSoonAdventureCard = new AdventureCard(this, activity, R.drawable.ic_badge_wa_locked_36dp, R.string.wine_adventure_library_coming_soon_adventure_title, R.string.wine_adventure_library_coming_soon_adventure_subtitle);
        addAdapter(comingSoonAdventureCard);
    }
}
