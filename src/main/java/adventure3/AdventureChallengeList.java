package adventure3;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import util.Pair2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for list of user adventure and challenges.
 */
public final class AdventureChallengeList {
    public List<Pair2<UserAdventure, Challenge>> entries;

    public AdventureChallengeList(ArrayList<Pair2<UserAdventure, Challenge>> list) {
        this.entries = list;
    }
}
