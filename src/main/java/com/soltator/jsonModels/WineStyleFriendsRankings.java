package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The ranks of the user's friends in a wine style.
 */
public class WineStyleFriendsRankings implements Serializable {
    public List<Rank> rankings;

    public List<Rank> getRankings() {
        return rankings;
    }
}
