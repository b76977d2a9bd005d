package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A wine list (menu) scan as first created.
 */
public class MenuScanBasic implements Serializable {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
