/*
 * Serializable data holder for one adventure chapter: its name, image and content, its challenges,
 * the challenges it depends on with an explanation text, and its unlocked flag and unlock date.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A chapter of an adventure.
 */
public class Chapter implements Serializable {
    public long id;
    public String name;
    public String image;
    public String content;
    public List<Challenge> challenges;
    public List<Dependency> dependencies;
    public String dependencyExplanation;
    public boolean unlocked;
    public Date unlockDate;
}
