package com.soltator.jsonModels.WineAdventure;

import java.util.ArrayList;

import com.soltator.databasemanager.othermodels.Progress;

/**
 * One progress update of an adventure as sent to the backend: either a challenge completed or a
 * new status.
 */
public class ProgressBackend extends Progress {

    public ProgressBackend(int completedChallengeId) {
        this.completed_challenge_ids = new ArrayList<>();
        this.completed_challenge_ids.add(completedChallengeId);
    }

    public ProgressBackend(ProgressStatus status) {
        this.status = status;
    }
}
