package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;

import java.io.Serializable;
import java.util.List;

/**
 * The wine styles the user is and is not interested in, and how much each wine type is liked.
 */
public class WinePreferenceForm implements Serializable {
    public List<UserWinePreferenceBasicBackend> interested;
    public List<UserWinePreferenceBasicBackend> uninterested;
    public List<UserWinePreferenceBasicBackend> wineTypes;
}
