package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * A merchant's payment options.
 */
public class PaymentOptionsBackend implements Serializable {
}
