package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking: the current user's own rank and the ranks around it.
 */
public class Rankings implements Serializable {
    public Rank ranking;
    public List<Rank> rankings;

    public Rank getRanking() {
        return ranking;
    }

    public List<Rank> getRankings() {
        return rankings;
    }
}
