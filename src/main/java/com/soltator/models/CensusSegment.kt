/*
 * Settings for one segment: a map of per-country configs keyed by string, plus an on/off flag.
 */
package com.soltator.models

import java.util.HashMap

class CensusSegment {
     @JvmField
     var countries: HashMap<String, CensusSegmentConfig>? = null
     @JvmField
     var enabled = false
}
