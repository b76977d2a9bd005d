package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * Tokens that authorise changing an order to a status, by status name.
 */
public class Tokens implements Serializable {
    public String Cancelled;
}
