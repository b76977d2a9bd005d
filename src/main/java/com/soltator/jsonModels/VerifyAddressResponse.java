package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The answer to an address verification.
 */
public class VerifyAddressResponse implements Serializable {
}
