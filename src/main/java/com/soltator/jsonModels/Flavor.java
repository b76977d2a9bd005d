package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import java.io.Serializable;
import java.util.List;

/**
 * A flavour group and its main keywords.
 */
public class Flavor implements Serializable {
    public FlavorGroup group;
    public List<FlavorKeyword> primary_keywords;
}
