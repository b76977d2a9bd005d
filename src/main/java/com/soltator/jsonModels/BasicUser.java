package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.io.Serializable;

/**
 * The short form of a user sent by searches and mentions.
 */
public class BasicUser implements Serializable {
    public long id;
    public String alias;
    public WineImageBackend image;
    public UserVisibility visibility;
    public UserRelationship userRelationship;
    public UserStatisticsBasic userStatistics;
}
