package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * Whether a field value is valid and, if not, why.
 */
public class ValidateField implements Serializable {
    public boolean valid;
    public String message;
}
