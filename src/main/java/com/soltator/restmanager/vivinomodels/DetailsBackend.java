/*
 * Holds one float read from the JSON "ratio" key; it stays 0 when the key is absent.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsBackend implements Serializable {

    @SerializedName("ratio")
    public float ratio;

}
