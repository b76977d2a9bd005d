package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The error body of a failed address validation.
 */
public class ValidateFieldErrorResponse implements Serializable {
    public ValidateFieldError error;
}
