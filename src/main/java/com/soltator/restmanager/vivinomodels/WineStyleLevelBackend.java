package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineStyleLevel;

import java.io.Serializable;

/**
 * An experience level for a wine style as sent by the server, with the number of ratings that
 * reaches it.
 */
public class WineStyleLevelBackend extends WineStyleLevel {
    public Thresholds thresholds;

    public static class Thresholds implements Serializable {
        public int ratings_count;
    }
}
