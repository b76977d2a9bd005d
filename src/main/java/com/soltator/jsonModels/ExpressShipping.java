package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * Express shipping offered for an order.
 */
public class ExpressShipping implements Serializable {
}
