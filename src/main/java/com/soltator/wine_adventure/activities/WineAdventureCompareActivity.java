/*
 * Empty subclass; all behaviour comes from InjectedCompareActivityBase.
 */
package com.soltator.wine_adventure.activities;

import app.adventure.InjectedCompareActivityBase;

public class WineAdventureCompareActivity extends InjectedCompareActivityBase {
}
