/*
 * Single-value enum that Gson writes as the JSON string "checkout".
 */
package com.soltator.requestbodies

import com.google.gson.annotations.SerializedName

enum class CartContext {
    @SerializedName("checkout")
    CHECKOUT
}
