/*
 * Serializable holder for a user's adventure progress: a status from NOT_STARTED to VOTED and the
 * ids of completed challenges.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.List;

/**
 * A user's progress in an adventure.
 */
public class Progress implements Serializable {
    public ProgressStatus status;
    /**
     * Boxed Integer ids, so the list cannot hold primitives directly.
     */
    public List<Integer> completed_challenge_ids;

    public enum ProgressStatus {
        NOT_STARTED,
        STARTED,
        COMPLETED,
        VOTED
    }
}
