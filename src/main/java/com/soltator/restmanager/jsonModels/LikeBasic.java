package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.Date;

/**
 * A like of an activity: who liked it and when.
 */
public class LikeBasic implements Serializable {
    public long id;
    public UserBackend user;
    public Date created_at;
}
