package com.soltator.activities;

import app.listeners.BaseTranslationActivity;

/**
 * The review translation popover (built in TranslationActivity2), injected through
 * BaseTranslationActivity.
 */
public class TranslationActivity extends BaseTranslationActivity {
}
