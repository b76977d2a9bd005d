package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A score given in the net promoter survey.
 */
public class NetPromoterScoreBasic implements Serializable {
    public Integer score;
}
