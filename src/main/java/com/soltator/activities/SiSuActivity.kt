/*
 * Declares an activity with no body, so all its behavior comes from Hilt_SiSuActivity.
 */
package com.soltator.activities

class SiSuActivity : Hilt_SiSuActivity()
