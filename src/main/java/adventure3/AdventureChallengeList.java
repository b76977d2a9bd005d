/*
 * Holds paired user-adventure and challenge entries; the constructor stores the given list itself,
 * so later changes to that list show through entries.
 */
package adventure3;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for list of user adventure and challenges.
 */
public final class AdventureChallengeList {
    public List<Pair<UserAdventure, Challenge>> entries;

    public AdventureChallengeList(ArrayList<Pair<UserAdventure, Challenge>> list) {
        this.entries = list;
    }
}
