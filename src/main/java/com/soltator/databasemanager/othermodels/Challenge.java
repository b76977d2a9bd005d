package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A challenge of an adventure chapter.
 */
public class Challenge implements Serializable {
    public int id;
    public Action action;
    public boolean active;
    public String description;
    public String congratulateText;
    public int answersRequired;
    public List<Requirement> requirements;
    public Question[] questions;
    public Date completedDate;
    public WineBand wineBand;

    public enum Action {
        SCAN,
        RATE,
        TAKE_QUIZ
    }

    /**
     * Explore band shown for the challenge until it is completed.
     */
    public static class WineBand implements Serializable {
        public String exploreQuery;
        public String headline;
    }
}
