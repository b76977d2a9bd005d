/*
 * Adds nothing; all behaviour comes from ShoppingCartInjectingActivity.
 */
package com.soltator.marketsection.activities;

import app.browse.ShoppingCartInjectingActivity;

public class ShoppingCartActivity extends ShoppingCartInjectingActivity {
}
