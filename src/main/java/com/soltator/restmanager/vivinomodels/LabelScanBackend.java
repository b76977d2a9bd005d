package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LabelScan;

/**
 * A label scan as sent by the server, with its image.
 */
public class LabelScanBackend extends LabelScan {
    public WineImageBackend image;
}
