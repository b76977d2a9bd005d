package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * A validation error of one address field.
 */
public class FieldError implements Serializable {
    public String field;
    public String message;
}
