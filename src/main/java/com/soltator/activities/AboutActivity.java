package com.soltator.activities;

/**
 * Empty screen class; all behaviour comes from BaseActivity.
 */
public class AboutActivity extends BaseActivity {
}
