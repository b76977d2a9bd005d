package com.soltator.requestbodies;

/**
 * Why a wine club box is skipped: the reason chosen, if any, and free feedback.
 */
public class SkipForm {

    public Integer reason_id;
    public String feedback;

    public SkipForm(Integer reasonId, String feedback) {
        reason_id = reasonId;
        this.feedback = feedback;
    }
}
