/*
 * Object kinds whose Gson JSON names are the lowercase strings given, for example WINE_TYPE as
 * "wine_type".
 */
package com.soltator.databasemanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

public enum ObjectTypeId {
    @SerializedName("grape")
    GRAPE,
    @SerializedName("region")
    REGION,
    @SerializedName("style")
    STYLE,
    @SerializedName("wine_type")
    WINE_TYPE
}
