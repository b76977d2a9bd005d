/*
 * Five enum constants, each paired with an integer id from 1 to 5.
 */
package com.soltator.wine_adventure.models

/**
 * Each id equals ordinal plus one, so Type_3 has ordinal 2 and id 3.
 */
enum class FlurpType(val id: Int) {
    Type_1(1),
    Type_2(2),
    Type_3(3),
    Type_4(4),
    Type_5(5)
}
