package com.soltator.activities;

import app.listeners.BaseActivity2;

/**
 * Shared base for engagement screens; the subclasses rely on it for engagementId, adventureId,
 * analytics and preferences.
 */
public abstract class EngagementBaseActivity extends BaseActivity2 {}
