/*
 * Holds optional billing and shipping prefill data; either may be null.
 */
package com.soltator.jsonModels.address

import java.io.Serializable

class Prefill : Serializable {
    var billing: PrefillBase? = null
    var shipping: PrefillBase? = null
}
