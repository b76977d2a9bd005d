package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment on an activity: its text, author and time.
 */
public class CommentBasic implements Serializable {
    public long id;
    public String text;
    public UserBackend user;
    public Date created_at;
}
