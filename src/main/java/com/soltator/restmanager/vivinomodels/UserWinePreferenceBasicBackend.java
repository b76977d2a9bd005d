package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.io.Serializable;

/**
 * Object representation of different objects of the UserWinePrefernce type.
 */

public class UserWinePreferenceBasicBackend implements Serializable {
    /**
     * objectTypeId stays null when the ratio constructor is used, so serialized output may omit
     * it.
     */
    @SerializedName("object_type_id")
    public ObjectTypeId objectTypeId;
    @SerializedName("object_id")
    public long objectId;
    /**
     * Defaults to 0 when built with the ObjectTypeId constructor.
     */
    @SerializedName("ratio")
    public float ratio;

    /**
     * Constructor for an object with a ratio and without an ObjectTypeId.
     */
    public UserWinePreferenceBasicBackend(long obj_id, float ratio) {
        this.objectId = obj_id;
        this.ratio = ratio;
    }

    /**
     * Constructor
     * @param objTypeId - the ObjectTypeId of the object
     * @param obj_id - the ID of the object
     */
    public UserWinePreferenceBasicBackend(ObjectTypeId objTypeId, long obj_id) {
        // Only type and id are set; ratio stays 0.
        this.objectTypeId = objTypeId;
        this.objectId = obj_id;
    }
}
