/*
 * Holds low and high resolution image strings; either may be null.
 */
package com.soltator.models

import java.io.Serializable

class Image : Serializable{
    @JvmField
    var low_res: String? = null
    @JvmField
    var hi_res: String? = null
}
