package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;

/**
 * A processed wine list scan: the wines matched on it and how long the scan took, in seconds.
 */
public class MenuScanFull extends MenuScanBasic {
    public ArrayList<MenuScanMatch<VintageBackend>> matches = new ArrayList<>();

    @SerializedName("scan_time")
    public float scanTime;

    public ArrayList<MenuScanMatch<VintageBackend>> getMatches() {
        return matches;
    }

    public float getScanTime() {
        return scanTime;
    }
}
