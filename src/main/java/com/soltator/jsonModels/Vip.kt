/*
 * Holds a single mutable vip flag that stays false until it is assigned.
 */
package com.soltator.jsonModels

class Vip {
    var vip: Boolean = false
}
