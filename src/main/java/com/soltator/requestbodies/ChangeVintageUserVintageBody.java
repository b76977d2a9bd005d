package com.soltator.requestbodies;

/**
 * Links a user vintage to another vintage.
 */
public class ChangeVintageUserVintageBody {

    public Long vintage_id;

    public ChangeVintageUserVintageBody(Long vintageId) {
        vintage_id = vintageId;
    }
}
