package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The net promoter survey: its question, the answer labels and the user's last score.
 */
public class NetPromoterScore implements Serializable {
    public String question;
    public List<String> answers;
    public NetPromoterScoreBasic last_score;
}
