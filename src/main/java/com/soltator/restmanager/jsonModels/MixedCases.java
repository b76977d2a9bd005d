package com.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The mixed cases offered to the user, how many there are and the request's status.
 */
public class MixedCases implements Serializable {
    public List<MixedCase> cases;
    public int numberOfCases;
    public String status;
}
