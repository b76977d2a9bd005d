/*
 * Immutable country record; equality compares name, code and the optional state.
 */
package com.soltator.models

data class Country(val name: String, val code: String, val state:String?=null)
