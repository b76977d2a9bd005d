package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A reason to report user content.
 */
public class UGCReportType implements Serializable {
    public long id;
    public String description;
}
