/*
 * Gson-mapped user wine preference that adds the details, source, id and type_of JSON keys to the
 * basic object-type, object-id and ratio fields.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * Object representaion of different objects of the UserWinePreference type.
 */

public class UserWinePreferenceBackend extends UserWinePreferenceBasicBackend {

    @SerializedName("details")
    public DetailsBackend details;
    @SerializedName("source")
    public Source source;
    /**
     * Separate from the inherited objectId, under its own "id" key.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("type_of")
    public TypeOf typeOf;

    /**
     * Sets only the object type and object id through the basic constructor, so ratio stays 0
     * until it is set or deserialized.
     */
    public UserWinePreferenceBackend(ObjectTypeId id, long obj_id) {
        super(id, obj_id);
    }

}
