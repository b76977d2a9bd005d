/*
 * Gson model carrying one flag, restore_data, read through getRestoreData; when the key is absent
 * the flag stays false.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class Instruct {
    @SerializedName("restore_data")
    public boolean restoreData;

    public boolean getRestoreData() {
        return restoreData;
    }
}
