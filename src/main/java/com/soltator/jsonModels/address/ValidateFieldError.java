package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.List;

/**
 * The field errors of an address validation.
 */
public class ValidateFieldError implements Serializable {
    public List<FieldError> errors;
}
