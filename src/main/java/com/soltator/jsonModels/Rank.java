package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;

/**
 * A user's place in a ranking, the previous place and a description; item_view_type says how the
 * row is shown.
 */
public class Rank implements Serializable {
    public UserBackend user;
    public Integer rank;
    public Integer previous_rank;
    public String description;
    public int item_view_type;
}
