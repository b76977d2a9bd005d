/*
 * Pages through adventures, building one FlurpFragment per position. It reads three parallel lists
 * with the same index, and the argument Bundle carries the adventure, the challenge, the
 * FlurpType, the index, the total and the fab flag.
 */
package adventure;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.fragments.FlurpFragment;
import com.soltator.wine_adventure.models.FlurpType;

import java.util.ArrayList;

public final class FlurpPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This raw list needs the cast in getItem.
     */
    public final ArrayList adventures;
    public final ArrayList<Challenge> challenges;
    public final ArrayList<FlurpType> flurpTypes;
    public final boolean fab;

    public FlurpPagerAdapter(FragmentManager fm, ArrayList<UserAdventure> adventures, ArrayList<Challenge> challenges, ArrayList<FlurpType> flurpType, boolean fab) {
        // The value 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
        this.adventures = adventures;
        this.challenges = challenges;
        this.flurpTypes = flurpType;
        this.fab = fab;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes only from adventures, so challenges and flurpTypes must hold at
        // least as many entries. Otherwise get throws for the later positions.
        UserAdventure adventure = (UserAdventure) adventures.get(position);
        Challenge challenge = challenges.get(position);
        FlurpType flurpType = flurpTypes.get(position);
        int total = adventures.size();

        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_WINE_USER_ADVENTURE", adventure);
        bundle.putSerializable("ARG_CHALLENGE", challenge);
        bundle.putSerializable("flurp type", flurpType);
        bundle.putSerializable("index", position);
        bundle.putSerializable("total", total);
        bundle.putSerializable("fab", fab);
        Fragment fragment = new FlurpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return adventures.size();
    }
}
