/*
 * A list row that is either a header or an item; code is optional.
 */
package com.soltator.models

data class ListItem(
    val isHeader:Boolean=false,
    val title:String,
    val code:String?=null
)
