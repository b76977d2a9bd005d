/*
 * Shared abstract base for the engagement screens that adds nothing to
 * InjectableEngagementActivity.
 */
package com.soltator.activities;

import app.listeners.InjectableEngagementActivity;

public abstract class EngagementBaseActivity extends InjectableEngagementActivity {}
