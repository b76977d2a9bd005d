/*
 * A screen that takes all its behaviour from CompareWinesBaseActivity unchanged.
 */
package com.soltator.activities;

import listeners.CompareWinesBaseActivity;

public class CompareWinesActivity extends CompareWinesBaseActivity
{

}
