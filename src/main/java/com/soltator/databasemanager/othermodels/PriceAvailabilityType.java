package com.soltator.databasemanager.othermodels;

public enum PriceAvailabilityType {
    vc,
    xdo,
    ppc,
    user,
    market
}
