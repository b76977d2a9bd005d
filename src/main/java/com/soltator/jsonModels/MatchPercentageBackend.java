package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * How well a vintage matches the user's taste, and whether that could be worked out.
 */
public class MatchPercentageBackend implements Serializable {
    public int matchPercentage;
    public String status;
}
