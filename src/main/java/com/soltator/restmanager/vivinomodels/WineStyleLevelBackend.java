package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * An experience level for a wine style and the number of ratings that reaches it.
 */
public class WineStyleLevelBackend implements Serializable {
    public Thresholds thresholds;

    public static class Thresholds implements Serializable {
        public int ratings_count;
    }
}
