package com.soltator.jsonModels;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An extra line of an order, such as ice packs.
 */
public class Extra implements Serializable {
    public String description;
    public BigDecimal unit_price;
    public int unit_count;
    public BigDecimal total_amount;
}
